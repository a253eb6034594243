package com.ixdelin.scrcpy.util;

import android.util.Log;

/**
 * Debug log of the cast module, written to logcat.
 */
public final class LogUtil {
    private static final String TAG = "scrcpy";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
