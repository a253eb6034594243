/*
 * Holds one shared TypeScale, DefaultTextStyle, built in the static initializer from a
 * TextAppearance with the default family, the standard weight and values from PackedFactory.
 */
package app.theme;

import font.Families;
import font.Weight;

import text.TextAppearance;

import typography.TypeScale;

import units.PackedFactory;

public abstract class ThemeStyles {
    public static final TypeScale DefaultTextStyle;

    static {
        DefaultTextStyle = new TypeScale(new TextAppearance(0L, PackedFactory.fromInt(16), Weight.standard, Families.defaultFamily, PackedFactory.fromDouble(0.5d), 0, PackedFactory.fromInt(24), 16645977), 32255);
    }
}
