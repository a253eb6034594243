/*
 * Holds one process-wide boolean flag, starting true, read and written atomically.
 */
package app.common;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用全局状态标记。
 */
public abstract class AppFlags {
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
}
