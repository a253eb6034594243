package com.ixdelin.scrcpy;

import android.util.Log;

/**
 * Log of the cast server, written to logcat under one tag.
 */
public final class Ln {
    private static final String TAG = "scrcpy";

    private Ln() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
