/*
 * Two consecutive static int ID constants starting at 0x7f080000, nothing else.
 */
package com.pelterel.nfclauncher;

public final class ColorIds {
  public static final int black_alpha_80 = 0x7f080000;
  public static final int translucent_back = 0x7f080001;
}
