/*
 * Integer identifiers for the library's slide-in and slide-out animations, kept in static
 * non-final fields, so their values are read at run time.
 */
package com.example.fragment.library.base;

public final class R$anim {
    public static int slide_in_bottom = 2130772024;
    public static int slide_in_left = 2130772025;
    public static int slide_in_right = 2130772026;
    public static int slide_out_bottom = 2130772027;
    public static int slide_out_left = 2130772028;
    public static int slide_out_right = 2130772029;

    private R$anim() {
    }
}
