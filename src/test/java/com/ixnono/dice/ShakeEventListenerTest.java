/*
 * Feeds ShakeEventListener hand-built accelerometer events with times in milliseconds and counts
 * its onShake calls. This checks both the force threshold and the gap that merges strong readings
 * into one shake.
 */
package com.ixnono.dice;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeEventListenerTest {

	private final ShakeEventListener listener = new ShakeEventListener();
	private int shakes = 0;

	@Before
	public void countShakes() {
		listener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			public void onShake() {
				shakes++;
			}
		});
	}

	private void read(long millis, float x, float y, float z) {
		SensorEvent event = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).setTimestamp(millis * 1000000L).build();
		listener.onSensorChanged(event);
	}

	@Test
	public void stillOrTiltedPhoneNeverShakes() {
		for (int t = 0; t < 3000; t += 20) {
			read(t, 0f, 0f, 9.81f);
			// Each reading is near 1 g, for example sqrt(6.9² + 0.5² + 6.9²) ≈ 9.77, which stays
			// under the 2 g threshold.
			read(t + 10, 6.9f, 0.5f, 6.9f);
			read(t + 15, 3f, -8f, 4.5f);
		}
		assertEquals(0, shakes);
	}

	@Test
	public void oneShakeFiresOnceAndALaterShakeAgain() {
		for (int t = 0; t < 400; t += 20) {
			// Readings of about 2.8 g every 20 ms keep the gap under 500 ms, so the whole burst
			// counts as one shake.
			read(t, t % 40 == 0 ? 25f : -25f, 3f, 9.81f);
		}
		assertEquals(1, shakes);
		// The still reading is ignored. The 2020 ms reading, about 3.2 g, comes 1640 ms after the
		// last strong one at 380 ms, so it starts a new shake.
		read(2000, 0f, 0f, 9.81f);
		read(2020, 0f, 30f, 9.81f);
		assertEquals(2, shakes);
	}
}
