/*
 * Six attribute resource IDs for status and navigation bar colour, fit and light flags;
 * R$styleable lists the same six values.
 */
package com.example.miaow.picture;

public final class R$attr {
    public static int navigation_bar_color = 2130969607;
    public static int navigation_bar_fits = 2130969608;
    public static int navigation_bar_light = 2130969609;
    public static int status_bar_color = 2130969895;
    public static int status_bar_fits = 2130969896;
    public static int status_bar_light = 2130969897;

    private R$attr() {
    }
}
