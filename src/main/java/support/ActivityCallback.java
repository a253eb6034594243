package support;

import android.util.Log;

/**
 * Writes a log line to logcat: the last step of a log adapter (media.ColorPalette).
 */
public class ActivityCallback {
    /**
     * kind is the case of the merged class this stands for; only the logcat writer (11) is used.
     */
    public ActivityCallback(int kind) {
    }

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
