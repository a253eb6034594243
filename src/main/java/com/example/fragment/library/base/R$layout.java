/*
 * Layout identifiers that StandardDialogBinding and ViewTipsBinding inflate.
 */
package com.example.fragment.library.base;

public final class R$layout {
    public static int standard_dialog = 2131493137;
    public static int view_tips = 2131493150;

    private R$layout() {
    }
}
