/*
 * Feeds GPS fixes into a GpsHelper: the location manager calls onLocationChanged, which overwrites
 * the helper's shared lastLocation field, while status and provider changes are ignored.
 */
package com.app.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * GpsHelper's location listener: each new fix becomes the helper's last location.
 */
class GpsLocationListener implements LocationListener {

	final GpsHelper helper;

	GpsLocationListener(GpsHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each fix replaces the previous one and no history is kept.
		helper.lastLocation = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
