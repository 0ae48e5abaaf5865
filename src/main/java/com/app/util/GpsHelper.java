package com.app.util;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * This class is a helper for the Gps Library.
 * <p><b>Requires</b> <em>uses-permission android:name="android.permission.ACCESS_FINE_LOCATION"</em> &
 * <em>uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION"</em>
 *
 */
public class GpsHelper {

    static final String TAG = GpsHelper.class.getSimpleName();

    /**
     * The minimum time between updates in milliseconds
     */
    private static final long MIN_TIME = 0;

    /**
     * The minimum distance to change Updates in meters
     */
    private static final long MIN_DISTANCE = 0;

    /**
     * The Core location Manager class
     */
    private LocationManager locationManager;
    /**
     * The Core location Provider
     */
    private String provider = null;
    /**
     * The Core location Last known location
     */
    Location lastLocation = null;
    /**
     * The Core location Listener class
     */
    private LocationListener locationListener;
    /**
     * The Core location Criteria
     */
    private Criteria criteria;

    /**
     * Constructor for GpsHelper.
     * <br>Gets a gps provider and initializes a location.
     * @param context context used to get the location service
     */
    public GpsHelper(Context context) {
        // Coarse, low-power criteria let getBestProvider pick a network provider rather than GPS.
        Logger.debug(null, TAG, "GpsProviderUtils()");

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        locationListener = new GpsLocationListener(this);

        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);

        // Only enabled providers are considered, so provider stays null when none is on. Updates
        // then never start and lastLocation stays null.
        provider = locationManager.getBestProvider(criteria, true);

        if (provider != null) {
            // Updates start before the cached fix is read. A listener callback can later replace
            // lastLocation.
            startUpdates();
            // get the last known location.
            lastLocation = locationManager.getLastKnownLocation(provider);
        }
    }

    /**
     * This method refines the lat/lon for formatting purpose.
     * <br> USAGE: to use when you need a string for lat or lon.
     * <br> EXAMPLE: formatCoordinate(5 , latitude)
     * @param dec maximum number of fraction digits
     * @param coordinat the coordinate to format
     * @return the formatted coordinate
     */
    public static String formatCoordinate(int dec, double coordinat) {
        // The number format follows the default locale, so the decimal separator may be a comma.
        // Grouping is disabled so large values have no thousands separators.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(dec);
        format.setGroupingUsed(false);
        return format.format(coordinat);
    }

    /**
     * This method returns the name associated with the Geo information.
     * <br> USAGE: to use needing the name of a location. Normally with lat/lon.
     * <br> EXAMPLE: reverseGeocode(context, 15.5 , 5.55)
     * Reverses a lat/lon to a address.
     *
     * @param cntx Activity
     * @param lat Double
     * @param lng Double
     *
     * @return the first address line, or an empty string
     */
    public static String reverseGeocode(final Context cntx, double lat, double lng) {

        Geocoder gc = new Geocoder(cntx, Locale.getDefault());
        String addrName = "";

        try {
            // Asks for at most one result. Any failure, including I/O or no geocoder backend, is
            // logged and yields the empty string.
            List<Address> addrList = gc.getFromLocation(lat, lng, 1);
            if (addrList.size() > 0) {
                Address addr = addrList.get(0);
                // getAddressLine(0) can return null, so callers may get null as well as "".
                addrName = addr.getAddressLine(0);
            }
        } catch (Exception err) {
        	Logger.error(null, TAG, "getGeoName() == err : " + err);
        }

        return addrName;
    }

    /**
     * This method returns the status of the GPS.
     * <br> USAGE: to use when you need the status GPS.
     * @return Returns a bool True or False depending if the GPS is enable or not.
     */
    public boolean isEnabled() {
        if (provider != null)
            return locationManager.isProviderEnabled(provider);
        return false;
    }

    /**
     * This method calls the GPS to get its information.
     */
    public void startUpdates() {
        // Nothing starts while no provider is enabled (provider null). Zero time and distance ask
        // for every update the provider delivers.
        if (locationManager != null && provider != null) {
            locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, locationListener);
        }
    }

    /**
     * This method stops the gps listener.
     * <br> USAGE: to use when you want to stop the GPS.
     */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public Location getLocation2() {
        Logger.debug(null, TAG, "getLocation()");
        return lastLocation;
    }

    /**
     * This method gives you the gps latitude.
     * @return latitude String
     */
    public String getLatitudeString() {
        String lat = "";
        if (lastLocation != null) {
            // Seven fraction digits is roughly centimetre resolution. With no fix yet, the result
            // is "".
            lat = formatCoordinate(7,lastLocation.getLatitude());
        }
        Logger.debug(null, TAG, "getLatitude() lat:"+lat);

        return lat;
    }

    /**
     * This method gives you the gps longitude.
     * @return longitude String
     */
    public String getLongitudeString() {
        String lon = "";
        if (lastLocation != null) {
             lon = formatCoordinate(7,lastLocation.getLongitude());
        }

        Logger.debug(null, TAG, "getLongitude() lon:"+lon);

        return lon;

    }

    /**
     * This method stops the gps listener.
     * <br> This method is to use ONLY if the activity has been destroyed.
     * <br> It will stop all process and clean the GPS class.
     */
    public void stop2() {
        Logger.debug(null, TAG, "stop()");
        // Listener removal must come before locationManager is nulled. Once it is null,
        // stopUpdates and startUpdates do nothing and the helper cannot be restarted.
        stopUpdates();

        if (lastLocation != null){
            lastLocation = null;
        }
        if (locationManager != null){
            locationManager = null;
        }
        if (criteria != null){
            criteria = null;
        }
        if (provider != null){
            provider = null;
        }
    }
}
