package com.pelterel.nfclauncher;

/**
 * The only entry uses the 0x7f05 type prefix.
 */
public final class MiscIds {
  public static final int heart = 0x7f050000;
}
