/*
 * Holds view ID constants for views inside inflated layouts. PictureAlbumItemBinding uses image,
 * name, selected and size, and PictureAlbumPopupWindowBinding uses list, passing each with the
 * root view to D5.SignUtil.p. When that result is null, the binding passes the same int to
 * getResourceName, so the error message names the ID. Names repeat across classes, such as black,
 * blue and red here and in R$color, but each class has its own values, so an ID from one must not
 * be used where another kind is expected.
 */
package com.example.miaow.picture;

public final class R$id {
    public static int album = 2131296364;
    public static int album_box = 2131296365;
    public static int album_name = 2131296366;
    public static int back = 2131296389;
    public static int black = 2131296407;
    public static int blue = 2131296409;
    public static int bt_back = 2131296427;
    public static int bt_next = 2131296432;
    public static int bt_submit = 2131296435;
    /**
     * Crop ratio checkboxes come as eight cb_ entries (16:9, 1:1, 2:3, 3:2, 3:4, 4:3, 9:16 and
     * free). They pair with tv_ labels below for the same ratios, except that free pairs with
     * tv_freedom.
     */
    public static int cb_16_9 = 2131296458;
    public static int cb_1_1 = 2131296459;
    public static int cb_2_3 = 2131296460;
    public static int cb_3_2 = 2131296461;
    public static int cb_3_4 = 2131296462;
    public static int cb_4_3 = 2131296463;
    public static int cb_9_16 = 2131296464;
    public static int cb_free = 2131296466;
    public static int clip = 2131296492;
    public static int color_bar = 2131296501;
    public static int color_undo = 2131296502;
    public static int complete = 2131296514;
    public static int config = 2131296518;
    public static int dim = 2131296557;
    public static int edit_text = 2131296585;
    public static int editor = 2131296587;
    public static int graffiti = 2131296647;
    public static int green = 2131296650;
    /**
     * Used by PictureAlbumItemBinding.bind as the first required view; if its result is null, the
     * exception message names this ID.
     */
    public static int image = 2131296689;
    public static int iv_mirror = 2131296791;
    public static int iv_result = 2131296813;
    public static int iv_rotate = 2131296814;
    public static int list = 2131296882;
    public static int ll_btm = 2131296885;
    public static int mosaic = 2131296990;
    public static int mosaic_undo = 2131296991;
    /**
     * Also required by PictureAlbumItemBinding, as are selected and size further down.
     */
    public static int name = 2131297017;
    public static int nav_bar = 2131297018;
    public static int navigation_bar_view = 2131297031;
    public static int net = 2131297037;
    public static int original = 2131297075;
    public static int original_box = 2131297076;
    public static int photo = 2131297096;
    public static int pic_editor = 2131297098;
    public static int pic_preview = 2131297099;
    public static int preview = 2131297108;
    public static int progress = 2131297110;
    public static int purple = 2131297115;
    public static int red = 2131297122;
    public static int screenshot = 2131297160;
    public static int select_box = 2131297179;
    public static int selected = 2131297181;
    public static int serial = 2131297183;
    public static int size = 2131297191;
    public static int status_bar_view = 2131297230;
    public static int sticker = 2131297233;
    public static int stroke_width_bar = 2131297236;
    public static int stroke_width_preview = 2131297237;
    public static int tab_bar = 2131297249;
    public static int tab_layout = 2131297250;
    public static int tag = 2131297251;
    public static int text = 2131297266;
    public static int text_back = 2131297275;
    /**
     * The text_ colour IDs mirror the plain IDs black, blue, green, purple, red, white and yellow
     * but hold separate values, so the two sets identify different views.
     */
    public static int text_black = 2131297276;
    public static int text_blue = 2131297277;
    public static int text_color_bar = 2131297278;
    public static int text_finish = 2131297279;
    public static int text_green = 2131297280;
    public static int text_purple = 2131297284;
    public static int text_red = 2131297285;
    public static int text_white = 2131297286;
    public static int text_yellow = 2131297287;
    public static int title_bar = 2131297300;
    public static int tool_bar = 2131297310;
    public static int tool_bar2 = 2131297311;
    public static int tv_16_9 = 2131297329;
    public static int tv_1_1 = 2131297330;
    public static int tv_2_3 = 2131297331;
    public static int tv_3_2 = 2131297332;
    public static int tv_3_4 = 2131297333;
    public static int tv_4_3 = 2131297334;
    public static int tv_9_16 = 2131297335;
    public static int tv_cancel = 2131297351;
    public static int tv_freedom = 2131297399;
    public static int tv_save = 2131297461;
    public static int viewpager2 = 2131297588;
    public static int white = 2131297595;
    public static int yellow = 2131297606;

    /**
     * Private constructor: only the static fields are meant to be read.
     */
    private R$id() {
    }
}
