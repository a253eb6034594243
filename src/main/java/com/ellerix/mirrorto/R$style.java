/*
 * Holds integer identifiers for the app's style resources as static fields, so code can refer to a
 * style by name; the class has no behaviour and is never instantiated.
 */
package com.ellerix.mirrorto;

public final class R$style {
    public static int Animation_Bottom_Rising = 2132017161;
    public static int Animation_Center_Lucency = 2132017162;
    public static int AppTheme = 2132017169;
    public static int AppTheme_Base = 2132017170;
    public static int AppTheme_NoActionBar = 2132017171;
    public static int BottomSheetDialogBg = 2132017450;
    public static int ShortPrimaryButton = 2132017574;
    public static int ShortSecondButton = 2132017575;
    public static int Theme_Light_NoTitle_LoadDialog = 2132017730;
    public static int Theme_NoTitle_Dialog = 2132017808;
    public static int anim_center_in_out = 2132018308;
    public static int bottomSheetStyleWrapper = 2132018309;
    public static int dialog_bottom = 2132018316;
    public static int longPrimaryButton = 2132018319;
    public static int primaryEditText = 2132018321;
    public static int share_activity_styles = 2132018322;

    /**
     * Private so that the class only holds static identifiers and no instance can be created.
     */
    private R$style() {
    }
}
