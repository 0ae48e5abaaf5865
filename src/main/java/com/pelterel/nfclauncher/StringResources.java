/*
 * Holds two string resource ids as int constants fixed at compile time.
 */
package com.pelterel.nfclauncher;

/**
 * String resource ids.
 */
public final class StringResources {
    public static final int ga_trackingId = 0x7f060000;
    public static final int app_name = 0x7f060001;
}
