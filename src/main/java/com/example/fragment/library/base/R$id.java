/*
 * Integer view identifiers; StandardDialogBinding and ViewTipsBinding check cancel, close,
 * confirm, content, message and title against these values.
 */
package com.example.fragment.library.base;

public final class R$id {
    public static int cancel = 2131296454;
    public static int close = 2131296496;
    public static int confirm = 2131296519;
    public static int content = 2131296527;
    public static int message = 2131296973;
    public static int navigation_bar_view = 2131297031;
    public static int status_bar_view = 2131297230;
    public static int title = 2131297298;

    private R$id() {
    }
}
