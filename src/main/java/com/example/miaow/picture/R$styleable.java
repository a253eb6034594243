/*
 * Groups six attribute IDs as one array plus index constants into it.
 */
package com.example.miaow.picture;

public final class R$styleable {
    /**
     * Holds the same six values as R$attr in the same order, so FitsWindowsLayout_status_bar_fits
     * = 4 selects 2130969896, which is R$attr.status_bar_fits.
     */
    public static int[] FitsWindowsLayout = {2130969607, 2130969608, 2130969609, 2130969895, 2130969896, 2130969897};
    public static int FitsWindowsLayout_navigation_bar_color = 0;
    public static int FitsWindowsLayout_navigation_bar_fits = 1;
    public static int FitsWindowsLayout_navigation_bar_light = 2;
    public static int FitsWindowsLayout_status_bar_color = 3;
    public static int FitsWindowsLayout_status_bar_fits = 4;
    public static int FitsWindowsLayout_status_bar_light = 5;

    private R$styleable() {
    }
}
