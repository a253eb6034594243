package app.util;

/**
 * 提供者接口。
 */
public interface Provider {
    /**
     * Implementations return the listener this provider exposes.
     */
    ClipboardChangeListener getSource();
}
