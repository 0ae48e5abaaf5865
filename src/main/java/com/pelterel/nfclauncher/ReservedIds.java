package com.pelterel.nfclauncher;

/**
 * Holds no ids.
 */
public final class ReservedIds {
}
