/*
 * Maps each mipmap image resource name to the int ID that Android resolves to an image at runtime,
 * for passing to calls such as Resources.getDrawable. All IDs share the 0x7f0f prefix and run from
 * 0x7f0f0000 to 0x7f0f0014 in listing order.
 */
package com.ellerix.mirrorto;

public final class R$mipmap {
  /**
   * The fields are non-final, so they are not constant expressions and cannot serve as switch case
   * labels.
   */
  public static int back = 0x7f0f0000;

  public static int background_equipment_phone = 0x7f0f0001;

  public static int device_connect_success = 0x7f0f0002;

  public static int ic_keybord_switch = 0x7f0f0003;

  public static int icon_click_turn_off = 0x7f0f0004;

  public static int icon_default_turn_off = 0x7f0f0005;

  public static int icon_disconnect = 0x7f0f0006;

  public static int icon_help = 0x7f0f0007;

  public static int icon_keyboard_delete_click = 0x7f0f0008;

  public static int icon_keyboard_help_click = 0x7f0f0009;

  public static int icon_keyboard_reset_click = 0x7f0f000a;

  public static int icon_logo = 0x7f0f000b;

  public static int icon_mute = 0x7f0f000c;

  public static int icon_play = 0x7f0f000d;

  public static int icon_splash_back = 0x7f0f000e;

  public static int icon_splash_text = 0x7f0f000f;

  public static int icon_switch_ime = 0x7f0f0010;

  public static int image_not_connected = 0x7f0f0011;

  public static int image_success = 0x7f0f0012;

  public static int keyboard_focus = 0x7f0f0013;

  public static int keyboard_focus_prohibit = 0x7f0f0014;

  private R$mipmap() {
  }
}
