/*
 * Six static int ID constants, numbered one step apart from 0x7f040000 in alphabetical name order,
 * with no methods or state.
 */
package com.pelterel.nfclauncher;

public final class AnimIds {
  public static final int advertise_anim = 0x7f040000;
  public static final int fade_in = 0x7f040001;
  public static final int fade_out = 0x7f040002;
  public static final int menu_up_in = 0x7f040003;
  public static final int menu_up_out = 0x7f040004;
  public static final int wait_rotate = 0x7f040005;
}
