package media;

import java.util.ArrayList;
import java.util.List;

/**
 * The log printer: hands every line to each log adapter in listeners (the Application adds them).
 */
public class ClipboardChangeListener {
    public static final ClipboardChangeListener instance = new ClipboardChangeListener();

    public final List<ColorPalette> listeners = new ArrayList<>();

    public void log(int priority, String tag, String message) {
        for (ColorPalette adapter : listeners) {
            adapter.log(priority, tag, message);
        }
    }
}
