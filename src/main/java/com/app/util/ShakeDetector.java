/*
 * Detects shakes from accelerometer samples. Each sample arriving more than 100 ms after the last
 * one yields a speed from the change in the summed axis values. Four fast samples, each within 500
 * ms of the previous fast one, fire onShake at most once per second. The constructor registers the
 * listener, and unregisterSensor stops it.
 */
package com.app.util;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorListener {

	private static final int SPEED_THRESHOLD = 2000;

	private static final int MIN_SAMPLE_INTERVAL = 100;

	private static final int SHAKE_RESET_MS = 500;

	private static final int SHAKE_COOLDOWN_MS = 1000;

	private static final int SHAKE_COUNT_THRESHOLD = 4;

	private Context context;

	private SensorManager sensorManager;

	private long lastMotionTime;

	private long lastShakeTime;

	private long lastSampleTime;

	/**
	 * Starting at -1 adds 3 to the first difference. Because lastSampleTime starts at 0, that
	 * first delta is huge and the speed is near zero.
	 */
	private float lastX = -1.0f;
	private float lastY = -1.0f;
	private float lastZ = -1.0f;

	private int shakeCount = 0;

	private ShakeListener shakeListener;

	/**
	 * Throws UnsupportedOperationException when there is no sensor service or the accelerometer
	 * cannot be registered.
	 */
	public ShakeDetector(Context context) {

		this.context = context;
		registerSensor();
	}

	public void registerSensor() {

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			throw new UnsupportedOperationException("Sensors not supported");
		}

		boolean supported = sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);

        if (!supported) {
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			throw new UnsupportedOperationException("Accelerometer not supported");
		}
	}

	public void setShakeListener(ShakeListener onShakeListener) {
		this.shakeListener = onShakeListener;
	}

	public void unregisterSensor() {

		if (sensorManager != null) {
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensorManager = null;
		}
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
		// Do nothing
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		if (sensor != SensorManager.SENSOR_ACCELEROMETER) {
			return;
		}

		long now = System.currentTimeMillis();

		if ((now - lastMotionTime) > SHAKE_RESET_MS) {
			shakeCount = 0;
		}

		// Requiring more than 100 ms also keeps delta above zero for the division below.
		if ((now - lastSampleTime) > MIN_SAMPLE_INTERVAL) {
			long delta = now - lastSampleTime;

			float sum = values[0] + values[1] + values[2];
			float diffsum = sum - lastX - lastY - lastZ;

			// Example: an axis sum changing by 25 over 120 ms gives 25 / 120 * 10000 ≈ 2083, above
			// the 2000 threshold.
			float speed = Math.abs(diffsum) / delta * 10000;

			if (speed > SPEED_THRESHOLD) {
				Logger.debug("onSensorChanged", "speed : " + speed + " ======= " + shakeCount);
				// The count keeps growing during the cooldown. If no 500 ms gap intervenes, the
				// first fast sample after the cooldown fires at once.
				if (++shakeCount >= SHAKE_COUNT_THRESHOLD && (now - lastShakeTime) > SHAKE_COOLDOWN_MS) {
					lastShakeTime = now;
					shakeCount = 0;
					if (shakeListener != null) {
						shakeListener.onShake();
					}
				}
				lastMotionTime = now;
			}
			lastSampleTime = now;

			lastX = values[0];
			lastY = values[1];
			lastZ = values[2];
		}
	}

}
