package com.pelterel.nfclauncher;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the device's geocoding backend: every position has one
 * address, whose line is the position itself.
 */
@Implements(Geocoder.class)
public class PositionGeocoder {

	@Implementation
	protected static boolean isPresent() {
		// Reports a backend as present, so callers that check isPresent go on to geocode.
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Address address = new Address(Locale.KOREA);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		// Four decimals with Locale.US: 37.5660, 126.9784 gives "37.5660, 126.9784" whatever the
		// default locale is.
		address.setAddressLine(0, String.format(Locale.US, "%.4f, %.4f", latitude, longitude));
		List<Address> list = new ArrayList<Address>();
		list.add(address);
		return list;
	}
}
