/*
 * Empty final class: it declares no fields or methods.
 */
package com.pelterel.nfclauncher;

public final class ExtraResources {
}
