/*
 * Maps each named layout entry to an int identifier, set in the field's own initializer, so every
 * value is in place once the class is initialized. The values rise with the text order of the
 * names, from activity_about at 2131492892 to view_loading at 2131493148. They skip identifiers
 * that no field here declares, so a name's position does not give its value by simple counting.
 */
package com.ellerix.mirrorto;

/**
 * Final with a private constructor. Its fields are static but not final, so they are not
 * compile-time constants: they cannot be used as switch case labels, and code anywhere in the
 * program can reassign them.
 */
public final class R$layout {
  /**
   * The 49 activity_ fields take 2131492892 to 2131492940 with no gap, in text order.
   */
  public static int activity_about = 2131492892;
  
  public static int activity_admin = 2131492893;
  
  public static int activity_benefits = 2131492894;
  
  public static int activity_bind_another_email = 2131492895;
  
  public static int activity_bind_email = 2131492896;
  
  public static int activity_browser_mirroring = 2131492897;
  
  public static int activity_buy_product = 2131492898;
  
  public static int activity_camera = 2131492899;
  
  public static int activity_camera_preview = 2131492900;
  
  public static int activity_cast_screen = 2131492901;
  
  public static int activity_check_exist_account_pwd = 2131492902;
  
  public static int activity_connect_status = 2131492903;
  
  public static int activity_create_account = 2131492904;
  
  public static int activity_feature = 2131492905;
  
  public static int activity_feedback = 2131492906;
  
  public static int activity_file_manager = 2131492907;
  
  public static int activity_file_receive = 2131492908;
  
  public static int activity_file_send = 2131492909;
  
  public static int activity_filetrans = 2131492910;
  
  public static int activity_first_guide = 2131492911;
  
  public static int activity_guide = 2131492912;
  
  public static int activity_login = 2131492913;
  
  public static int activity_login_guide = 2131492914;
  
  public static int activity_main = 2131492915;
  
  /**
   * Holds 2131492916, between activity_main (2131492915) and activity_main_test (2131492917),
   * because the digit 2 sorts before the underscore.
   */
  public static int activity_main2 = 2131492916;
  
  public static int activity_main_test = 2131492917;
  
  public static int activity_media = 2131492918;
  
  public static int activity_mirror_help = 2131492919;
  
  public static int activity_music_detail = 2131492920;
  
  public static int activity_order = 2131492921;
  
  public static int activity_pay_success = 2131492922;
  
  public static int activity_photo_detail = 2131492923;
  
  public static int activity_photo_list = 2131492924;
  
  public static int activity_receive_history = 2131492925;
  
  public static int activity_reuqest_audio = 2131492926;
  
  public static int activity_selected_files = 2131492927;
  
  public static int activity_send_file_waiting = 2131492928;
  
  public static int activity_setting = 2131492929;
  
  public static int activity_settings = 2131492930;
  
  public static int activity_share = 2131492931;
  
  public static int activity_show_accessibility = 2131492932;
  
  public static int activity_splash = 2131492933;
  
  public static int activity_translucent = 2131492934;
  
  public static int activity_user_guide = 2131492935;
  
  public static int activity_user_info = 2131492936;
  
  public static int activity_video_detail = 2131492937;
  
  public static int activity_web = 2131492938;
  
  public static int activity_web_mirror = 2131492939;
  
  public static int activity_white_board = 2131492940;
  
  /**
   * Holds 2131492949, nine above activity_white_board (2131492940); the eight identifiers between
   * them belong to no field here.
   */
  public static int cross_direct = 2131492949;
  
  /**
   * The 34 dialog_ fields run without a gap from 2131492968, nineteen above cross_direct, to
   * dialog_update at 2131493001.
   */
  public static int dialog_accessibility_permission = 2131492968;
  
  public static int dialog_add_more = 2131492969;
  
  public static int dialog_alert = 2131492970;
  
  public static int dialog_back = 2131492971;
  
  public static int dialog_button_help = 2131492972;
  
  public static int dialog_cast_error = 2131492973;
  
  public static int dialog_cast_screen_help = 2131492974;
  
  public static int dialog_conflict = 2131492975;
  
  public static int dialog_connect_loading = 2131492976;
  
  public static int dialog_connecting = 2131492977;
  
  public static int dialog_copy_success = 2131492978;
  
  public static int dialog_delete_confirm = 2131492979;
  
  public static int dialog_delete_success = 2131492980;
  
  public static int dialog_delete_tip = 2131492981;
  
  public static int dialog_disable_buy = 2131492982;
  
  public static int dialog_dissubscibe_send_code = 2131492983;
  
  public static int dialog_file_transfer = 2131492984;
  
  public static int dialog_get_success = 2131492985;
  
  public static int dialog_grade = 2131492986;
  
  public static int dialog_has_rights = 2131492987;
  
  public static int dialog_log_out = 2131492988;
  
  public static int dialog_mirror_base = 2131492989;
  
  public static int dialog_mirror_help = 2131492990;
  
  public static int dialog_normal2 = 2131492991;
  
  public static int dialog_privacy = 2131492992;
  
  public static int dialog_request_carme_permission = 2131492993;
  
  public static int dialog_request_permission = 2131492994;
  
  public static int dialog_save_failed = 2131492995;
  
  public static int dialog_scan_qr_code = 2131492996;
  
  public static int dialog_send_email = 2131492997;
  
  public static int dialog_send_email_success = 2131492998;
  
  public static int dialog_setup = 2131492999;
  
  public static int dialog_share = 2131493000;
  
  public static int dialog_update = 2131493001;
  
  /**
   * Holds 2131493004, three above dialog_update. The twelve fragment_ fields then run without a
   * gap to fragment_second at 2131493015.
   */
  public static int fragment_adb_wifi = 2131493004;
  
  public static int fragment_app = 2131493005;
  
  public static int fragment_cast_screen_u_s_b = 2131493006;
  
  public static int fragment_cast_screen_wi_fi = 2131493007;
  
  public static int fragment_file_receive = 2131493008;
  
  public static int fragment_file_send = 2131493009;
  
  public static int fragment_file_trans = 2131493010;
  
  public static int fragment_first = 2131493011;
  
  public static int fragment_home_page = 2131493012;
  
  public static int fragment_mine = 2131493013;
  
  public static int fragment_qr_code = 2131493014;
  
  public static int fragment_second = 2131493015;
  
  /**
   * The 17 item_ fields fill 2131493019 to 2131493035 without a gap, starting four above
   * fragment_second.
   */
  public static int item_add_more = 2131493019;
  
  public static int item_audio = 2131493020;
  
  public static int item_benefit = 2131493021;
  
  public static int item_device = 2131493022;
  
  public static int item_device_file_tran = 2131493023;
  
  public static int item_feature = 2131493024;
  
  public static int item_file_transfer = 2131493025;
  
  public static int item_mail_box_name = 2131493026;
  
  public static int item_order = 2131493027;
  
  public static int item_photo_list = 2131493028;
  
  public static int item_product = 2131493029;
  
  public static int item_product_new = 2131493030;
  
  public static int item_receive_file = 2131493031;
  
  public static int item_selected_file = 2131493032;
  
  public static int item_selected_uri = 2131493033;
  
  public static int item_video = 2131493034;
  
  public static int item_website = 2131493035;
  
  /**
   * The 11 layout_ fields fill 2131493042 to 2131493052 without a gap.
   */
  public static int layout_card_available = 2131493042;
  
  public static int layout_compose = 2131493043;
  
  public static int layout_feature_parent = 2131493044;
  
  public static int layout_feature_second = 2131493045;
  
  public static int layout_ime = 2131493046;
  
  public static int layout_keyboard_parent = 2131493047;
  
  public static int layout_keyboard_second = 2131493048;
  
  public static int layout_monitor = 2131493049;
  
  public static int layout_music_player = 2131493050;
  
  public static int layout_my_jzvd = 2131493051;
  
  public static int layout_result_txt = 2131493052;
  
  /**
   * Holds 2131493104, 52 above layout_result_txt (2131493052). This is the widest gap between
   * neighbouring fields in this class.
   */
  public static int mytopbar_layout = 2131493104;
  
  public static int notification_layout = 2131493107;
  
  /**
   * The eight suspension_ fields take 2131493139 to 2131493146, and view_added_service and
   * view_loading follow directly at 2131493147 and 2131493148.
   */
  public static int suspension_add = 2131493139;
  
  public static int suspension_direct = 2131493140;
  
  public static int suspension_fire = 2131493141;
  
  public static int suspension_focus = 2131493142;
  
  public static int suspension_keyboard = 2131493143;
  
  public static int suspension_refreshscreen = 2131493144;
  
  public static int suspension_transparent = 2131493145;
  
  public static int suspension_virtual_keyboard = 2131493146;
  
  public static int view_added_service = 2131493147;
  
  public static int view_loading = 2131493148;
  
  /**
   * Private and empty, so no instance can be created; the class is used only through its static
   * fields.
   */
  private R$layout() {}
}
