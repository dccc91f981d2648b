/*
 * Drives the login flows under Robolectric against the replacement server, which
 * TestSupport.restart launches once for the whole class. It covers splash routing on a stored user
 * id, SMS login through LoginActivity's two-stage form, the expiry check of an id stored before
 * the login screen opens, and PhoneDialog's number checks. Server replies arrive on the main
 * looper, so checks that depend on them go through waitFor. waitFor pumps frames until its
 * condition holds, or fails after ten seconds. Values are stored and read through ShareProUtil on
 * the application context, which the tests share.
 */
package com.ralrora.certification;

import static android.os.Looper.getMainLooper;
import static com.ralrora.certification.TestSupport.click;
import static com.ralrora.certification.TestSupport.latestToast;
import static com.ralrora.certification.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrora.certification.activity.FaqActivity;
import com.ralrora.certification.activity.LoadingActivity;
import com.ralrora.certification.activity.LoginActivity;
import com.ralrora.certification.activity.MainActivity;
import com.ralrora.certification.dialog.PhoneDialog;
import com.ralrora.certification.utils.ShareProUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One fresh server for the class: codes printed by an earlier server are cleared, and the
        // server's in-memory state starts empty.
        TestSupport.restart();
    }

    private static ShareProUtil store() {
        return ShareProUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the splash, moves the main looper on 600 ms so its delay elapses, asserts that it
     * finished itself, and returns the class name of the activity it started.
     */
    private static String splashOpens() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWithoutIdAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), splashOpens());
        // Any stored id, even one the server never issued, is enough for the splash to route to
        // MainActivity.
        store().putValue("user_id", "some-id");
        assertEquals(MainActivity.class.getName(), splashOpens());
    }

    @Test
    public void smsLoginStoresTheIssuedId() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.login_et_phone);
        TextView sendCode = activity.findViewById(R.id.login_tv_sendCode);
        TextView next = activity.findViewById(R.id.login_tv_next);
        assertEquals(activity.getString(R.string.login), activity.getTitle().toString());

        // An empty number is rejected first; then 23800138000, which has eleven digits but starts
        // with 2, gets the malformed-number toast.
        click(next);
        assertEquals(activity.getString(R.string.hint_empty_phone), latestToast());
        phone.setText("23800138000");
        click(next);
        assertEquals(activity.getString(R.string.hint_error_phone), latestToast());

        // A valid number turns the same EditText into the code field: its hint changes, its text
        // is cleared, the button labels change and the send-code view appears.
        phone.setText("13800138001");
        click(next);
        assertTrue(sendCode.isShown());
        // The sent-code toast only appears once the server answers, so the test waits for it
        // rather than asserting at once.
        waitFor(() -> "验证码已发送".equals(latestToast()));
        assertEquals(activity.getString(R.string.input_code), phone.getHint().toString());
        assertEquals("", phone.getText().toString());
        assertEquals(activity.getString(R.string.determine), next.getText().toString());
        assertEquals(activity.getString(R.string.resend_code), sendCode.getText().toString());

        click(next);
        assertEquals(activity.getString(R.string.hint_empty_code), latestToast());
        // A wrong code gets an error toast and leaves the stored user id empty.
        phone.setText("wrong");
        click(next);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertEquals("", store().getStringValue("user_id"));

        // TestSupport.code waits until the server has printed a code for this number, then returns
        // the latest one.
        phone.setText(TestSupport.code("13800138001"));
        click(next);
        waitFor(() -> !store().getStringValue("user_id").isEmpty());
        // Success stores the issued id, starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginScreenChecksAStoredIdForExpiry() throws Exception {
        // The toast text ends in a boolean: false for an id the server issued, true for one it
        // never issued.
        store().putValue("user_id", TestSupport.login("13800138002"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> "验证过期请重新登录 == false".equals(latestToast()));

        store().putValue("user_id", "never-issued");
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> "验证过期请重新登录 == true".equals(latestToast()));
    }

    @Test
    public void phoneDialogStoresAValidNumber() {
        Activity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        PhoneDialog dialog = new PhoneDialog(activity);
        dialog.showDialog();
        TextView confirm = dialog.findViewById(R.id.view_phone_tv_confirm);
        EditText phone = dialog.findViewById(R.id.view_phone_et_phone);
        assertEquals(activity.getString(R.string.next), confirm.getText().toString());

        click(confirm);
        assertEquals(activity.getString(R.string.hint_empty_phone), latestToast());
        // Ten digits are rejected, and nothing is stored under phone.
        phone.setText("1380013800");
        click(confirm);
        assertEquals(activity.getString(R.string.hint_error_phone), latestToast());
        assertEquals("", store().getStringValue("phone"));

        phone.setText("13800138003");
        click(confirm);
        // A valid number is stored at once; the send-code view is then disabled and shows a
        // countdown of digits followed by s.
        assertEquals("13800138003", store().getStringValue("phone"));
        TextView sendCode = dialog.findViewById(R.id.view_phone_sendCode);
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().matches("\\d+s"));
        assertEquals(activity.getString(R.string.determine), confirm.getText().toString());
    }
}
