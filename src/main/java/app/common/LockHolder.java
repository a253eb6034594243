/*
 * Holds a synchronized lazy that builds a single LockHolder on first access.
 */
package app.common;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * 全局懒加载实例持有者。
 */
public final class LockHolder {
    public static final Object lock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, LockHolder::new);
}
