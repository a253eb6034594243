/*
 * Holds colour resource IDs as public static int fields, one per named colour, so that code can
 * look colours up through the Android resource system. The class only carries values, and its
 * private constructor keeps it from being instantiated. Because the fields are not final, each
 * read goes through the field at run time rather than being inlined as a constant.
 */
package com.example.miaow.picture;

public final class R$color {
    public static int b_zero_blue = 2131099677;
    public static int background = 2131099678;
    public static int bb_white = 2131099683;
    public static int black = 2131099684;
    public static int blue = 2131099686;
    /**
     * Names such as color_4D716AFF are used as they stand; the int beside each is the resource ID
     * to pass to a colour lookup, not an ARGB value itself.
     */
    public static int color_4D716AFF = 2131099746;
    public static int color_716AFF = 2131099758;
    public static int color_BBBBBB = 2131099771;
    public static int color_ebebeb = 2131099806;
    public static int color_f25700 = 2131099810;
    public static int color_ff453c = 2131099813;
    public static int gray = 2131099897;
    public static int gray_e5 = 2131099898;
    public static int green = 2131099901;
    public static int line = 2131099906;
    public static int line_alpha = 2131099907;
    public static int one_b_black = 2131100566;
    public static int orange = 2131100567;
    public static int pink = 2131100568;
    public static int red = 2131100580;
    public static int selector_crop_text = 2131100588;
    public static int switch_bt = 2131100589;
    public static int switch_bt_bg = 2131100590;
    public static int switch_bt_check = 2131100591;
    public static int switch_bt_shadow = 2131100592;
    public static int switch_bt_uncheck = 2131100593;
    public static int text_333 = 2131100602;
    public static int text_666 = 2131100603;
    public static int text_999 = 2131100604;
    public static int text_ccc = 2131100605;
    public static int text_fff = 2131100606;
    public static int text_theme = 2131100608;
    public static int theme = 2131100609;
    public static int theme_orange = 2131100610;
    public static int three_nine_gray = 2131100611;
    public static int transparent = 2131100614;
    public static int two_b_gray = 2131100615;
    public static int white = 2131100618;
    public static int yellow = 2131100619;

    /**
     * Private so the class serves only as a holder of static fields.
     */
    private R$color() {
    }
}
