/*
 * Exposes a ClipboardChangeListener through a single getter.
 */
package app.util;

import media.ClipboardChangeListener;

/**
 * 提供者接口。
 */
public interface Provider {
    ClipboardChangeListener getSource();
}
