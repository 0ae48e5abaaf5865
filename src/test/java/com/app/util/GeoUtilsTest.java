/*
 * Checks that GeoUtils.distanceMeters gives whole meters on the ellipsoid and that
 * rectanglesOverlap tests a point against a box given by two corners in either order, with points
 * on the edges counted as inside.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Distance in whole meters and the box test. */
public class GeoUtilsTest {

	@Test
	public void distanceMetersOnTheEllipsoid() {
		// One degree of longitude on the equator is 111319 m and one degree of latitude 110574 m;
		// the two differ because the earth is modelled as an ellipsoid, not a sphere.
		assertEquals(111319, GeoUtils.distanceMeters(0, 0, 0, 1));
		assertEquals(110574, GeoUtils.distanceMeters(0, 0, 1, 0));
		assertEquals(0, GeoUtils.distanceMeters(37.5, 127, 37.5, 127));
	}

	@Test
	public void pointInBoxWithCornersInEitherOrder() {
		// The arguments are two opposite corners and then the point, so (3, 2) falls inside 0..10
		// by 0..5.
		assertTrue(GeoUtils.rectanglesOverlap(0, 0, 10, 5, 3, 2));
		assertTrue(GeoUtils.rectanglesOverlap(10, 5, 0, 0, 3, 2));
		assertTrue(GeoUtils.rectanglesOverlap(0, 5, 10, 0, 10, 0)); // edges count
		// x 11 is past the right edge at 10.
		assertFalse(GeoUtils.rectanglesOverlap(0, 0, 10, 5, 11, 2));
		assertFalse(GeoUtils.rectanglesOverlap(10, 5, 0, 0, 3, -1));
		assertFalse(GeoUtils.rectanglesOverlap(0, 5, 10, 0, 3, 6));
	}
}
