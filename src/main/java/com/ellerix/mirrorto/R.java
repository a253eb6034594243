package com.ellerix.mirrorto;

public final class R {
  private R() {}

  public static final class anim {
    public static int dialog_center_in = 2130771996;

    public static int dialog_center_out = 2130771997;

    public static int dialog_in_bottom = 2130771998;

    public static int dialog_out_bottom = 2130771999;

    public static int move_in_right = 2130772013;

    public static int move_out_right = 2130772014;

    private anim() {}
  }

  public static final class array {
    public static int recommend_mail_box = 2130903040;

    private array() {}
  }

  public static final class attr {
    public static int blurRadius = 2130968723;

    public static int clickedBackground = 2130968839;

    public static int countdownText = 2130968980;

    public static int countdownTime = 2130968981;

    public static int downsampleFactor = 2130969038;

    public static int maxHeight = 2130969528;

    public static int myMaxHeight = 2130969599;

    public static int overlayColor = 2130969628;

    public static int typeface = 2130970239;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131099684;

    public static int black_set_text = 2131099685;

    public static int blue_set_text = 2131099687;

    public static int blue_theme = 2131099688;

    public static int bule_shape_end = 2131099699;

    public static int bule_shape_start = 2131099700;

    public static int ccwhite = 2131099709;

    public static int colorButtonPrimaryDisabled = 2131099710;

    public static int colorButtonPrimaryDisabledVariant = 2131099711;

    public static int colorButtonPrimaryPressed = 2131099712;

    public static int colorButtonSecondaryDisabled = 2131099713;

    public static int colorButtonSecondaryNormal = 2131099714;

    public static int colorButtonSecondaryPressed = 2131099715;

    public static int colorLinePrimary = 2131099716;

    public static int colorPrimary = 2131099717;

    public static int colorTextAccent = 2131099718;

    public static int colorTextPrimary = 2131099719;

    public static int colorTextPrimaryVariant = 2131099720;

    public static int colorViewBackground = 2131099721;

    public static int color_0053FF = 2131099722;

    public static int color_007aff = 2131099723;

    public static int color_01224F = 2131099724;

    public static int color_02132C = 2131099725;

    public static int color_02a7f0 = 2131099726;

    public static int color_0A0A0A = 2131099727;

    public static int color_17207CFB = 2131099728;

    public static int color_1AB823 = 2131099729;

    public static int color_1E173D = 2131099730;

    public static int color_1e173d = 2131099731;

    public static int color_201f33 = 2131099732;

    public static int color_207cfb = 2131099733;

    public static int color_20acfb = 2131099734;

    public static int color_20e1fb = 2131099735;

    public static int color_21b9fc = 2131099736;

    public static int color_26DBDBDB = 2131099737;

    public static int color_29196FE5 = 2131099738;

    public static int color_2993f4 = 2131099739;

    public static int color_29FE2B2B = 2131099740;

    public static int color_2BD46F = 2131099741;

    public static int color_333333 = 2131099742;

    public static int color_34C759 = 2131099743;

    public static int color_3E90FF = 2131099744;

    public static int color_466fff = 2131099745;

    public static int color_4b4b4b = 2131099747;

    public static int color_4d1e173d = 2131099748;

    public static int color_565656 = 2131099749;

    public static int color_646464 = 2131099750;

    public static int color_6601224F = 2131099751;

    public static int color_666666 = 2131099752;

    public static int color_66A6FF = 2131099753;

    public static int color_69 = 2131099754;

    public static int color_69696C = 2131099755;

    public static int color_6f = 2131099756;

    public static int color_6f6f6f = 2131099757;

    public static int color_747380 = 2131099759;

    public static int color_7DB4FF = 2131099760;

    public static int color_7d7d7d = 2131099761;

    public static int color_7d7d80 = 2131099762;

    public static int color_7e7f81 = 2131099763;

    public static int color_82C3FF = 2131099764;

    public static int color_888888 = 2131099765;

    public static int color_8b8b8b = 2131099766;

    public static int color_8f1a6fe6 = 2131099767;

    public static int color_9199A5 = 2131099768;

    public static int color_9901224F = 2131099769;

    public static int color_99207cfb = 2131099770;

    public static int color_D73749 = 2131099772;

    public static int color_D9011C = 2131099773;

    public static int color_DCDCDC = 2131099774;

    public static int color_EBF5FF = 2131099775;

    public static int color_EEF5FF = 2131099776;

    public static int color_EEFBFF = 2131099777;

    public static int color_EFF8FF = 2131099778;

    public static int color_F44548 = 2131099779;

    public static int color_F6FCFF = 2131099780;

    public static int color_FDBC49 = 2131099781;

    public static int color_FF3232 = 2131099782;

    public static int color_FF3939 = 2131099783;

    public static int color_FF9500 = 2131099784;

    public static int color_FFFBFB = 2131099785;

    public static int color_b3c2d8 = 2131099786;

    public static int color_bcd7fe = 2131099787;

    public static int color_bcd8fe = 2131099788;

    public static int color_bdd8fe = 2131099789;

    public static int color_c9e0ff = 2131099790;

    public static int color_cecece = 2131099791;

    public static int color_d3d3d3 = 2131099792;

    public static int color_d7e7ff = 2131099793;

    public static int color_d9001b = 2131099794;

    public static int color_d9d9d9 = 2131099795;

    public static int color_dbdbdb = 2131099796;

    public static int color_dcf4ff = 2131099797;

    public static int color_df6c3b = 2131099798;

    public static int color_dfedff = 2131099799;

    public static int color_e1e1e1 = 2131099800;

    public static int color_e5eaff = 2131099801;

    public static int color_e7e7e7 = 2131099802;

    public static int color_e81c1c = 2131099803;

    public static int color_eaecff = 2131099804;

    public static int color_eaf0ff = 2131099805;

    public static int color_edf4ff = 2131099807;

    public static int color_eff0ff = 2131099808;

    public static int color_effbff = 2131099809;

    public static int color_fb8920 = 2131099811;

    public static int color_ff0000 = 2131099812;

    public static int color_ff453c = 2131099813;

    public static int color_ff4a4a = 2131099814;

    public static int color_ff5f5f = 2131099815;

    public static int color_ff6f64 = 2131099816;

    public static int color_ff881b = 2131099817;

    public static int color_ff8c1f = 2131099818;

    public static int color_ff9524 = 2131099819;

    public static int color_ff961b = 2131099820;

    public static int color_ffe5e5 = 2131099821;

    public static int color_fff05a = 2131099822;

    public static int conflict = 2131099847;

    public static int gray = 2131099897;

    public static int gray_set_line = 2131099899;

    public static int gray_text = 2131099900;

    public static int ime_no_pressed = 2131099904;

    public static int ime_pressed = 2131099905;

    public static int line = 2131099906;

    public static int main_nav_text_color = 2131100343;

    public static int selector_bottom_nav_text = 2131100587;

    public static int text_on_press = 2131100607;

    public static int transparent = 2131100614;

    public static int white = 2131100618;

    private color() {}
  }
}
