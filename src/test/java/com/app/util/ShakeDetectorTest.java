package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * ShakeDetector counts fast accelerometer changes. The package is instrumented so that its
 * System.currentTimeMillis follows Robolectric's clock, which SystemClock.sleep moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.app.util")
public class ShakeDetectorTest {

	private final Context c = RuntimeEnvironment.getApplication();
	private final ShadowSensorManager sm = shadowOf((SensorManager) c.getSystemService(Context.SENSOR_SERVICE));
	private final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private int shakes;
	private boolean high;

	private ShakeDetector detector() {
		// The sensor must be added before the detector is built, because the constructor throws
		// without an accelerometer.
		sm.addSensor(acc);
		ShakeDetector d = new ShakeDetector(c);
		d.setShakeListener(new ShakeListener() {
			public void onShake() {
				shakes++;
			}
		});
		// the first sample only sets the baseline
		send(0, 1000);
		return d;
	}

	/** Sends a reading whose axes sum to sum, after ms of the clock. */
	private void send(float sum, long ms) {
		// Moves Robolectric's clock, which the detector's timestamps follow.
		SystemClock.sleep(ms);
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {sum, 3, -3}).build());
	}

	/** Sends n readings ms apart whose sums swing between 0 and diff. */
	private void motions(int n, float diff, long ms) {
		for (int i = 0; i < n; i++) {
			high = !high;
			send(high ? diff : 0, ms);
		}
	}

	@Test
	public void fourFastChangesShakeOnce() {
		ShakeDetector d = detector();
		// Each swing of 100 at 150 ms apart is a fast change, and the fourth one shakes.
		motions(3, 100, 150);
		assertEquals(0, shakes);
		motions(1, 100, 150);
		assertEquals(1, shakes);
		// within the 1000 ms cool-down four more do not shake again
		motions(4, 100, 150);
		assertEquals(1, shakes);
		d.unregisterSensor();
		assertTrue(sm.getListeners().isEmpty());
	}

	@Test
	public void slowOrBrokenMotionDoesNotShake() {
		detector();
		// A swing of 20 stays below what counts as fast. It ends on 0, and of the next eight
		// readings every read one is also 0, so nothing changes.
		motions(6, 20, 150);
		// readings within 100 ms of the last sample are skipped: only every second one is read
		motions(8, 100, 60);
		// more than 500 ms since the last fast motion starts the count again
		motions(3, 100, 150);
		// 400 ms with no change plus the next reading's 150 ms makes 550 ms since the last fast
		// change, so the count restarts.
		send(100, 400);
		motions(3, 100, 150);
		assertEquals(0, shakes);
		motions(1, 100, 150);
		assertEquals(1, shakes);
	}

	@Test
	public void noAccelerometerThrows() {
		try {
			new ShakeDetector(c);
			fail();
		} catch (UnsupportedOperationException expected) {
			// A failed constructor leaves no listener registered.
			assertTrue(sm.getListeners().isEmpty());
		}
	}
}
