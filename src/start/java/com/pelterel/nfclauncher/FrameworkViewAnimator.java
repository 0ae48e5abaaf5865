package com.pelterel.nfclauncher;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric shadow that leaves ViewAnimator to the framework's own code, so that an
 * ImageSwitcher fills the next child each time and the drawn screen shows the current image.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimator extends ShadowViewGroup {
}
