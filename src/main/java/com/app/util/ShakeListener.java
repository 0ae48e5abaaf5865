/*
 * Single callback ShakeDetector invokes each time it detects a shake.
 */
package com.app.util;

public interface ShakeListener {

	public void onShake();
}
