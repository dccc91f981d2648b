package com.ralrora.certification.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    /**
     * A mainland mobile number: 11 digits, the first of them 1.
     */
    public static boolean isCheckPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /**
     * The phone with its middle four digits masked: 138****5678.
     */
    public static String replace(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Sets the alpha of the activity's window.
     */
    public static void backgroundAlpha(Context context, float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
