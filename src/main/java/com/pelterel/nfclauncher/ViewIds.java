/*
 * Static int ID constants, one per name, with no methods or state. Names are declared in
 * alphabetical order, but values do not follow that order; they lie between 0x7f0b0000 and
 * 0x7f0b0060. Many names come in _h and _v pairs whose values are far apart.
 */
package com.pelterel.nfclauncher;

public final class ViewIds {
  /**
   * alert_body 0x7f0b0035 and alert_title 0x7f0b0036 are adjacent here, though most neighbouring
   * names are not.
   */
  public static final int alert_body = 0x7f0b0035;
  public static final int alert_title = 0x7f0b0036;
  /**
   * In this _h and _v pair the values differ by 0x16: 0x7f0b000c against 0x7f0b0022.
   */
  public static final int btn_addr_h = 0x7f0b000c;
  public static final int btn_addr_v = 0x7f0b0022;
  public static final int btn_app_cancel = 0x7f0b0060;
  public static final int btn_bluetooth = 0x7f0b005b;
  public static final int btn_cancel = 0x7f0b0039;
  public static final int btn_close = 0x7f0b002e;
  /**
   * LauncherButton looks up R.id.btn_delete and sets the button as a click target, alongside
   * layout_main and img_icon.
   */
  public static final int btn_delete = 0x7f0b0044;
  public static final int btn_exec_app_auto = 0x7f0b0054;
  public static final int btn_exec_launcher = 0x7f0b004f;
  public static final int btn_exec_tmap_running = 0x7f0b0057;
  public static final int btn_handle_h = 0x7f0b0014;
  public static final int btn_handle_v = 0x7f0b002a;
  /**
   * The four numbered icon slots run consecutively within each orientation, 0x7f0b000f to
   * 0x7f0b0012 for _h and 0x7f0b0025 to 0x7f0b0028 for _v.
   */
  public static final int btn_icon_1_h = 0x7f0b000f;
  public static final int btn_icon_1_v = 0x7f0b0025;
  public static final int btn_icon_2_h = 0x7f0b0010;
  public static final int btn_icon_2_v = 0x7f0b0026;
  public static final int btn_icon_3_h = 0x7f0b0011;
  public static final int btn_icon_3_v = 0x7f0b0027;
  public static final int btn_icon_4_h = 0x7f0b0012;
  public static final int btn_icon_4_v = 0x7f0b0028;
  public static final int btn_manual = 0x7f0b004c;
  public static final int btn_msg_h = 0x7f0b000b;
  public static final int btn_msg_v = 0x7f0b0021;
  /**
   * btn_close 0x7f0b002e, btn_prev 0x7f0b002f and btn_next 0x7f0b0030 are consecutive;
   * ManualActivity registers click handling on all three names through R.id.
   */
  public static final int btn_next = 0x7f0b0030;
  public static final int btn_ok = 0x7f0b003a;
  public static final int btn_phone_h = 0x7f0b000a;
  public static final int btn_phone_v = 0x7f0b0020;
  public static final int btn_prev = 0x7f0b002f;
  public static final int btn_setting_h = 0x7f0b0015;
  public static final int btn_setting_v = 0x7f0b002b;
  public static final int btn_tmap_h = 0x7f0b0009;
  public static final int btn_tmap_v = 0x7f0b001f;
  public static final int dialog_webview = 0x7f0b003d;
  public static final int flipper = 0x7f0b0032;
  public static final int img_check = 0x7f0b0041;
  public static final int img_guide = 0x7f0b0042;
  public static final int img_icon = 0x7f0b003e;
  public static final int img_line = 0x7f0b004b;
  public static final int img_line2 = 0x7f0b004a;
  public static final int iv_addr_h = 0x7f0b000e;
  public static final int iv_addr_v = 0x7f0b0024;
  public static final int iv_advertise_h = 0x7f0b0016;
  public static final int iv_advertise_v = 0x7f0b002c;
  /**
   * iv_background holds the lowest value, 0x7f0b0000, even though it sits in the middle of the
   * alphabetical list.
   */
  public static final int iv_background = 0x7f0b0000;
  public static final int iv_bluetooth = 0x7f0b0059;
  public static final int iv_exec_app_auto = 0x7f0b0051;
  public static final int iv_exec_launcher = 0x7f0b004e;
  public static final int iv_exec_tmap_running = 0x7f0b0056;
  public static final int iv_line = 0x7f0b003c;
  public static final int iv_progress = 0x7f0b0037;
  /**
   * Not every pair keeps the 0x16 gap: iv_refresh goes from 0x7f0b0007 to 0x7f0b001b, and
   * iv_weather from 0x7f0b0005 to 0x7f0b001c.
   */
  public static final int iv_refresh_h = 0x7f0b0007;
  public static final int iv_refresh_v = 0x7f0b001b;
  public static final int iv_weather_h = 0x7f0b0005;
  public static final int iv_weather_v = 0x7f0b001c;
  public static final int layout_app_list = 0x7f0b005f;
  public static final int layout_app_select = 0x7f0b005e;
  public static final int layout_bluetooth = 0x7f0b0058;
  public static final int layout_body = 0x7f0b0040;
  public static final int layout_btns = 0x7f0b0038;
  public static final int layout_exec_app_auto = 0x7f0b0050;
  public static final int layout_exec_launcher = 0x7f0b004d;
  public static final int layout_exec_tmap_running = 0x7f0b0055;
  public static final int layout_handle_h = 0x7f0b0013;
  public static final int layout_handle_v = 0x7f0b0029;
  /**
   * layout_horizontal 0x7f0b0001 and layout_vertical 0x7f0b0017 are the second-lowest entries in
   * their orientations' runs of values.
   */
  public static final int layout_horizontal = 0x7f0b0001;
  /**
   * LauncherButton's onClick acts only when the clicked view's id equals R.id.layout_main.
   */
  public static final int layout_main = 0x7f0b0043;
  public static final int layout_popup_base = 0x7f0b0031;
  public static final int layout_root = 0x7f0b0048;
  public static final int layout_title = 0x7f0b0033;
  public static final int layout_toast = 0x7f0b0045;
  public static final int layout_vertical = 0x7f0b0017;
  public static final int layout_weather_h = 0x7f0b0002;
  public static final int layout_weather_v = 0x7f0b0018;
  public static final int ll_headset_container = 0x7f0b005c;
  public static final int ll_media_container = 0x7f0b005d;
  public static final int lv_list = 0x7f0b0049;
  /**
   * ManualActivity finds its ViewPager through R.id.pager_view, 0x7f0b002d here, just below
   * btn_close.
   */
  public static final int pager_view = 0x7f0b002d;
  public static final int totalview_bg = 0x7f0b003b;
  public static final int tv_addr_h = 0x7f0b000d;
  public static final int tv_addr_v = 0x7f0b0023;
  public static final int tv_app_auto = 0x7f0b0053;
  public static final int tv_bt_title = 0x7f0b005a;
  /**
   * The date, week and temperature _h entries take 0x7f0b0003, 0x7f0b0004 and 0x7f0b0006, with
   * iv_weather_h at 0x7f0b0005 between them.
   */
  public static final int tv_date_h = 0x7f0b0003;
  public static final int tv_date_v = 0x7f0b0019;
  public static final int tv_exec_app_auto_desc = 0x7f0b0052;
  public static final int tv_position_h = 0x7f0b0008;
  public static final int tv_position_v = 0x7f0b001e;
  public static final int tv_temperature_h = 0x7f0b0006;
  public static final int tv_temperature_v = 0x7f0b001d;
  public static final int tv_week_h = 0x7f0b0004;
  public static final int tv_week_v = 0x7f0b001a;
  public static final int txt_msg = 0x7f0b0047;
  public static final int txt_name = 0x7f0b003f;
  public static final int txt_title = 0x7f0b0046;
  /**
   * webview at 0x7f0b0034 is the last declared name but not the highest value; btn_app_cancel
   * holds 0x7f0b0060.
   */
  public static final int webview = 0x7f0b0034;
}
