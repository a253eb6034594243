/*
 * Defines six packed color constants, each built once from a fixed ARGB long through
 * ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
    public static final long ColorPrimary;
    public static final long ColorSecondary;
    public static final long ColorTertiary;

    static {
        // Assigning the three fields declared after this block is legal in Java, because they are
        // only written here and never read.
        ColorPrimary = ColorKt.Color(4291869951L);
        ColorSecondary = ColorKt.Color(4291609308L);
        ColorTertiary = ColorKt.Color(4293900488L);
        ColorError = ColorKt.Color(4287981815L);
        ColorSurface = ColorKt.Color(4284636017L);
        ColorOutline = ColorKt.Color(4286403168L);
    }

    public static final long ColorError;
    public static final long ColorSurface;
    public static final long ColorOutline;
}
