/*
 * Lists drawable resource IDs for the picture module: crop-ratio icons in normal and pressed
 * forms, oval colour swatches, editor and selector tool icons, rounded rectangles and selector
 * drawables. Each field is a public static int read at run time. Nothing here computes or checks
 * anything, so the values only matter once they are handed to a resource lookup.
 */
package com.example.miaow.picture;

public final class R$drawable {
    /**
     * Crop ratio icons come in pairs, one _normal and one _press entry per ratio (1:1, 2:3, 3:2,
     * free); the selector_checkbox_ entries further down carry the same four ratio names.
     */
    public static int ic_1_1_normal = 2131231009;
    public static int ic_1_1_press = 2131231010;
    public static int ic_2_3_normal = 2131231011;
    public static int ic_2_3_press = 2131231012;
    public static int ic_3_2_normal = 2131231013;
    public static int ic_3_2_press = 2131231014;
    public static int ic_free_normal = 2131231159;
    public static int ic_free_press = 2131231160;
    public static int ic_mirror = 2131231221;
    public static int ic_rotate = 2131231284;
    /**
     * Oval swatches cover seven colours, each with a stroke1 and a stroke2 variant, giving
     * fourteen IDs; selector_oval_ below has one entry for each of the seven colours.
     */
    public static int oval_solid_black_stroke1_white = 2131231549;
    public static int oval_solid_black_stroke2_white = 2131231550;
    public static int oval_solid_blue_stroke1_white = 2131231551;
    public static int oval_solid_blue_stroke2_white = 2131231552;
    public static int oval_solid_green_stroke1_white = 2131231553;
    public static int oval_solid_green_stroke2_white = 2131231554;
    public static int oval_solid_purple_stroke1_white = 2131231555;
    public static int oval_solid_purple_stroke2_white = 2131231556;
    public static int oval_solid_red_stroke1_white = 2131231557;
    public static int oval_solid_red_stroke2_white = 2131231558;
    public static int oval_solid_white_stroke1_white = 2131231559;
    public static int oval_solid_white_stroke2_white = 2131231560;
    public static int oval_solid_yellow_stroke1_white = 2131231561;
    public static int oval_solid_yellow_stroke2_white = 2131231562;
    public static int p_close = 2131231563;
    public static int pc_right = 2131231566;
    public static int pc_rotate = 2131231567;
    public static int pe_bin = 2131231568;
    public static int pe_clip = 2131231569;
    /**
     * Draw-line and mosaic tools each have a checked and an unchecked icon; selector_draw_line and
     * selector_mosaic are the single IDs named after the same tools.
     */
    public static int pe_draw_line_checked = 2131231570;
    public static int pe_draw_line_unchecked = 2131231571;
    public static int pe_mosaic_checked = 2131231572;
    public static int pe_mosaic_unchecked = 2131231573;
    public static int pe_retake = 2131231574;
    public static int pe_revoke = 2131231575;
    public static int pe_sticker = 2131231576;
    public static int pe_text = 2131231577;
    public static int ps_arrow_down = 2131231581;
    public static int ps_arrow_left = 2131231582;
    public static int ps_arrow_up = 2131231583;
    public static int ps_box_normal = 2131231584;
    public static int ps_box_selected = 2131231585;
    public static int ps_camera = 2131231586;
    public static int ps_right = 2131231587;
    public static int rectangle_solid_gray777_corners15 = 2131231589;
    public static int rectangle_solid_gray_corners3 = 2131231590;
    public static int rectangle_solid_green_corners3 = 2131231591;
    public static int rectangle_solid_transparent_stroke3_green = 2131231592;
    public static int selector_as_bucket = 2131231599;
    public static int selector_as_right = 2131231600;
    public static int selector_btn_config = 2131231608;
    public static int selector_checkbox_1_1 = 2131231609;
    public static int selector_checkbox_2_3 = 2131231610;
    public static int selector_checkbox_3_2 = 2131231611;
    public static int selector_checkbox_free = 2131231612;
    public static int selector_draw_line = 2131231617;
    public static int selector_mosaic = 2131231631;
    public static int selector_oval_black = 2131231637;
    public static int selector_oval_blue = 2131231638;
    public static int selector_oval_green = 2131231639;
    public static int selector_oval_purple = 2131231640;
    public static int selector_oval_red = 2131231641;
    public static int selector_oval_white = 2131231642;
    public static int selector_oval_yellow = 2131231643;

    /**
     * Private constructor: the class is never instantiated, and only its static fields are read.
     */
    private R$drawable() {
    }
}
