package com.pelterel.nfclauncher;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
