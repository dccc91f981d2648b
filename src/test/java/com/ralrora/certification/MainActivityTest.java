/*
 * Covers MainActivity's bottom tabs and the Mine tab's actions under Robolectric. Each test builds
 * its own activity through start(), and the @After hook runs it through pause, stop and destroy.
 * The tests check tab selection and fragment visibility, state restore, and how a stored flag
 * picks the opening tab. They also check that a double back or the exit confirm ends the process,
 * that the cache is cleared, that an invitation is shared through a chooser, and what the About
 * screen shows. Dialogs, popups, started activities, toasts and process kills are all read back
 * from Robolectric's shadows as the latest one recorded.
 */
package com.ralrora.certification;

import static com.ralrora.certification.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branezo.dialog_library.ConfirmDialog;
import com.ralrora.certification.activity.AboutActivity;
import com.ralrora.certification.activity.FaqActivity;
import com.ralrora.certification.activity.LoginActivity;
import com.ralrora.certification.activity.MainActivity;
import com.ralrora.certification.fragment.FragmentConnect;
import com.ralrora.certification.fragment.FragmentMine;
import com.ralrora.certification.utils.ShareProUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Stays null when a test never calls start(), as in the About test, so destroy skips teardown
     * there.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void wifiOff() {
        // Keeps the Connect tab from scanning while these tests look at the other tabs.
        TestSupport.wifiHost().setWifiEnabled(false);
    }

    @After
    public void destroy() {
        if (controller != null) {
            // Each test's activity is run to the end of its lifecycle, so the next test starts
            // from a torn-down activity.
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the first added fragment of the given class, and fails the test instead of returning
     * null when none is present.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not added");
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchFragmentsAndMarkTheChosenTab() {
        start();
        // With no flag stored, the Connect tab starts selected.
        assertTrue(view(R.id.main_connect).isSelected());
        click(view(R.id.main_mine));
        assertTrue(view(R.id.main_mine).isSelected());
        assertFalse(view(R.id.main_connect).isSelected());
        assertTrue(fragment(FragmentMine.class).isVisible());
        assertTrue(fragment(FragmentConnect.class).isHidden());
        click(view(R.id.main_find));
        assertTrue(view(R.id.main_find).isSelected());
        assertTrue(fragment(FragmentMine.class).isHidden());

        Bundle saved = new Bundle();
        // The activity is rebuilt from its saved state. Exactly one fragment is expected
        // afterwards, even though three tabs had each been shown before saving.
        controller.saveInstanceState(saved).pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(saved);
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void storedCooperativeFlagOpensTheStoreTab() {
        // A stored boolean true under is8Quan makes start() open on the Find tab, and its label
        // reads the store string.
        ShareProUtil.getInstance(RuntimeEnvironment.getApplication()).putValue("is8Quan", true);
        start();
        assertTrue(view(R.id.main_find).isSelected());
        assertEquals(activity.getString(R.string.store), activity.mainTvFind.getText().toString());
    }

    @Test
    public void backTwiceEndsTheProcess() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the toast. A second back with no time between the presses
        // leads to a kill, which ShadowProcess records for this pid.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void mineTabShowsTheMaskedPhoneAndOpensItsScreens() {
        start();
        click(view(R.id.main_mine));
        // The clear entry reuses a menu-item layout: its left label is set, and its right icon is
        // gone.
        TextView label = view(R.id.frame_mine_clear).findViewById(R.id.menu_item_tv_left);
        assertEquals("清除缓存", label.getText().toString());
        assertEquals(View.GONE, view(R.id.frame_mine_clear).findViewById(R.id.menu_item_iv_right).getVisibility());
        // With no phone stored, the login prompt shows and the phone label is hidden.
        assertTrue(view(R.id.frame_mine_tv_login).isShown());
        assertFalse(view(R.id.frame_mine_tv_phone).isShown());

        // Each tap starts one activity; nextStarted takes them from Robolectric's queue in the
        // order they started.
        click(view(R.id.frame_mine_tv_login));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(view(R.id.frame_mine_faq));
        assertEquals(FaqActivity.class.getName(), nextStarted());
        click(view(R.id.frame_mine_about));
        assertEquals(AboutActivity.class.getName(), nextStarted());

        // The stored phone shows only after leaving the tab and coming back. It is masked so that
        // 13800138000 reads 138****8000, with the middle four digits hidden.
        ShareProUtil.getInstance(activity).putValue("phone", "13800138000");
        click(view(R.id.main_connect));
        click(view(R.id.main_mine));
        assertFalse(view(R.id.frame_mine_tv_login).isShown());
        assertEquals("138****8000", ((TextView) view(R.id.frame_mine_tv_phone)).getText().toString());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheFolders() throws Exception {
        start();
        click(view(R.id.main_mine));
        // An images folder holding one file is made under both the internal and the external cache
        // dir.
        File[] dirs = {new File(activity.getCacheDir(), "images"), new File(activity.getExternalCacheDir(), "images")};
        for (File dir : dirs) {
            assertTrue(dir.mkdirs() && new File(dir, "a.tmp").createNewFile());
        }
        click(view(R.id.frame_mine_clear));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hint_clean), ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        click(ask.findViewById(R.id.dialog_confirm));
        for (File dir : dirs) {
            // Each parent is a cache dir, so a length of 0 means the images folder itself was
            // removed, not just emptied.
            assertEquals(0, dir.getParentFile().list().length);
        }
        // The success dialog is the latest one shown; 500 ms later its message reads the success
        // text, and a second after that it has dismissed itself.
        ConfirmDialog done = (ConfirmDialog) ShadowDialog.getLatestDialog();
        TestSupport.idleFor(500);
        assertEquals("清理成功", ((TextView) done.findViewById(R.id.dialog_msg)).getText().toString());
        TestSupport.idleFor(1000);
        assertFalse(done.isShowing());
    }

    @Test
    public void exitAsksThenEndsTheProcess() {
        start();
        click(view(R.id.main_mine));
        click(view(R.id.frame_mine_exit));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hint_exit), ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(ask.findViewById(R.id.dialog_confirm));
        // The confirm dialog is dismissed, and the process is recorded as killed, as part of the
        // same tap.
        assertFalse(ask.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void inviteDimsTheScreenAndSharesThroughTheShareSheet() {
        start();
        click(view(R.id.main_mine));
        click(view(R.id.frame_mine_Inviting));
        // The invite popup is found through the application's shadow; while it shows, the window
        // alpha is dimmed to 0.5.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.001f);

        // The share tap starts a chooser wrapping a send intent with the fixed text, and the
        // success toast follows at once.
        click(popup.getContentView().findViewById(R.id.view_share_tv_weiChat));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("嘿嘿嘿嘿嘿", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Cancel closes the popup and sets the window alpha back to 1.
        click(popup.getContentView().findViewById(R.id.view_share_tv_cancel));
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        // About is built directly, so controller stays null and the @After teardown does nothing
        // here.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Wi-Fi认证", ((TextView) about.findViewById(R.id.about_tv_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
    }
}
