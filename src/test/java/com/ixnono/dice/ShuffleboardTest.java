/*
 * Runs Shuffleboard under Robolectric in each mode. It checks what a roll shows, how a roll
 * vibrates and sounds, the info menu, the ads, the screen-view hits and the shake listener. The
 * static helpers are shared with MainActivityTest. The board's options come from MainActivity's
 * static flags, which other tests change, so the @Before method turns them all back on. Ads and
 * analytics are observed through the log lines that InterstitialAd, AdView and Tracker write.
 */
package com.ixnono.dice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShuffleboardTest {

	@Before
	public void enableAllOptions() {
		MainActivity.enableAnimation = true;
		MainActivity.enableVibrator = true;
		MainActivity.enableSound = true;
	}

	// Starts the board as MainActivity does; a null mode starts it without extras.
	static ActivityController<Shuffleboard> start(String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shuffleboard.class);
		if (mode != null) {
			intent.putExtra("number_of_dice", mode);
		}
		// setup runs the lifecycle through create, start and resume, so the board comes back
		// visible and already rolled once.
		return Robolectric.buildActivity(Shuffleboard.class, intent).setup();
	}

	static void roll(Shuffleboard board) {
		// Every mode is rolled through the button with id button1_three, so each mode's layout is
		// expected to keep that button.
		board.findViewById(R.id.button1_three).performClick();
	}

	static String score(Shuffleboard board) {
		return ((TextView) board.findViewById(R.id.textView_score)).getText().toString();
	}

	static void idle() {
		// Moves the paused main looper two seconds ahead, so tasks the board posted with delays up
		// to that long run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	// The board shows the rolled faces of its mode, the other image views hidden, and their score.
	static void assertRolled(Shuffleboard board) {
		Dice_6 d1 = board.dice_1, d2 = board.dice_2, d3 = board.dice_3;
		// Any mode other than the five named, including three, falls to the three-dice check;
		// number_of_dice must not be null, or equals throws.
		String mode = board.number_of_dice;
		if (mode.equals("coin"))
			assertShows(board, "Result: " + board.coin_1, board.coin_1.getImageId());
		else if (mode.equals("color"))
			assertShows(board, "Result: " + board.dice_color, board.dice_color.getImageId());
		else if (mode.equals("drink"))
			assertShows(board, "Result: " + board.dice_drink, board.dice_drink.getImageId());
		else if (mode.equals("one"))
			assertShows(board, "Score: " + d1.getValue(), d1.getImageId());
		else if (mode.equals("two"))
			assertShows(board, "Score: " + (d1.getValue() + d2.getValue()), d1.getImageId(), d2.getImageId());
		else
			assertShows(board, "Score: " + (d1.getValue() + d2.getValue() + d3.getValue()),
					d1.getImageId(), d2.getImageId(), d3.getImageId());
	}

	private static void assertShows(Shuffleboard board, String score, int... faces) {
		// Coin, color and drink modes pass one face, so only the first image must show and the
		// other two must be GONE.
		ImageView[] images = { board.image_dice_1, board.image_dice_2, board.image_dice_3 };
		for (int i = 0; i < images.length; i++) {
			String which = board.number_of_dice + " image " + (i + 1);
			if (i < faces.length) {
				assertEquals(which, View.VISIBLE, images[i].getVisibility());
				assertEquals(which, faces[i], shadowOf(images[i].getDrawable()).getCreatedFromResId());
				// The shown images are expected to have no background drawable once the roll has
				// settled.
				assertNull(which, images[i].getBackground());
			} else {
				assertEquals(which, View.GONE, images[i].getVisibility());
			}
		}
		// The mode is the failure message, so a mismatch names the mode that failed.
		assertEquals(board.number_of_dice, score, score(board));
	}

	@Test
	public void eachModeRollsWithAnimationAndShowsItsFacesAndScore() {
		// null comes first, to check that a board opened without the extra still settles on a mode
		// that assertRolled can read.
		String[] modes = { null, "three", "two", "one", "coin", "color", "drink" };
		for (String mode : modes) {
			Shuffleboard board = start(mode).get();
			idle();
			assertRolled(board);
			roll(board);
			// Right after the click, every mode, coin, color and drink included, is expected to
			// read "Score: ?"; the result appears only after idle.
			assertEquals("Score: ?", score(board));
			idle();
			assertRolled(board);
		}
	}

	@Test
	public void rollVibratesAndSoundsAsItsKind() {
		// Gives every media source a 100 ms length with no preparation delay, so the shadow player
		// can prepare and start the sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Shuffleboard coin = start("coin").get();
		roll(coin);
		assertArrayEquals(coin.vibPattern_coin, shadowOf(coin.vib).getPattern());
		assertEquals(R.raw.coin_sound, shadowOf(coin.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(coin.mp).getState());

		Shuffleboard dice = start("two").get();
		roll(dice);
		assertArrayEquals(dice.vibPattern_dice, shadowOf(dice.vib).getPattern());
		assertEquals(R.raw.dice_sound, shadowOf(dice.mp).getSourceResId());
	}

	@Test
	public void menuItemOpensInfoDialogWhoseOkOpensDonationPage() {
		Shuffleboard board = start("three").get();
		assertTrue(shadowOf(board).clickMenuItem(R.id.action_settings));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("HOD", shadowOf(dialog).getTitle().toString());
		assertEquals(board.getString(R.string.hod), shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the button's click posted before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent donation = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, donation.getAction());
		assertTrue(donation.getDataString().startsWith("https://www.paypal.com/"));
	}

	@Test
	public void seventhRollShowsTheInterstitialLoadedOnTheFirst() throws InterruptedException {
		Shuffleboard board = start("one").get();
		// A single log line right after start means the ad was loaded at creation and not yet
		// shown.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// The roll at creation counts as the first, so six clicks, numbered 2 to 7, make the
		// seventh roll.
		for (int i = 2; i <= 7; i++) {
			roll(board);
		}
		// The board waits 750 ms on another thread before it shows the ad.
		for (int wait = 0; wait < 50 && ShadowLog.getLogsForTag("InterstitialAd").size() < 2; wait++) {
			// Real sleeps give the other thread its 750 ms; each idle then runs what that thread
			// posted to the main looper, for up to 5 s in all.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("InterstitialAd");
		assertEquals(2, ads.size());
		assertTrue(ads.get(0).msg.startsWith("loaded"));
		// InterstitialAd.show logs only when the ad is loaded, so "shown" after "loaded" proves
		// the loaded ad was displayed.
		assertTrue(ads.get(1).msg.startsWith("shown"));
	}

	@Test
	public void openingLoadsBannerAndEachResumeSendsScreenView() {
		ActivityController<Shuffleboard> controller = start("coin");
		assertEquals("banner loaded", ShadowLog.getLogsForTag("AdView").get(0).msg);
		// Pausing then resuming runs onResume a second time, so two screen-view hits are expected,
		// one per resume.
		controller.pause().resume();
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
		assertEquals(2, hits.size());
		for (ShadowLog.LogItem hit : hits) {
			// Tracker merges its stored fields into each hit, so the screen name appears as &cd
			// and the hit type as &t in the logged map.
			assertTrue(hit.msg, hit.msg.contains("&cd=Shuffle Board"));
			assertTrue(hit.msg, hit.msg.contains("&t=screenview"));
		}
	}

	@Test
	public void shakeRollsTheOpenBoardAndPausedBoardDoesNotListen() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registering an accelerometer before start lets the board find one and register a
		// listener for it.
		shadowOf(sensors).addSensor(accelerometer);
		// With animation off, the shake's roll is expected to show at once, so no idle is needed
		// before assertRolled.
		MainActivity.enableAnimation = false;
		ActivityController<Shuffleboard> controller = start("three");
		Shuffleboard board = controller.get();

		// A reading of about 2.8 g at one second, well above 1 g, is sent to every registered
		// listener.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 25f, 5f, 9.81f }).setTimestamp(1000000000L).build());
		// startCount is expected to be 2: one roll at creation and one caused by the shake.
		assertEquals(2, board.startCount);
		assertRolled(board);

		controller.pause();
		// Once paused, the board must have unregistered, so the sensor manager holds no listeners.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
