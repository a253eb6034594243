/*
 * Style resource IDs for animation and dialog styles, read like the other resource holders.
 */
package com.example.miaow.picture;

public final class R$style {
    public static int AnimBottom = 2132017154;
    public static int AnimRight = 2132017156;
    public static int BaseDialog = 2132017448;
    public static int FullDialog = 2132017459;

    private R$style() {
    }
}
