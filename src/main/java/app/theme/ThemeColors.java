package app.theme;

import graphics.ColorFactory;

/**
 * Java allows the static block to assign finals that are declared below it; each of the six must
 * be assigned exactly once.
 */
public abstract class ThemeColors {
    public static final long ColorPrimary;
    public static final long ColorSecondary;
    public static final long ColorTertiary;

    static {
        ColorPrimary = ColorFactory.fromArgb(4291869951L);
        ColorSecondary = ColorFactory.fromArgb(4291609308L);
        ColorTertiary = ColorFactory.fromArgb(4293900488L);
        ColorError = ColorFactory.fromArgb(4287981815L);
        ColorSurface = ColorFactory.fromArgb(4284636017L);
        ColorOutline = ColorFactory.fromArgb(4286403168L);
    }

    public static final long ColorError;
    public static final long ColorSurface;
    public static final long ColorOutline;
}
