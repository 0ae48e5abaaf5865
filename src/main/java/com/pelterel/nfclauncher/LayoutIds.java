/*
 * Sixteen static int ID constants, numbered one step apart from 0x7f030000 to 0x7f03000f in
 * alphabetical name order, with no methods or state.
 */
package com.pelterel.nfclauncher;

public final class LayoutIds {
  public static final int activity_main = 0x7f030000;
  public static final int activity_manual = 0x7f030001;
  public static final int activity_popup_base = 0x7f030002;
  public static final int activity_webview = 0x7f030003;
  public static final int dialog_auto_popup = 0x7f030004;
  public static final int dialog_cus_popup = 0x7f030005;
  public static final int dialog_wait_popup = 0x7f030006;
  public static final int dialog_webview_popup = 0x7f030007;
  public static final int item_app_grid = 0x7f030008;
  public static final int item_app_list = 0x7f030009;
  public static final int item_auto_app = 0x7f03000a;
  public static final int item_manual = 0x7f03000b;
  /**
   * LauncherButton inflates R.layout.layout_launcher_button and ManualActivity sets
   * R.layout.activity_manual, both names listed here.
   */
  public static final int layout_launcher_button = 0x7f03000c;
  public static final int layout_toast = 0x7f03000d;
  public static final int popup_app_list = 0x7f03000e;
  public static final int popup_setting = 0x7f03000f;
}
