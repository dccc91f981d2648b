/*
 * Empties the app's two cache folders depth first and keeps the folders themselves.
 */
package com.ralrora.certification.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes what the app's internal and external cache folders hold.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, or a plain file, gives null here, and that ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
