package com.snail.baselibrary.utils;

import android.os.Process;

public class Utils {

    /**
     * Ends the app's process.
     */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
