package com.ralrora.certification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrora.certification.activity.LoadingActivity;
import com.ralrora.certification.utils.ShareProUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

/**
 * The app's start under Robolectric, its host here (not a test: mvn test -Dtest=StartApp runs
 * it). With the replacement server from stubs/ running and the settings pointing at it, it
 * logs a user in, launches LoadingActivity, lets the splash route on, and prints the screen that
 * then shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.restart();
        // The networks around this host, as its Wi-Fi reports them.
        shadowOf(TestSupport.wifiHost()).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:01", "[ESS]", 2412, -50),
                ShadowScanResult.newInstance("Home", "bb:bb:bb:bb:bb:02", "[WPA2-PSK-CCMP][ESS]", 2437, -60)));
        // A user who has logged in, with the id that the server issued: the splash opens the main screen.
        ShareProUtil.getInstance(RuntimeEnvironment.getApplication()).putValue("user_id", TestSupport.login("13800138000"));
        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TestSupport.idleFor(600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            TestSupport.frame();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        System.out.println("Toast: " + TestSupport.latestToast());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
