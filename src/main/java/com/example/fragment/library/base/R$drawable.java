/*
 * Integer identifiers for the library's drawables, one static non-final int per drawable, read at
 * run time. Fields appear in alphabetical order of name, and the identifier values rise in that
 * same order. Numbered families such as avatars, crowns, loading frames and snail frames therefore
 * line up by name and not by numeric suffix, which matters to any code that steps through them by
 * value.
 */
package com.example.fragment.library.base;

public final class R$drawable {
    public static int animation_snail_bar = 2131230922;
    /**
     * Six avatar identifiers with consecutive values, from avatar_1_raster up to avatar_6_raster.
     */
    public static int avatar_1_raster = 2131230923;
    public static int avatar_2_raster = 2131230924;
    public static int avatar_3_raster = 2131230925;
    public static int avatar_4_raster = 2131230926;
    public static int avatar_5_raster = 2131230927;
    public static int avatar_6_raster = 2131230928;
    public static int circle_background = 2131230958;
    public static int empty = 2131231002;
    public static int ic_add = 2131231020;
    public static int ic_browser = 2131231067;
    /**
     * A normal and a pressed variant; selector_edit_text_delete is a separate identifier, and
     * which drawables it refers to cannot be seen here.
     */
    public static int ic_clear_normal = 2131231098;
    public static int ic_clear_pressed = 2131231099;
    public static int ic_close = 2131231101;
    public static int ic_collect_checked = 2131231103;
    public static int ic_collect_unchecked = 2131231104;
    public static int ic_crown_1 = 2131231111;
    public static int ic_crown_2 = 2131231112;
    public static int ic_crown_3 = 2131231113;
    public static int ic_delete = 2131231114;
    public static int ic_medal_de = 2131231212;
    public static int ic_medal_lao = 2131231213;
    public static int ic_medal_mei = 2131231214;
    public static int ic_medal_ti = 2131231215;
    public static int ic_medal_zhi = 2131231216;
    public static int ic_more_v = 2131231230;
    public static int ic_rank = 2131231273;
    public static int ic_red_close = 2131231276;
    public static int ic_right = 2131231281;
    public static int ic_right_arrow = 2131231282;
    public static int ic_rule = 2131231285;
    public static int ic_search = 2131231295;
    public static int ic_web_back = 2131231347;
    public static int ic_web_browse = 2131231348;
    public static int ic_web_forward = 2131231349;
    public static int ic_web_refresh = 2131231351;
    public static int icons8_monkey = 2131231376;
    /**
     * The order is alphabetical, not numeric: loading_big_10 (2131231460) comes before
     * loading_big_4 (2131231464), so adding 1 to an identifier does not move to the next frame
     * number.
     */
    public static int loading_big_1 = 2131231459;
    public static int loading_big_10 = 2131231460;
    public static int loading_big_13 = 2131231461;
    public static int loading_big_16 = 2131231462;
    public static int loading_big_19 = 2131231463;
    public static int loading_big_4 = 2131231464;
    public static int loading_big_7 = 2131231465;
    public static int logo2 = 2131231467;
    public static int not_data = 2131231532;
    public static int not_network = 2131231533;
    public static int rectangle_snail_bar = 2131231588;
    public static int rectangle_solid_white_stroke1_line_corners5 = 2131231593;
    public static int rectangle_solid_white_top0_5bottom0_5_line = 2131231594;
    public static int rectangle_solid_white_top1_line = 2131231595;
    public static int selector_edit_text_delete = 2131231618;
    /**
     * Five snail identifiers with consecutive values, from snail_1 to snail_5.
     */
    public static int snail_1 = 2131231734;
    public static int snail_2 = 2131231735;
    public static int snail_3 = 2131231736;
    public static int snail_4 = 2131231737;
    public static int snail_5 = 2131231738;

    /**
     * A private constructor keeps this a holder of static fields only.
     */
    private R$drawable() {
    }
}
