package com.ixnono.dice;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a shake from the accelerometer's readings: a reading whose whole acceleration is well
 * above gravity is part of a shake, and strong readings less than SHAKE_GAP_NS apart are one shake.
 */
public class ShakeEventListener implements SensorEventListener {
	
	// Attributes
	// Whole acceleration, in units of gravity, above which a reading is part of a shake;
	// a phone lying still or tilted reads about 1.
	private static final float SHAKE_THRESHOLD_G = 2.0f;
	// Quiet time in nanoseconds (the unit of event timestamps) that ends a shake
	private static final long SHAKE_GAP_NS = 500000000L;
	
	private OnShakeListener mShakeListener;
	// Timestamp of the last strong reading; the start value lets the first one begin a shake.
	private long lastShakeTimestamp = -SHAKE_GAP_NS - 1;
	
	public interface OnShakeListener {
		public void onShake();
	}
	
	// Methods
	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		
		if (force < SHAKE_THRESHOLD_G) {
			return;
		}
		boolean newShake = event.timestamp - lastShakeTimestamp > SHAKE_GAP_NS;
		lastShakeTimestamp = event.timestamp;
		if (newShake && mShakeListener != null) {
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
}
