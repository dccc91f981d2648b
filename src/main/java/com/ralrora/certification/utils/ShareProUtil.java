/*
 * Each getInstance call wraps the same private preferences file in a new object, so all instances
 * share their values.
 */
package com.ralrora.certification.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (user_id, phone, is8Quan), over its SharedPreferences.
 */
public class ShareProUtil {
    private final SharedPreferences preferences;

    private ShareProUtil(Context context) {
        preferences = context.getSharedPreferences("certification", Context.MODE_PRIVATE);
    }

    public static ShareProUtil getInstance(Context context) {
        return new ShareProUtil(context);
    }

    public String getStringValue(String key) {
        // A missing key reads as an empty string here and as false in getBooleanValue.
        return preferences.getString(key, "");
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putValue(String key, String value) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
