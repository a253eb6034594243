package media;

import support.ActivityCallback;

/**
 * Settings of a log adapter: whether a line names its thread (enabled), how many caller frames it
 * names (mode), the tag in front of every line's own tag (key) and what writes the line (callback).
 */
public class ClickListener {
    public boolean enabled;
    public int mode;
    public String key;
    public ActivityCallback callback;
}
