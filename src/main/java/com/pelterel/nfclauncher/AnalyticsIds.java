/*
 * Two static int ID constants, 0x7f070000 and 0x7f070001, sharing prefix 0x7f07.
 */
package com.pelterel.nfclauncher;

public final class AnalyticsIds {
  public static final int ga_autoActivityTracking = 0x7f070000;
  public static final int ga_reportUncaughtExceptions = 0x7f070001;
}
