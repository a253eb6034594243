/*
 * Maps every string resource name to the int ID that Android's Resources.getString and
 * Context.getString turn into localized text at runtime; the class holds no text, only
 * identifiers. Each value starts with 0x7f13. Under Android's package, type and entry ID layout,
 * the top byte 0x7f marks the app's own package, the next byte 0x13 is the type shared by all
 * fields in this class, and the low 16 bits pick the entry. Callers read a field statically and
 * hand it to a resource lookup, so no call order is needed.
 */
package com.ellerix.mirrorto;

/**
 * A dollar sign is a legal Java identifier character, so R$string is an ordinary top-level class
 * name, and its fields are read as R$string.name without an instance.
 */
public final class R$string {
  /**
   * The entry part is the low 16 bits, so 0x7f13000f is entry 0x000f, that is 15. In this listing
   * the values climb as the names climb in character order, and an underscore sorts after digits
   * but before lowercase letters. The names opening with _1_ and _2_ do carry lower values than
   * about, which is at 0x7f130033.
   */
  public static int _1_connect_to_this_wi_fi_network = 0x7f13000f;

  /**
   * The field name is only a Java identifier. What the user sees is whatever text the resource
   * table holds for 0x7f130010, and the two need not match word for word.
   */
  public static int _1_deleting_an_account_is_irreversible_and_you_will_not_be_able_to_use_the_account_to_enjoy_products_and_services_please_be_careful = 0x7f130010;

  /**
   * Values are not contiguous: the field above is 0x7f130010 and this one is 0x7f130012. Adding 1
   * to one ID does not give the next field's ID, so read each field by name.
   */
  public static int _2_if_you_confirm_that_you_want_to_delete_your_account_please_check_your_account_email_and_fill_in_the_verification_code_to_ensure_that_it_is_your_own_action = 0x7f130012;

  public static int _2_open_this_link_in_the_browser = 0x7f130013;

  /**
   * about and title_about (0x7f13030c) are separate entries, so getString on one never returns the
   * other's text, even where the wording is the same.
   */
  public static int about = 0x7f130033;

  public static int about_desc_1 = 0x7f130034;

  public static int about_desc_2 = 0x7f130035;

  public static int accessibility = 0x7f130036;

  public static int accessibility_content = 0x7f130037;

  public static int accessibility_step1 = 0x7f130038;

  public static int accessibility_step2 = 0x7f130039;

  public static int accessibility_step3 = 0x7f13003a;

  public static int active = 0x7f13003b;

  public static int activity_flow = 0x7f13003c;

  public static int add_files = 0x7f13003d;

  public static int add_mirrorto_keyboard = 0x7f13003f;

  public static int add_mirrorto_keyboard_desc = 0x7f130040;

  public static int added = 0x7f130041;

  public static int after_that_you_can_enter_text_on_your_phone_from_your_computer = 0x7f130042;

  public static int agree = 0x7f130043;

  public static int allow = 0x7f130044;

  public static int anything_you_want_to_say = 0x7f130046;

  /**
   * Code that needs this label calls getString(R$string.app_name). If the running resource table
   * has no entry 0x7f130047, the platform throws Resources.NotFoundException rather than returning
   * null.
   */
  public static int app_name = 0x7f130047;

  public static int apple = 0x7f13004a;

  public static int apps = 0x7f13004b;

  public static int are_you_sure_to_log_out_this_account = 0x7f13004c;

  public static int audio = 0x7f13004d;

  public static int audio_input = 0x7f13004e;

  public static int audio_input_product = 0x7f13004f;

  public static int auto_play = 0x7f130050;

  public static int auto_renewal = 0x7f130051;

  public static int auto_renewal_agreenment = 0x7f130052;

  public static int auto_renewal_enable = 0x7f130053;

  public static int auto_renewal_text = 0x7f130054;

  public static int auto_sync_login_tip = 0x7f130055;

  public static int available = 0x7f130056;

  public static int back_to_login_in = 0x7f130057;

  public static int benefits = 0x7f130059;

  public static int browser = 0x7f130060;

  public static int browser_mirroring = 0x7f130061;

  public static int btn_delete_content = 0x7f130062;

  public static int btn_reset_content = 0x7f130063;

  public static int buy_now = 0x7f130064;

  public static int camera_permission_request_tip = 0x7f13006c;

  public static int cancel = 0x7f13006d;

  public static int cancel_error = 0x7f13006e;

  public static int cancel_subscribe_now = 0x7f13006f;

  public static int cancel_subscription = 0x7f130070;

  public static int cancel_successful = 0x7f130071;

  public static int cancel_the_transfer = 0x7f130072;

  public static int cast_video_text = 0x7f130073;

  public static int check_for_updates = 0x7f130077;

  public static int check_your_e_mail = 0x7f130078;

  public static int click_again_exit = 0x7f13007a;

  public static int click_the_another_devices = 0x7f13007b;

  public static int click_to_download = 0x7f13007c;

  public static int click_to_view_the_files_transferred_from_pc = 0x7f13007e;

  public static int clipboard_sync = 0x7f13007f;

  public static int close = 0x7f130080;

  public static int code_is_incorrect_please_enter_the_verification_code_received_by_your_email = 0x7f130083;

  public static int code_send_success = 0x7f130084;

  public static int code_will_send = 0x7f130085;

  /**
   * Like default_web_client_id, gcm_defaultSenderId, google_api_key and project_id further down,
   * this field holds only an ID. Whatever value the entry names is fetched at runtime through
   * getString and is never stored in this class.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130086;

  public static int completed = 0x7f1300b0;

  public static int completion = 0x7f1300b1;

  public static int computer = 0x7f1300b2;

  /**
   * Because these fields are non-final, they are not constant expressions, so case
   * R$string.confirm: in a switch does not compile. A handler that must tell IDs apart compares
   * them with == in an if chain instead.
   */
  public static int confirm = 0x7f1300b3;

  public static int confirm_your_account_email = 0x7f1300b4;

  public static int conflict = 0x7f1300b5;

  public static int conflicts = 0x7f1300b6;

  public static int connect_to_the = 0x7f1300b7;

  public static int connect_to_the_same_wi_fi = 0x7f1300b8;

  public static int connect_to_wifi_get_link = 0x7f1300b9;

  public static int connect_to_wifi_tips = 0x7f1300ba;

  public static int connect_to_wifi_to_get_the_link = 0x7f1300bb;

  public static int connect_wi_fi = 0x7f1300bc;

  public static int connection_failed = 0x7f1300bd;

  public static int connection_failed_please_retry = 0x7f1300be;

  public static int connection_failed_tip_pc = 0x7f1300bf;

  public static int connection_guide = 0x7f1300c0;

  public static int connection_methods = 0x7f1300c1;

  public static int connection_playload = 0x7f1300c2;

  public static int contact_support = 0x7f1300c3;

  /**
   * copy, copy_success_tip and toast_copy are three distinct entries (0x7f1300c4, 0x7f1300c5 and
   * 0x7f130311), so a screen gets its text only from whichever of these fields it passes.
   */
  public static int copy = 0x7f1300c4;

  public static int copy_success_tip = 0x7f1300c5;

  public static int copyright_2023 = 0x7f1300c7;

  public static int create_account = 0x7f1300c8;

  public static int default_web_client_id = 0x7f1300cb;

  public static int delete_account = 0x7f1300cd;

  public static int desktop = 0x7f1300d1;

  public static int desktop_version = 0x7f1300d2;

  public static int device = 0x7f1300d4;

  public static int disable_buy_tip = 0x7f1300d5;

  public static int disabled = 0x7f1300d6;

  public static int disagree_and_withdraw = 0x7f1300d7;

  public static int discard = 0x7f1300d8;

  public static int discard_changes_and_go_back = 0x7f1300d9;

  public static int disconnect = 0x7f1300da;

  public static int discover_the_new_version = 0x7f1300db;

  public static int dissubscribe_google_title = 0x7f1300dc;

  public static int do_not_have_a_account = 0x7f1300dd;

  public static int dont_allow = 0x7f1300de;

  public static int down_tip = 0x7f1300df;

  public static int down_url = 0x7f1300e0;

  public static int download_desktop_version = 0x7f1300e1;

  public static int download_link = 0x7f1300e2;

  public static int download_now = 0x7f1300e3;

  public static int email = 0x7f1300e5;

  public static int email_has_send = 0x7f1300e6;

  public static int email_no_longer = 0x7f1300e7;

  public static int end_mirroring = 0x7f1300e8;

  public static int enjoy_all_the_features = 0x7f1300e9;

  public static int enter_contact_email_address = 0x7f1300ea;

  public static int enter_email = 0x7f1300eb;

  public static int enter_invitation_code = 0x7f1300ec;

  public static int enter_name = 0x7f1300ed;

  public static int enter_psw = 0x7f1300ee;

  public static int enter_your_email_here = 0x7f1300ef;

  public static int entitlement = 0x7f1300f0;

  public static int eula = 0x7f1300f3;

  public static int exits = 0x7f1300f4;

  public static int expired_benefits = 0x7f1300f5;

  public static int expires_title = 0x7f1300f6;

  public static int facebook_app_id = 0x7f1300fa;

  public static int facebook_client_token = 0x7f1300fb;

  public static int fail_connect = 0x7f1300fc;

  public static int fail_connect_tips = 0x7f1300fd;

  public static int failed = 0x7f1300fe;

  public static int failed_to_send = 0x7f1300ff;

  public static int fb_login_protocol_scheme = 0x7f130103;

  public static int featrue_desc_1 = 0x7f130104;

  /**
   * Resources.getIdentifier can find these at runtime by name, for example
   * getIdentifier("feature_desc_" + n, "string", packageName) for n from 2 to 8. It returns 0 when
   * no string of that name exists, so a loop built that way must check for 0 before calling
   * getString.
   */
  public static int feature_desc_2 = 0x7f130105;

  public static int feature_desc_3 = 0x7f130106;

  public static int feature_desc_4 = 0x7f130107;

  public static int feature_desc_5 = 0x7f130108;

  public static int feature_desc_6 = 0x7f130109;

  public static int feature_desc_7 = 0x7f13010a;

  public static int feature_desc_8 = 0x7f13010b;

  public static int features = 0x7f13010c;

  public static int feedback = 0x7f13010d;

  public static int feedback_to_support = 0x7f13010e;

  public static int file_details = 0x7f13010f;

  public static int file_permission = 0x7f130110;

  public static int file_sending_completed = 0x7f130111;

  public static int file_transfer = 0x7f130112;

  public static int files_management = 0x7f130113;

  public static int first_fragment_label = 0x7f130114;

  public static int first_name = 0x7f130115;

  public static int first_name_no_longer = 0x7f130116;

  public static int follow_the_instructions = 0x7f130117;

  public static int friend_s_rewards = 0x7f130119;

  public static int friends_register = 0x7f13011a;

  public static int full_feature = 0x7f13011b;

  public static int gcm_defaultSenderId = 0x7f13011c;

  public static int get = 0x7f13011d;

  public static int get_more_benefits = 0x7f13011e;

  public static int get_more_features_now = 0x7f13011f;

  public static int get_success_tip = 0x7f130120;

  public static int get_success_tip_trial = 0x7f130121;

  public static int go_settings = 0x7f130122;

  public static int go_to_connect = 0x7f130123;

  public static int go_to_download = 0x7f130124;

  public static int go_to_settings = 0x7f130125;

  /**
   * goit, got_it and ok are three separate entries, at 0x7f130126, 0x7f13012c and 0x7f130252.
   * Swapping one field for another changes the ID and so can change the text shown.
   */
  public static int goit = 0x7f130126;

  public static int google = 0x7f130127;

  public static int google_api_key = 0x7f130128;

  public static int google_app_id = 0x7f130129;

  public static int google_crash_reporting_api_key = 0x7f13012a;

  public static int google_storage_bucket = 0x7f13012b;

  public static int got_it = 0x7f13012c;

  public static int guide = 0x7f13012d;

  public static int guide_steps = 0x7f13012e;

  public static int guide_wifi = 0x7f13012f;

  public static int has_expired = 0x7f130130;

  public static int hello_blank_fragment = 0x7f130131;

  public static int help = 0x7f130132;

  public static int hint_feedback = 0x7f130134;

  public static int hocerball_content = 0x7f130135;

  public static int hocerball_title = 0x7f130136;

  public static int how_mirror_desc = 0x7f130137;

  public static int how_to_cancel_renewal = 0x7f130138;

  public static int how_to_mirror = 0x7f130139;

  public static int how_to_stream = 0x7f13013a;

  public static int install_and_launch_mirrorto_on_your_pc = 0x7f130140;

  public static int install_mirrorto_on_pc = 0x7f130141;

  public static int invalid_code = 0x7f130142;

  public static int invitation_code = 0x7f130143;

  public static int invitation_gifts = 0x7f130144;

  public static int invite_friends = 0x7f130145;

  public static int invite_friends_now = 0x7f130146;

  /**
   * The first read of any field here, such as this one, initializes R$string exactly once. The JVM
   * runs every field initializer in the class before that read returns, so ordinary reads never
   * see a field still at its default of 0.
   */
  public static int invite_your_friends = 0x7f130147;

  public static int invite_your_friends_and_you_both_get_rewarded = 0x7f130148;

  public static int invited = 0x7f130149;

  public static int is_member_tip = 0x7f13014a;

  public static int join_now = 0x7f13014c;

  public static int join_vip_for_more_benefits = 0x7f13014d;

  public static int keyboard_custom_desc = 0x7f13014e;

  public static int keyboard_direct_desc = 0x7f13014f;

  public static int keyboard_fire_desc = 0x7f130150;

  public static int keyboard_help = 0x7f130151;

  public static int keyboard_input_guide = 0x7f130152;

  public static int keyboard_mapping = 0x7f130153;

  public static int keyboard_sight_desc = 0x7f130154;

  public static int keyboard_title = 0x7f130155;

  public static int learn_more = 0x7f130156;

  public static int live_streaming = 0x7f130160;

  /**
   * log_out (0x7f130161) and logout (0x7f13016e) differ only by an underscore, yet they are
   * separate entries. The ID decides the text, so code must use the one it means.
   */
  public static int log_out = 0x7f130161;

  public static int login = 0x7f130162;

  public static int login_email_exists = 0x7f130163;

  public static int login_email_incorrect = 0x7f130164;

  public static int login_email_no_exist = 0x7f130165;

  public static int login_email_valid = 0x7f130166;

  public static int login_expired = 0x7f130167;

  public static int login_is_required_for = 0x7f130168;

  public static int login_page_tip1 = 0x7f130169;

  public static int login_policy_eula = 0x7f13016a;

  public static int login_psw_length_valid = 0x7f13016b;

  public static int login_psw_valid = 0x7f13016c;

  public static int login_pwd_valid = 0x7f13016d;

  public static int logout = 0x7f13016e;

  public static int lorem_ipsum = 0x7f13016f;

  /**
   * The step from lorem_ipsum at 0x7f13016f to this field at 0x7f1301b9 is 0x4a, that is 74, not
   * 1. Neighbouring fields can sit far apart in value.
   */
  public static int main_menu_tv = 0x7f1301b9;

  public static int main_more_func_camera = 0x7f1301ba;

  public static int main_more_func_file_transfer = 0x7f1301bb;

  public static int main_more_func_input_keyboard = 0x7f1301bc;

  public static int main_more_func_white_board = 0x7f1301bd;

  public static int main_service_desc = 0x7f1301be;

  public static int manually_connect = 0x7f1301bf;

  public static int me = 0x7f1301d6;

  public static int media_permissions_dialog_content = 0x7f1301d7;

  public static int mine_feedback = 0x7f1301d8;

  public static int mirror = 0x7f1301d9;

  public static int mirror_desc1 = 0x7f1301da;

  public static int mirror_desc2 = 0x7f1301db;

  public static int mirror_fun = 0x7f1301dc;

  public static int mirror_title = 0x7f1301dd;

  public static int mirror_to_browser = 0x7f1301de;

  public static int mirror_to_pc_mac = 0x7f1301df;

  public static int mirror_without_cable = 0x7f1301e0;

  public static int mirroring = 0x7f1301e1;

  public static int mirrorto_keyboard = 0x7f1301e2;

  public static int mon = 0x7f1301e3;

  /**
   * Values here follow character-by-character name order. month1 (0x7f1301e4) comes before month12
   * (0x7f1301e5), because month1 is a prefix of month12. month12 comes before month3 (0x7f1301e6),
   * because at the sixth character 1 sorts before 3. Code that maps a count of 1, 3 or 12 to one
   * of these must do so field by field, since 12 falls between 1 and 3 here.
   */
  public static int month1 = 0x7f1301e4;

  public static int month12 = 0x7f1301e5;

  public static int month3 = 0x7f1301e6;

  public static int more_functions = 0x7f1301e7;

  public static int more_order_to_com = 0x7f1301e8;

  public static int mouse_control = 0x7f1301e9;

  public static int mouse_control_guide = 0x7f1301ea;

  public static int mouse_control_home = 0x7f1301eb;

  public static int mouse_sensitivity = 0x7f1301ec;

  /**
   * music (0x7f13022b) is 0x3f, that is 63, above mouse_sensitivity (0x7f1301ec). music and
   * music_title are adjacent but still separate entries.
   */
  public static int music = 0x7f13022b;

  public static int music_title = 0x7f13022c;

  public static int my_benefits = 0x7f13022d;

  public static int my_invitation_code = 0x7f13022e;

  public static int my_order = 0x7f13022f;

  public static int my_rewards = 0x7f130230;

  public static int my_rewards_tip = 0x7f130231;

  public static int next = 0x7f130238;

  public static int no = 0x7f130239;

  public static int no_connectable_computer_found = 0x7f13023a;

  public static int no_content = 0x7f13023b;

  public static int no_devices_found_for_transfer_please_check_your_network_status = 0x7f13023c;

  public static int no_more_popups = 0x7f13023d;

  public static int no_privileges_available = 0x7f13023e;

  public static int not_connected = 0x7f130240;

  public static int not_connected_to_wifi = 0x7f130241;

  public static int not_network = 0x7f130242;

  public static int not_started = 0x7f130244;

  public static int note = 0x7f130245;

  public static int number_of_files = 0x7f130249;

  /**
   * ok is 0x7f130252, which appears as 2131952210 when an ID is printed as a decimal int, for
   * instance through String.valueOf in a log line. Converting it back to hex matches it against
   * this table.
   */
  public static int ok = 0x7f130252;

  public static int one_click_pitching = 0x7f130253;

  public static int or_log_in_with = 0x7f130255;

  public static int or_use_your_phone_to_scan = 0x7f130256;

  public static int order_date = 0x7f130257;

  public static int order_number = 0x7f130258;

  public static int other_product_has_right = 0x7f130259;

  public static int over_pc_num = 0x7f13025a;

  /**
   * password, like enter_psw and login_pwd_valid, is only a resource ID. It stores no credential,
   * just the number 0x7f13025b.
   */
  public static int password = 0x7f13025b;

  public static int pay_cancel = 0x7f130261;

  public static int pay_to_unlock_all_features = 0x7f130262;

  public static int payment_successful = 0x7f130263;

  public static int pc = 0x7f130264;

  public static int pc_guide_btn_text = 0x7f130265;

  public static int pc_search_result_empty = 0x7f130266;

  public static int pc_title = 0x7f130267;

  public static int pc_via_usb = 0x7f130268;

  public static int pc_via_wifi = 0x7f130269;

  public static int permanent = 0x7f13026a;

  public static int permanently_delete_your_account_and_personal_data = 0x7f13026b;

  public static int permission_content = 0x7f13026c;

  public static int permission_title = 0x7f13026d;

  public static int photo = 0x7f13026e;

  public static int please_check_the_terms_of_service = 0x7f13026f;

  public static int please_complete_the_above_steps_to_start_mirroring = 0x7f130270;

  public static int please_connect_to_the_same_wifi_network = 0x7f130271;

  public static int please_enter_a_valid_email_address = 0x7f130272;

  public static int please_enter_the_correct_password = 0x7f130273;

  public static int please_follow_the_steps_on_the_device_you_want_to_mirror_to = 0x7f130274;

  public static int please_install_and_open_ellerix_mirrorto_on_your_computer_and_scan_the_qr_code_on_the_computer_to_connect = 0x7f130275;

  public static int please_launch_and_open = 0x7f130276;

  public static int please_login = 0x7f130277;

  public static int please_manager_info = 0x7f130278;

  public static int please_select_a_file_first = 0x7f130279;

  public static int policy = 0x7f13027a;

  public static int position_pre_size = 0x7f13027b;

  public static int previous = 0x7f13027c;

  public static int privacy_desc_1 = 0x7f13027f;

  public static int privacy_desc_2 = 0x7f130280;

  public static int privacy_desc_3 = 0x7f130281;

  public static int privacy_terms = 0x7f130282;

  public static int product_name = 0x7f130283;

  /**
   * Android does not promise that resource IDs stay the same from one build to the next, so a
   * value such as 0x7f130284 should not be written to disk or sent elsewhere. If it must outlive
   * the process, store the name project_id and resolve it with getIdentifier.
   */
  public static int project_id = 0x7f130284;

  public static int psw_contans_special = 0x7f130285;

  public static int qr_code = 0x7f130286;

  public static int rate_us = 0x7f130289;

  public static int receive = 0x7f13028a;

  public static int received_files = 0x7f13028b;

  public static int record_audio_permission = 0x7f13028c;

  public static int record_camera_permission = 0x7f13028d;

  public static int record_screen_permission = 0x7f13028e;

  public static int refresh_again = 0x7f13028f;

  public static int register_page_tip1 = 0x7f130290;

  public static int remove_watermark = 0x7f130291;

  public static int renew = 0x7f130292;

  public static int request_location_permission = 0x7f130294;

  public static int request_mirror_to_tip = 0x7f130295;

  public static int request_notification_permission = 0x7f130296;

  public static int reselect = 0x7f130297;

  public static int resend_failed_files = 0x7f130298;

  public static int retry = 0x7f130299;

  public static int return_again_will_leave_mirrorto = 0x7f13029a;

  public static int reward_arrives = 0x7f13029b;

  public static int save = 0x7f1302a3;

  public static int scan = 0x7f1302a5;

  public static int scan_the_qr_code = 0x7f1302a6;

  public static int scan_the_qr_code_on_the_computer_to_connect = 0x7f1302a7;

  public static int scan_to_connect = 0x7f1302a8;

  public static int screen_connect = 0x7f1302a9;

  public static int screen_mirroring = 0x7f1302aa;

  public static int screen_quality = 0x7f1302ab;

  public static int screen_recorder = 0x7f1302ac;

  public static int screen_recording = 0x7f1302ad;

  public static int screen_time = 0x7f1302ae;

  public static int search_again = 0x7f1302af;

  public static int searching_for_a_connectable_computer = 0x7f1302b2;

  public static int second_fragment_label = 0x7f1302b5;

  public static int select_a_plan = 0x7f1302b6;

  public static int select_the_device_to_transfer_files = 0x7f1302b7;

  public static int select_tv_device_dialog_step_1_title = 0x7f1302b8;

  public static int select_tv_device_dialog_step_2_title = 0x7f1302b9;

  public static int select_tv_device_dialog_title = 0x7f1302ba;

  public static int selected_files = 0x7f1302bc;

  public static int send = 0x7f1302bd;

  public static int send_email_fail = 0x7f1302be;

  public static int send_failed = 0x7f1302bf;

  public static int send_success = 0x7f1302c0;

  public static int send_success_text = 0x7f1302c1;

  public static int sending_files = 0x7f1302c2;

  public static int service_agreement_and_privacy_policy = 0x7f1302c3;

  public static int set_up_path = 0x7f1302c5;

  public static int setting_up_on_your_phone = 0x7f1302c6;

  public static int settings = 0x7f1302c7;

  public static int share_and_get_gifts = 0x7f1302c8;

  /**
   * share_submit (0x7f1302c9) and submit (0x7f1302f1) are separate entries that may resolve to
   * equal text. Comparing the strings getString returns does not show which field was used, so
   * compare the int IDs when the source matters.
   */
  public static int share_submit = 0x7f1302c9;

  public static int share_with_your_friend = 0x7f1302ca;

  public static int sign_in = 0x7f1302cd;

  public static int sign_up = 0x7f1302ce;

  public static int sign_up_not_have_account = 0x7f1302cf;

  public static int signup_note = 0x7f1302d0;

  public static int skip = 0x7f1302d1;

  /**
   * Every value here stays below 0x80000000 because the top byte is 0x7f, so each ID is a positive
   * int. For example, start at 0x7f1302e3 is 2131952355 in decimal.
   */
  public static int start = 0x7f1302e3;

  public static int start_mirroring = 0x7f1302e4;

  public static int start_time = 0x7f1302e5;

  public static int starting_at_only_month = 0x7f1302e6;

  public static int steps = 0x7f1302eb;

  /**
   * A Java field cannot be named switch, which is a reserved word. This entry is reached as
   * str_switch, and getIdentifier looks it up by that same name.
   */
  public static int str_switch = 0x7f1302ec;

  public static int stream_desc = 0x7f1302ed;

  public static int stream_to = 0x7f1302ee;

  public static int sub_status_active = 0x7f1302ef;

  public static int sub_status_cancel = 0x7f1302f0;

  public static int submit = 0x7f1302f1;

  public static int success = 0x7f1302f2;

  public static int supported_devices = 0x7f1302f3;

  public static int switch_to_mirrorto_keyboard = 0x7f1302f5;

  public static int switched = 0x7f1302f6;

  public static int tap_to_get_the_wifi_name = 0x7f1302f8;

  /**
   * term, terms, terms_conditions and terms_of_service are four distinct entries, from 0x7f1302fa
   * to 0x7f1302fd. Whatever shows them displays the text that belongs to the field it was handed.
   */
  public static int term = 0x7f1302fa;

  public static int terms = 0x7f1302fb;

  public static int terms_conditions = 0x7f1302fc;

  public static int terms_of_service = 0x7f1302fd;

  public static int the_following_list_shows_the_files_you_have_received_via_wireless_transfer_only = 0x7f1302fe;

  public static int the_license_will_be_automatically = 0x7f1302ff;

  public static int the_receiving_device_has_refused_please_check_the_device = 0x7f130300;

  public static int the_receiving_device_is_in_the_process_of_transferring_please_try_again_later = 0x7f130301;

  public static int this_is_the_newest_version = 0x7f130302;

  public static int this_method_requires_a_usb_cable_to_connect_the_phone_and_the_computer = 0x7f130303;

  public static int this_method_requires_wifi = 0x7f130304;

  public static int tip_accessibility = 0x7f130305;

  public static int tip_email_has_rights = 0x7f130306;

  public static int tip_qrcode_error = 0x7f130307;

  public static int tips = 0x7f130308;

  public static int title_about = 0x7f13030c;

  public static int title_activity_selected_files = 0x7f13030d;

  public static int to_browser = 0x7f13030e;

  public static int to_pc_mac = 0x7f13030f;

  public static int to_tv = 0x7f130310;

  public static int toast_copy = 0x7f130311;

  public static int total_size = 0x7f130314;

  public static int total_text = 0x7f130315;

  public static int transfer_succeeded = 0x7f130316;

  public static int transparency = 0x7f130317;

  public static int turn_off_screen = 0x7f130318;

  public static int turn_on = 0x7f130319;

  public static int tv_continue = 0x7f13031a;

  public static int tv_main_cast_content = 0x7f13031b;

  public static int tv_main_cast_title = 0x7f13031c;

  public static int tv_main_connected_tv = 0x7f13031d;

  public static int tv_main_mirror_content = 0x7f13031e;

  public static int tv_main_mirror_title = 0x7f13031f;

  public static int tv_main_title = 0x7f130320;

  public static int um_chanel = 0x7f130321;

  /**
   * Like every field here, um_key is a non-final public static. An assignment anywhere, such as
   * R$string.um_key = 0, would change the ID that every later reader passes to getString. Its
   * initializer sets the value only once, at class initialization.
   */
  public static int um_key = 0x7f130322;

  public static int update = 0x7f130323;

  public static int update_now = 0x7f130324;

  public static int upgrade = 0x7f130325;

  public static int upgrade_now = 0x7f130326;

  public static int usb = 0x7f130327;

  public static int usb_bg_desc = 0x7f130328;

  public static int usb_desc = 0x7f130329;

  public static int usd = 0x7f13032a;

  public static int use_a_usb_cable = 0x7f13032b;

  public static int use_it = 0x7f13032c;

  public static int use_with_desktop = 0x7f13032d;

  public static int use_with_desktop_version = 0x7f13032e;

  public static int verification_code = 0x7f13032f;

  public static int version = 0x7f130330;

  public static int video = 0x7f130331;

  public static int view_more_benefits = 0x7f130333;

  public static int view_more_member_benefits = 0x7f130334;

  public static int view_my_benefits = 0x7f130335;

  public static int view_my_benefits_delete = 0x7f130336;

  public static int vip_privileges = 0x7f130337;

  public static int wait_connect = 0x7f130338;

  public static int waiting_connect = 0x7f130339;

  public static int waiting_for_receiving_device_to_allow = 0x7f13033a;

  public static int we_can_send_you_a_download_link_directly_to_your_email = 0x7f13033c;

  public static int we_have_sent_a_download_link_to_your_e_mail_address = 0x7f13033d;

  public static int we_need_your_commnets = 0x7f13033e;

  public static int we_will_send_a_download_link_for_the_desktop_software_to_your_email_address = 0x7f13033f;

  /**
   * getString resolves welcome against the current configuration, so the same ID can yield
   * different text under different locales. Code must not compare the result with a literal in one
   * language.
   */
  public static int welcome = 0x7f130340;

  public static int welcome_to_mirrorto = 0x7f130341;

  public static int whiteboard = 0x7f130342;

  public static int whiteboard_presentation = 0x7f130343;

  public static int wifi = 0x7f130344;

  public static int wifi_desc = 0x7f130345;

  public static int wifi_desc1 = 0x7f130346;

  public static int wifi_search_result_empty = 0x7f130347;

  public static int wifi_searching_tips = 0x7f130348;

  public static int will_expire = 0x7f130349;

  public static int wired_screen_mirroring = 0x7f13034a;

  public static int wireless = 0x7f13034b;

  public static int wireless_connection_relies_on_the_same_wi_fi_for_mirroring_you_can_also_connect_your_phone_to_your_computer_s_hotspot = 0x7f13034c;

  /**
   * yes (0x7f13034d) and no (0x7f130239) lie far apart because the values follow name order, not
   * meaning, so nothing links one to the other numerically.
   */
  public static int yes = 0x7f13034d;

  public static int you_can_transfer_files_from_pc_to_mobile_phone = 0x7f13034e;

  public static int your_account_has_been_successfully_deleted = 0x7f13034f;

  public static int your_account_has_other_products_right = 0x7f130350;

  public static int your_account_still_has_valid_rights = 0x7f130351;

  /**
   * your_email, at 0x7f130352 or entry 850, has the highest value here. No string ID can equal a
   * mipmap ID such as 0x7f0f0000 or nav_graph at 0x7f100000, because the second byte, 0x13,
   * differs from 0x0f and 0x10.
   */
  public static int your_email = 0x7f130352;

  /**
   * The private constructor stops new R$string() from compiling in any other class, so other code
   * reaches the fields statically.
   */
  private R$string() {
  }
}
