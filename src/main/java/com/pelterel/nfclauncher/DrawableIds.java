/*
 * Static int ID constants, one per name, with no methods or state, so callers pass and compare
 * them by value. Values share the prefix 0x7f02 and rise one step per entry in alphabetical name
 * order, starting with ad at 0x7f020000 (2130837504 in decimal). The one entry out of sequence is
 * translucent_background_hide at 0x7f02007d: it sits alphabetically between text_tmap and w_bg but
 * takes the value after weather_42, the highest of the others.
 */
package com.pelterel.nfclauncher;

public final class DrawableIds {
  /**
   * 0x7f020000 stays positive as a Java int because its top byte, 0x7f, is below 0x80; ad_1 on the
   * next line is one step higher.
   */
  public static final int ad = 0x7f020000;
  public static final int ad_1 = 0x7f020001;
  public static final int audio_icon = 0x7f020002;
  public static final int audio_icon_off = 0x7f020003;
  public static final int bluetooth_icon = 0x7f020004;
  /**
   * Names with a _p suffix sort straight after their base name, so each pair differs by one, e.g.
   * btn_bf 0x7f020005 and btn_bf_p 0x7f020006.
   */
  public static final int btn_bf = 0x7f020005;
  public static final int btn_bf_p = 0x7f020006;
  public static final int btn_close = 0x7f020007;
  public static final int btn_close_p = 0x7f020008;
  public static final int btn_guide = 0x7f020009;
  public static final int btn_guide_p = 0x7f02000a;
  public static final int btn_manual_close = 0x7f02000b;
  public static final int btn_manual_close_p = 0x7f02000c;
  public static final int btn_next = 0x7f02000d;
  public static final int btn_next_p = 0x7f02000e;
  public static final int btn_pop_bg = 0x7f02000f;
  public static final int btn_pop_bg_p = 0x7f020010;
  public static final int checkbox = 0x7f020011;
  public static final int checkbox_off = 0x7f020012;
  /**
   * ManualActivity builds its two-entry arrays from R.drawable names guide_h_01, guide_h_02,
   * guide_v_01 and guide_v_02, matching the four names here, valued 0x7f020013 to 0x7f020016.
   */
  public static final int guide_h_01 = 0x7f020013;
  public static final int guide_h_02 = 0x7f020014;
  public static final int guide_v_01 = 0x7f020015;
  public static final int guide_v_02 = 0x7f020016;
  public static final int h_bg = 0x7f020017;
  public static final int himart = 0x7f020018;
  public static final int ic_launcher = 0x7f020019;
  /**
   * Each _disable name follows its base name, so off_slider 0x7f02001a and off_slider_disable
   * 0x7f02001b differ by one, as do on_slider and on_slider_disable.
   */
  public static final int off_slider = 0x7f02001a;
  public static final int off_slider_disable = 0x7f02001b;
  public static final int on_slider = 0x7f02001c;
  public static final int on_slider_disable = 0x7f02001d;
  public static final int onetto_title = 0x7f02001e;
  /**
   * The ont_ icon entries also come in base and _p pairs one step apart, e.g. ont_call_icon
   * 0x7f02001f and ont_call_icon_p 0x7f020020.
   */
  public static final int ont_call_icon = 0x7f02001f;
  public static final int ont_call_icon_p = 0x7f020020;
  public static final int ont_charge_icon = 0x7f020021;
  public static final int ont_charge_icon_p = 0x7f020022;
  public static final int ont_contact_icon = 0x7f020023;
  public static final int ont_contact_icon_p = 0x7f020024;
  public static final int ont_empty_icon = 0x7f020025;
  public static final int ont_empty_icon_p = 0x7f020026;
  public static final int ont_msg_icon = 0x7f020027;
  public static final int ont_msg_icon_p = 0x7f020028;
  public static final int ont_setting_bg = 0x7f020029;
  public static final int ont_setting_icon = 0x7f02002a;
  public static final int ont_setting_icon_p = 0x7f02002b;
  /**
   * The ont_sub_ and ont_weather names keep the alphabetical one-step numbering, so
   * ont_weathe_position sorts and numbers before ont_weather_bg.
   */
  public static final int ont_sub_bg = 0x7f02002c;
  public static final int ont_sub_hor_line = 0x7f02002d;
  public static final int ont_sub_ver_line = 0x7f02002e;
  public static final int ont_tmap_icon = 0x7f02002f;
  public static final int ont_tmap_icon_p = 0x7f020030;
  public static final int ont_weathe_position = 0x7f020031;
  public static final int ont_weather_bg = 0x7f020032;
  public static final int ont_weather_bg2 = 0x7f020033;
  public static final int ont_weather_reset = 0x7f020034;
  public static final int pop_back = 0x7f020035;
  public static final int pop_buffering = 0x7f020036;
  public static final int radiobtn_off = 0x7f020037;
  public static final int radiobtn_on = 0x7f020038;
  /**
   * The fourteen selector_btn_ names run consecutively from 0x7f020039 to 0x7f020046;
   * LauncherButton shows R.drawable.selector_btn_empty whenever it holds no ApplicationInfo.
   */
  public static final int selector_btn_call = 0x7f020039;
  public static final int selector_btn_close = 0x7f02003a;
  public static final int selector_btn_contact = 0x7f02003b;
  public static final int selector_btn_empty = 0x7f02003c;
  public static final int selector_btn_handle = 0x7f02003d;
  public static final int selector_btn_manual = 0x7f02003e;
  public static final int selector_btn_manual_close = 0x7f02003f;
  public static final int selector_btn_manual_next = 0x7f020040;
  public static final int selector_btn_manual_prev = 0x7f020041;
  public static final int selector_btn_msg = 0x7f020042;
  public static final int selector_btn_popup = 0x7f020043;
  public static final int selector_btn_setting = 0x7f020044;
  public static final int selector_btn_slider = 0x7f020045;
  public static final int selector_btn_tmap = 0x7f020046;
  /**
   * The setting_ line names continue the sequence from 0x7f020047 to 0x7f02004b.
   */
  public static final int setting_btn_hor_line = 0x7f020047;
  public static final int setting_btn_ver_line = 0x7f020048;
  public static final int setting_sub_line = 0x7f020049;
  public static final int setting_sub_line2 = 0x7f02004a;
  public static final int setting_title_line = 0x7f02004b;
  /**
   * Six text_ names follow, 0x7f02004c to 0x7f020051, with text_tmap last in the one-step run
   * before the out-of-sequence entry below.
   */
  public static final int text_call = 0x7f02004c;
  public static final int text_charge = 0x7f02004d;
  public static final int text_contact = 0x7f02004e;
  public static final int text_msg = 0x7f02004f;
  public static final int text_setting = 0x7f020050;
  public static final int text_tmap = 0x7f020051;
  /**
   * Its value breaks the one-step run: w_bg on the next line is 0x7f020052, exactly one above
   * text_tmap, and this entry instead sits one above weather_42.
   */
  public static final int translucent_background_hide = 0x7f02007d;
  public static final int w_bg = 0x7f020052;
  /**
   * weather_01 to weather_42 are 42 consecutive values, 0x7f020053 to 0x7f02007c, so weather_n
   * equals 0x7f020052 + n; for n = 10 that gives 0x7f02005c, the value of weather_10.
   */
  public static final int weather_01 = 0x7f020053;
  public static final int weather_02 = 0x7f020054;
  public static final int weather_03 = 0x7f020055;
  public static final int weather_04 = 0x7f020056;
  public static final int weather_05 = 0x7f020057;
  public static final int weather_06 = 0x7f020058;
  public static final int weather_07 = 0x7f020059;
  public static final int weather_08 = 0x7f02005a;
  public static final int weather_09 = 0x7f02005b;
  public static final int weather_10 = 0x7f02005c;
  public static final int weather_11 = 0x7f02005d;
  public static final int weather_12 = 0x7f02005e;
  public static final int weather_13 = 0x7f02005f;
  public static final int weather_14 = 0x7f020060;
  public static final int weather_15 = 0x7f020061;
  public static final int weather_16 = 0x7f020062;
  public static final int weather_17 = 0x7f020063;
  public static final int weather_18 = 0x7f020064;
  public static final int weather_19 = 0x7f020065;
  public static final int weather_20 = 0x7f020066;
  public static final int weather_21 = 0x7f020067;
  public static final int weather_22 = 0x7f020068;
  public static final int weather_23 = 0x7f020069;
  public static final int weather_24 = 0x7f02006a;
  public static final int weather_25 = 0x7f02006b;
  public static final int weather_26 = 0x7f02006c;
  public static final int weather_27 = 0x7f02006d;
  public static final int weather_28 = 0x7f02006e;
  public static final int weather_29 = 0x7f02006f;
  public static final int weather_30 = 0x7f020070;
  public static final int weather_31 = 0x7f020071;
  public static final int weather_32 = 0x7f020072;
  public static final int weather_33 = 0x7f020073;
  public static final int weather_34 = 0x7f020074;
  public static final int weather_35 = 0x7f020075;
  public static final int weather_36 = 0x7f020076;
  public static final int weather_37 = 0x7f020077;
  public static final int weather_38 = 0x7f020078;
  public static final int weather_39 = 0x7f020079;
  public static final int weather_40 = 0x7f02007a;
  public static final int weather_41 = 0x7f02007b;
  public static final int weather_42 = 0x7f02007c;
}
