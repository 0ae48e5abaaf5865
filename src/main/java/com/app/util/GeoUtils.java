package com.app.util;

import android.location.Location;

/**
 * Helper class for lat/lon coordinates
 *
 */
public class GeoUtils {

    private static final String TAG = GeoUtils.class.getSimpleName();

    /**
     * Computes the distance between two latitude and longitude points.
     * Both are assumed to be in decimal degrees
     * Sign negative for west and sign positive for east
     *
     * @param ORIGIN_LAT  Latitude of origin point
     * @param ORIGIN_LONG Longitude of origin point
     * @param DEST_LAT    Latitude of destination
     * @param DEST_LONG   Longitude of destination
     *
     * @return distance in meters
     */
    public static int distanceMeters(double ORIGIN_LAT, double ORIGIN_LONG, double DEST_LAT, double DEST_LONG) {
        float[] result = new float[2];
        Location.distanceBetween(ORIGIN_LAT, ORIGIN_LONG, DEST_LAT, DEST_LONG, result);

        // Index 0 holds the distance in meters as a float. The cast truncates it, so 12.9 m
        // becomes 12.
        return (int) result[0];
    }

    /**
     *
     * @param rec1_x x of the first corner
     * @param rec1_y y of the first corner
     * @param rec2_x x of the opposite corner
     * @param rec2_y y of the opposite corner
     * @param rec3_x x of the point to test
     * @param rec3_y y of the point to test
     * @return Returns true if the point (rec3_x, rec3_y) lies inside the box spanned by the two corners
     */
    public static boolean rectanglesOverlap(double rec1_x, double rec1_y, double rec2_x, double rec2_y, double rec3_x, double rec3_y) {
        boolean result = false;
        boolean coordOverlap_x = false;
        boolean coordOverlap_y = false;

        // The corners may come in either order. Each axis tests whether the point lies between
        // them, with the edges included. For example, corners (0,0) and (10,5) contain (10,2).
        if (rec1_x >= rec2_x) {
            if ((rec1_x >= rec3_x) && (rec2_x <= rec3_x)) {
                coordOverlap_x = true;
            }
        } else {
            if ((rec1_x <= rec3_x) && (rec2_x >= rec3_x)) {
                coordOverlap_x = true;
            }
        }

        if (rec1_y >= rec2_y) {
            if ((rec1_y >= rec3_y) && (rec2_y <= rec3_y)) {
                coordOverlap_y = true;
            }
        } else {
            if ((rec1_y <= rec3_y) && (rec2_y >= rec3_y)) {
                coordOverlap_y = true;
            }
        }
        if (coordOverlap_x && coordOverlap_y) {
            result = true;
        }
        return result;
    }
}
