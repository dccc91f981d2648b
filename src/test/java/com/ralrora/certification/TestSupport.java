package com.ralrora.certification;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrora.certification.api.ApiService;
import com.ralrora.certification.api.AuthPassRequest;
import com.ralrora.certification.utils.MD5Util;
import com.ralrora.certification.utils.RequestUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the replacement server from stubs/ on the port that the surefire settings point the app
 * at and reads the codes it prints; waits on the main looper for the app's answers; taps views.
 */
public class TestSupport {
    public static final String COOPERATIVE_MAC = "AA-AA-AA-AA-AA-01";
    private static final Pattern CODE = Pattern.compile("code for (\\d+): (\\d+)");
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Duration FRAME = Duration.ofMillis(20);
    private static Process process;

    /**
     * Starts a fresh server, in-memory state and all.
     */
    public static synchronized void restart() throws Exception {
        if (process == null) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        }
        stop();
        codes.clear();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/AuthServer.java", System.getProperty("stub.port"), COOPERATIVE_MAC)
                .redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String first = reader.readLine();
        if (first == null || !first.startsWith("listening")) {
            throw new IllegalStateException("the replacement server did not start: " + first);
        }
        Thread thread = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher matcher = CODE.matcher(line);
                    if (matcher.find()) {
                        codes.put(matcher.group(1), matcher.group(2));
                    }
                }
            } catch (Exception ignored) {
                // the server was stopped
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Draws frames only as the test moves the clock: the app's spinning and connected animations
     * repeat forever, so free-running frames never let the looper go idle.
     */
    public static void framesByClock() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Stops the server, as when it cannot be reached.
     */
    public static synchronized void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }

    /**
     * Gives the Wi-Fi a DHCP gateway on this machine, where the gateway port setting points too.
     */
    public static WifiManager wifiHost() {
        framesByClock();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        return wifi;
    }

    /**
     * Logs in through the app's own API and returns the id that the server issued.
     */
    public static String login(String phone) throws Exception {
        codes.remove(phone);
        ApiService api = AuthPassRequest.getInstance(ApiService.BASE_URL);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobilephone", phone);
        api.sendSms(map, MD5Util.encode(RequestUtil.getURLBuilder("http://auth.example/authapp/captcha/send.json", map))).toBlocking().first();
        map.put("captcha", code(phone));
        return api.verificationCode(map, MD5Util.encode(RequestUtil.getURLBuilder("http://auth.example/authapp/captcha/verify.json", map)))
                .toBlocking().first().getData().getId();
    }

    /**
     * Taps the view, then lets the main looper run past the next frame: a changed view holds the
     * looper's other messages back until the frame is drawn, and ButterKnife takes one tap a turn.
     */
    public static void click(View view) {
        view.performClick();
        frame();
    }

    /**
     * Lets the main looper run past the next frame.
     */
    public static void frame() {
        shadowOf(getMainLooper()).idleFor(FRAME);
    }

    /**
     * Moves the clock a frame at a time, so that animations run their frames as on a device.
     */
    public static void idleFor(long millis) {
        for (long done = 0; done < millis; done += FRAME.toMillis()) {
            frame();
        }
    }

    /**
     * The last code that the server printed for the phone.
     */
    public static String code(String phone) throws Exception {
        waitFor(() -> codes.containsKey(phone));
        return codes.get(phone);
    }

    /**
     * Runs the main looper until the condition holds: the app's server answers come back on it.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            frame();
        }
    }

    /**
     * The text of the latest toast, ToastView's own view included.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(com.snail.baselibrary.R.id.toast_text);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
