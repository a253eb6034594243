/*
 * Builds ContextHolder instances around a Wrapper of the given type, passing the same static
 * default Settings object to each one.
 */
package app.util;

import app.dispatch.ContextHolder;

import settings.Settings;
import wrapper.Wrapper;

/**
 * 根据类型创建 ContextHolder 的工厂。
 */
public abstract class RequestFactory {
    public static ContextHolder create(int type, ColorPalette colorPalette) {
        return new ContextHolder(new Wrapper(type), 9, colorPalette, defaultConfig);
    }

    public static final Settings defaultConfig = new Settings(17);
}
