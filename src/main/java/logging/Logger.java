/*
 * Maps each static method to an android.util.Log priority, with log(message) using the fixed TAG.
 * Every line goes through the shared ClipboardChangeListener instance, which passes it to each
 * registered adapter in turn.
 */
package logging;

import android.util.Log;

import media.ClipboardChangeListener;

/**
 * The app's logger: hands each line to the log adapters that the Application sets up.
 */
public final class Logger {
    private static final String TAG = "MirrorTo";

    private Logger() {
    }

    public static void log(String message) {
        print(Log.DEBUG, TAG, message);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void e(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    private static void print(int priority, String tag, String message) {
        // With no adapters in the list, the line is dropped and nothing is written.
        ClipboardChangeListener.instance.log(priority, tag, message);
    }
}
