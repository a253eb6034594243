/*
 * Integer identifiers for four style resources, held in static fields that are not final.
 */
package com.example.fragment.library.base;

public final class R$style {
    public static int AnimBottomLib = 2132017155;
    public static int AnimRightLib = 2132017157;
    public static int BaseDialogLib = 2132017449;
    public static int FullDialogLib = 2132017460;

    private R$style() {
    }
}
