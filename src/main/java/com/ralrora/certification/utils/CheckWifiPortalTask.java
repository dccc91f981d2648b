/*
 * Runs the portal check off the main thread and reports the answer back on it. Each checkWifi call
 * starts its own thread, makes one HTTP request to CHECK_URL and posts the boolean to the main
 * looper, so several checks may run at once.
 */
package com.ralrora.certification.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the portal-check URL, without following redirects: 204 means no portal, any other answer
 * a portal. The callback runs on the main thread.
 */
public class CheckWifiPortalTask {
    /**
     * The system property portal.check_url points the check elsewhere.
     */
    public static final String CHECK_URL = System.getProperty("portal.check_url", "http://connectivitycheck.gstatic.com/generate_204");

    public interface ICheckWifiCallBack {
        void portalNetWork(boolean isPortal);
    }

    public static void checkWifi(final ICheckWifiCallBack callBack) {
        // The handler is bound to the main looper whichever thread calls checkWifi.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isPortal = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(CHECK_URL).openConnection();
                    // Redirects are not followed, so a redirect answer such as 302 is itself the
                    // code compared, and it counts as a portal.
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    isPortal = connection.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT;
                    connection.disconnect();
                } catch (IOException e) {
                    // On any IOException, timeouts included, isPortal stays false, so a failed
                    // check reports no portal.
                    Log.i("CheckWifiPortalTask", "portal check failed: " + e.getMessage());
                }
                final boolean result = isPortal;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.portalNetWork(result);
                    }
                });
            }
        }).start();
    }
}
