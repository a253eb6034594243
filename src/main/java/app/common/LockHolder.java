package app.common;

import app.filetransfer.LazyFactory;
import runtime.LazyKt;
import runtime.LockMode;

/**
 * 全局懒加载实例持有者。
 */
public final class LockHolder {
    /**
     * Created on first access, with initialization guarded in SYNCHRONIZED mode.
     */
    public static final Object lock = LazyKt.lazy(LockMode.SYNCHRONIZED, new LazyFactory(13));
}
