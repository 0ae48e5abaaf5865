/*
 * Holds two style resource ids as compile-time int constants, one per theme.
 */
package com.pelterel.nfclauncher;

/**
 * Style resource ids.
 */
public final class StyleResources {
    public static final int Theme_Translucent = 0x7f0a0000;
    public static final int AppBaseTheme = 0x7f0a0001;
}
