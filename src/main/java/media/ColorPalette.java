package media;

import android.util.Log;

/**
 * A log adapter. Without settings it writes each line to logcat as given; with settings it writes
 * it under "key-tag", led by the thread name and the first caller frames outside the logger.
 */
public class ColorPalette {
    private final ClickListener config;

    public ColorPalette() {
        this.config = null;
    }

    public ColorPalette(ClickListener config) {
        this.config = config;
    }

    public void log(int priority, String tag, String message) {
        if (config == null) {
            Log.println(priority, tag, message);
            return;
        }
        StringBuilder line = new StringBuilder();
        if (config.enabled) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        int shown = 0;
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (shown == config.mode) {
                break;
            }
            String name = frame.getClassName();
            if (name.startsWith("media.") || name.startsWith("logging.Logger")) {
                continue;
            }
            line.append(frame).append(' ');
            shown++;
        }
        config.callback.log(priority, config.key + "-" + tag, line.append(message).toString());
    }
}
