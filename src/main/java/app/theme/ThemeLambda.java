/*
 * Captures the arguments of an MTThemeSupport.MTTheme call so that the call can be repeated
 * through the generic Function2 interface.
 */
package app.theme;

import app.dispatch.Composer;
import app.dispatch.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {

    public final boolean darkTheme;
    public final boolean dynamicColor;

    public final Function2 content;

    public final int changed;

    public final int defaults;

    public ThemeLambda(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaults) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The flags are rebuilt from the stored changed value with its lowest bit set and passed
        // through Updater.updateFlags, rather than taken from the argument.
        int flags = Updater.updateFlags(this.changed | 1);
        MTThemeSupport.MTTheme(this.darkTheme, this.dynamicColor, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
