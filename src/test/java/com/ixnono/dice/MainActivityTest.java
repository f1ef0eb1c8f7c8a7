/*
 * Drives MainActivity under Robolectric. The package's launch intent must resolve to MainActivity.
 * A mode button's click must send an intent that names Shuffleboard and carries the mode as the
 * number_of_dice extra. A board built from that intent must then show a roll. A second test clears
 * all three option boxes and expects every mode's board to roll with no animation, no vibration
 * and no media player. Both tests open boards through open, and the roll checks are
 * ShuffleboardTest's static helpers.
 */
package com.ixnono.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Clicks the mode's button and starts the board from the intent that it sends.
	private static Shuffleboard open(MainActivity main, String mode) {
		// The lookup works only if the layout tags each button with its mode string, since
		// startShuffleboard reads the mode from that tag; a missing tag yields null and the click
		// throws.
		main.getWindow().getDecorView().findViewWithTag(mode).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Shuffleboard.class.getName(), intent.getComponent().getClassName());
		assertEquals(mode, intent.getStringExtra("number_of_dice"));
		// Building the board from the captured intent, not a fresh one, makes the test exercise
		// the exact extra the button sent.
		return Robolectric.buildActivity(Shuffleboard.class, intent).setup().get();
	}

	@Test
	public void launcherOpensMainActivityWhoseButtonOpensItsMode() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixnono.dice");
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

		Shuffleboard board = open(main, "coin");
		// Advancing the main looper lets whatever the board scheduled at start run before its
		// faces and score are checked.
		ShuffleboardTest.idle();
		ShuffleboardTest.assertRolled(board);
	}

	@Test
	public void clearedOptionsTurnTheirEffectsOffInTheNextRoll() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((CheckBox) main.findViewById(R.id.checkBox_animation)).performClick();
		((CheckBox) main.findViewById(R.id.checkBox_vibration)).performClick();
		((CheckBox) main.findViewById(R.id.checkBox_sound)).performClick();
		// The boxes start checked, so one click each clears them and onCheckedChanged copies false
		// into every static flag.
		assertFalse(MainActivity.enableAnimation || MainActivity.enableVibrator || MainActivity.enableSound);

		// The flags are static, so they still hold for each board opened below; with animation
		// off, the roll is expected to show without advancing the looper.
		String[] modes = { "one", "two", "three", "coin", "color", "drink" };
		for (String mode : modes) {
			Shuffleboard board = open(main, mode);
			ShuffleboardTest.roll(board);
			ShuffleboardTest.assertRolled(board);
			assertNull(board.image_dice_1.getAnimation());
			assertFalse(shadowOf(board.vib).isVibrating());
			// With sound off, the board is expected never to have created a media player.
			assertNull(board.mp);
		}
	}
}
