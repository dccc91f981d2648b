/*
 * Exercises library widgets hosted in a FaqActivity under Robolectric, with frames drawn only as
 * the test moves the clock. It checks that ConfirmDialog shows its outcome, then dismisses and
 * fires its callback, and that ProgressDialog keeps its hint and stays open on back. It also
 * checks that ToastView can hide with no toast yet shown, and that CircleAlternate's animator runs
 * only while the view is attached.
 */
package com.ralrora.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branezo.dialog_library.ConfirmDialog;
import com.branezo.dialog_library.ProgressDialog;
import com.ralrora.certification.activity.FaqActivity;
import com.ralrora.certification.view.CircleAlternate;
import com.snail.baselibrary.view.ToastView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private Activity activity;

    @Before
    public void start() {
        // The choreographer is paused before the activity is built, so repeating animations don't
        // keep the looper busy and TestSupport.idleFor can step them frame by frame.
        TestSupport.framesByClock();
        activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogAnimatesTheOutcomeThenDismissesAndCallsBack() {
        // A one-element array lets both lambdas bump a shared counter, because captured locals
        // must be effectively final.
        int[] calls = {0};
        ConfirmDialog success = new ConfirmDialog(activity, "正在提交", () -> calls[0]++);
        success.showDialog();
        assertEquals("正在提交", text(success, R.id.dialog_msg));
        success.setSuccess("提交成功");
        assertEquals("提交成功", text(success, R.id.dialog_msg));
        // 300 ms after setSuccess the dialog still shows; by 1300 ms in all it has dismissed
        // itself and run the callback once.
        TestSupport.idleFor(300);
        assertTrue(success.isShowing());
        TestSupport.idleFor(1000);
        assertFalse(success.isShowing());
        assertEquals(1, calls[0]);

        ConfirmDialog fail = new ConfirmDialog(activity);
        fail.showDialog();
        // Here the callback comes through setFail and not the constructor, so the count reaches 2
        // only if the failure path calls it too.
        fail.setFail("提交失败", () -> calls[0]++);
        TestSupport.idleFor(1000);
        assertFalse(fail.isShowing());
        assertEquals(2, calls[0]);
    }

    @Test
    public void progressDialogShowsItsHintAndStaysOnBack() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setHint("加载中");
        progress.show();
        progress.onBackPressed();
        assertTrue(progress.isShowing());
        assertEquals("加载中", text(progress, R.id.progress_text));
    }

    @Test
    public void toastViewHidesNothingBeforeAToastShows() {
        // Clearing the static field through reflection puts ToastView in its no-toast state; the
        // test passes if hideToast returns without throwing.
        ReflectionHelpers.setStaticField(ToastView.class, "toast", null);
        ToastView.hideToast();
    }

    @Test
    public void circleAlternateAnimatesOnlyWhileAttached() {
        CircleAlternate circle = new CircleAlternate(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        TestSupport.frame();
        content.addView(circle);
        // The animator is read from a private field by name, so renaming that field breaks this
        // test.
        ValueAnimator turn = ReflectionHelpers.getField(circle, "maxCircleAnimator");
        assertTrue(turn.isRunning());
        content.removeView(circle);
        // Detaching pauses the animator and doesn't cancel it, so reattaching resumes the same
        // instance.
        assertTrue(turn.isPaused());
        content.addView(circle);
        assertFalse(turn.isPaused());
    }
}
