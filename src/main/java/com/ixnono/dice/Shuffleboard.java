/*
 * Activity that rolls one to three numeric dice, a coin, a colour die or a drink die, as chosen by
 * the "number_of_dice" intent extra, and shows the result. onCreate wires views, models and
 * listeners, then rolls once. Each button press or shake calls handleShakeEvent, which reshuffles
 * the models and then either starts the rotate animation or sets the images directly. With
 * animation on, onAnimationStart swaps in frame animations and onAnimationEnd draws the final
 * faces and score. The same handler counts rolls to load and show interstitial ads.
 */
package com.ixnono.dice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * This activity listens to animRotate itself, so the three animation callbacks below drive what an
 * animated roll shows.
 */
public class Shuffleboard extends Activity implements Animation.AnimationListener {
	
	// Attributes
	// Ads
	private InterstitialAd interstitial;
	// Global Handler
	Handler uiHandler;
	// Animations items	
	Animation animRotate;
	/**
	 * Frame animations are taken from each view's background in onAnimationStart and stopped in
	 * onAnimationEnd; they stay null until the first animated roll.
	 */
	AnimationDrawable imageAnimated1;
	AnimationDrawable imageAnimated2;
	AnimationDrawable imageAnimated3;
	AnimationDrawable imageAnimated_color;
	AnimationDrawable imageAnimated_coin;
	AnimationDrawable imageAnimated_drink;
	// Images items
	ImageView image_dice_1;
	ImageView image_dice_2;
	ImageView image_dice_3;
	/**
	 * These are set only in their own mode and then alias image_dice_1, so the single visible view
	 * doubles as the coin, colour or drink die.
	 */
	ImageView image_dice_color;
	ImageView image_coin;
	ImageView image_dice_drink;
	// Dice items
	Dice_6 dice_1;
	Dice_6 dice_2;
	Dice_6 dice_3;
	/**
	 * All models are created whatever the mode. handleShakeEvent shuffles each one on every roll,
	 * except dice_3, which is shuffled only at the moment its image is set.
	 */
	Dice_6 dice_color;
	Dice_6 dice_drink;
	Coin coin_1;
	// Butoons items
	Button button_shake;
	// Intent items
	int startCount = 0;
	/**
	 * This default mode is kept when the intent carries no extras.
	 */
	String number_of_dice="three";	
	// Shake event Listener items
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;	
	// Score item
	TextView score;
	// Vibration items	
	Vibrator vib;
	/**
	 * Each array alternates off and on durations in milliseconds, starting with a delay, as
	 * Vibrator.vibrate(long[], int) expects. The dice pattern totals 910 ms and the coin pattern
	 * 820 ms.
	 */
	long[] vibPattern_dice = new long[] {50, 200, 200, 100, 100, 60, 60, 40, 100};
	long[] vibPattern_coin = new long[] {10, 120, 80, 90, 60, 70, 40, 70, 30, 60, 30, 60, 100};		
	// Sound items
	MediaPlayer mp;
	
	// Methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.shuffleboard);
		
		// Create an ad banner.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    // The interstitial must exist before the initial roll at the end of onCreate, because that
	    // roll (startCount 1) calls loadAd on it.
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
	    // run on global handler
	    uiHandler = new Handler();
	    
        // change image source and count of dices
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            number_of_dice = extras.getString("number_of_dice");
        }	    
	    
		// Images items
        image_dice_1 = findViewById(R.id.imageView1_three);
		image_dice_2 = findViewById(R.id.imageView2_three);
		image_dice_3 = findViewById(R.id.imageView3_three);

		if (!number_of_dice.equals("three")) {
			if (number_of_dice.equals("two")) {
				image_dice_3.setVisibility(View.GONE);
			}
			else if (number_of_dice.equals("one")) {
				image_dice_2.setVisibility(View.GONE);
				image_dice_3.setVisibility(View.GONE);
			}
			else if (number_of_dice.equals("coin")) {
				// Coin, colour and drink modes reuse the first view and show a fixed starting face
				// until the initial roll replaces it.
				image_coin = image_dice_1;
				image_coin.setImageResource(R.drawable.coin_head);
				image_dice_2.setVisibility(View.GONE);
				image_dice_3.setVisibility(View.GONE);
			}
			else if (number_of_dice.equals("color")) {
				image_dice_color = image_dice_1;
				image_dice_color.setImageResource(R.drawable.color_cube_yellow);
				image_dice_2.setVisibility(View.GONE);
				image_dice_3.setVisibility(View.GONE);
			}
			else if (number_of_dice.equals("drink")) {
				image_dice_drink = image_dice_1;
				image_dice_drink.setImageResource(R.drawable.drink_cube_drinkatwill);
				image_dice_2.setVisibility(View.GONE);
				image_dice_3.setVisibility(View.GONE);
			}
		}
		
	    // Vibrator
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	    
        // Dice array items
        dice_1 = new Dice_6();
        dice_2 = new Dice_6();
        dice_3 = new Dice_6();
        // Coin items
        coin_1 = new Coin();
        // Dice color items
        dice_color = new Dice_6("color");
        // Dice drink items
        dice_drink = new Dice_6("drink");
        
		// Animations items
		animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		// This registration is what makes onAnimationStart and onAnimationEnd run for each rotate
		// started in handleShakeEvent, so it has to happen before the initial roll below.
		animRotate.setAnimationListener(this);

		// Initial roll
		handleShakeEvent();
		
		// Butoons items
		button_shake = findViewById(R.id.button1_three);
		button_shake.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				handleShakeEvent();
				}
		});
		
		// ShakeEvemtListener
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The shake listener only starts receiving accelerometer events once onResume registers
		// it.
		mSensorListener = new ShakeEventListener();
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			public void onShake() {
					handleShakeEvent();
			}
		});
	}

	// Control event on shake
	private void handleShakeEvent() {
		
		// "Score: ?" is shown while the new faces are not yet drawn. The real score is written
		// further down when animation is off, or in onAnimationEnd when it is on.
		totalScore(false);
	    // Shuffle dice array items
		dice_drink.shuffle();
		dice_color.shuffle();
		coin_1.shuffle();
		dice_1.shuffle();
		// dice_2 uses the shuffle(int) variant with a move range of 3.
		dice_2.shuffle(3);
	    
		// Animate
		if (MainActivity.enableAnimation) {
			// rotate animation onShake
			if (number_of_dice.equals("drink"))
				image_dice_drink.startAnimation(animRotate);
			else if (number_of_dice.equals("color"))
				image_dice_color.startAnimation(animRotate);
			else if (number_of_dice.equals("coin"))
				image_coin.startAnimation(animRotate);
			else {
				image_dice_1.startAnimation(animRotate);
				image_dice_2.startAnimation(animRotate);
				image_dice_3.startAnimation(animRotate);
			}
		}
	    else {
	    	// update images
			if (number_of_dice.equals("drink")) {
				// update images
				image_dice_drink.setImageResource(dice_drink.getImageId());
			}
			else if (number_of_dice.equals("color")) {
				// update images
				image_dice_color.setImageResource(dice_color.getImageId());
			}
			else if (number_of_dice.equals("coin")) {
				// update images
				image_coin.setImageResource(coin_1.getImageId());
			}
			else {
				// update images
				image_dice_1.setImageResource(dice_1.getImageId());
				image_dice_2.setImageResource(dice_2.getImageId());
				// dice_3 is rolled right before it is drawn, so the score computed next includes
				// its fresh value.
				dice_3.shuffle();
				image_dice_3.setImageResource(dice_3.getImageId());
			}
			// calculation score
			totalScore(true);
	    }

		// Repeat index -1 plays each pattern once.
		if (MainActivity.enableVibrator) {
			if (number_of_dice.equals("coin")) {
				// Vibrate for coin
				vib.vibrate(vibPattern_coin, -1);
			}
			else {
				vib.vibrate(vibPattern_dice, -1);
			}
		}
		// Each roll creates a new MediaPlayer, which releases itself on completion, so overlapping
		// rolls each play their own sound. A null player from create is skipped, and any exception
		// is swallowed.
		if (MainActivity.enableSound) {
			// Sound
			try {
				if (number_of_dice.equals("coin")) {
					mp = MediaPlayer.create(Shuffleboard.this, R.raw.coin_sound);
				}
				else {
					mp = MediaPlayer.create(Shuffleboard.this, R.raw.dice_sound);
				}
				if (mp !=null) {
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()  {
						@Override
						public void onCompletion(MediaPlayer mp)
						{
							mp.release();
						}
					});
					mp.start();
				}
			} catch (Exception e) {
			}
		}

		// Work With ads
		startCount++;
		// startCount is taken modulo 7. Rolls 7, 14, 21… show the ad and rolls 1, 8, 15… request a
		// new one, so each interstitial is requested six rolls before it is shown.
		if ((startCount % 7) == 0) {
			// display Ads on every 7th call
			new Thread(new Runnable() {
				public void run() { 
					// The thread only waits 750 ms so the ad comes after the roll has started.
					// Showing it must happen on the main thread, hence the post to uiHandler.
					try {Thread.sleep(750);} catch (Exception e) {} 
					uiHandler.post(new Runnable(){
						public void run() {
					    displayInterstitial();
						}
						}); 
					} 
				}).start(); 			
		}
		else if ((startCount % 7) == 1) {
			// Create ad request for next 7th call
			AdRequest adRequest2 = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest2);
		}
	}

	@Override
	protected void onResume() {
	  super.onResume();
	  // The accelerometer listener is active only while the activity is resumed; onPause removes
	  // it.
	  mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),               SensorManager.SENSOR_DELAY_UI);
	  // currentActivity must be set before Analitic, which uses it as the context for the
	  // analytics instance.
	  GoogleAnalitic.GetInstanse().currentActivity = this;
	  GoogleAnalitic.GetInstanse().Analitic("Shuffle Board");
	}

	@Override
	protected void onPause() {
	  mSensorManager.unregisterListener(mSensorListener);
	  super.onPause();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The faces are drawn from models already shuffled in handleShakeEvent. The
		// AnimationDrawable fields used here were filled by onAnimationStart in the same mode.
		if (number_of_dice.equals("drink")) {
			// Stop animation and set dice image for drink 
			imageAnimated_drink.stop();
			image_dice_drink.setImageResource(dice_drink.getImageId());
			// Clearing the background removes the frame animation, so only the final face image
			// remains.
			image_dice_drink.setBackgroundResource(0);			
		}
		else if (number_of_dice.equals("color")) {
			// Stop animation and set dice image for color 
			imageAnimated_color.stop();
			image_dice_color.setImageResource(dice_color.getImageId());
			image_dice_color.setBackgroundResource(0);			
		}
		else if (number_of_dice.equals("coin")) {
			// Stop animation and set image for coin 
			imageAnimated_coin.stop();
			image_coin.setImageResource(coin_1.getImageId());
			image_coin.setBackgroundResource(0);			
		}
		else {
			// Stop animation and set dice images for 3 dices
			imageAnimated1.stop();
			imageAnimated2.stop();
			imageAnimated3.stop();
			image_dice_1.setImageResource(dice_1.getImageId());
			image_dice_2.setImageResource(dice_2.getImageId());
			// dice_3 gets its value only now, at the end of the animation, so the score below
			// includes it.
			dice_3.shuffle();
			image_dice_3.setImageResource(dice_3.getImageId());
			image_dice_1.setBackgroundResource(0);
			image_dice_2.setBackgroundResource(0);
			image_dice_3.setBackgroundResource(0);  
		}
		if (animation == animRotate) {
			
		}
		
		// In animated mode, this is the only place the score is shown, after the faces are final.
		totalScore(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// A frame-by-frame drawable goes into the background and the foreground image is blanked
		// so the frames are visible during the rotate; onAnimationEnd reverses both steps.
		if (number_of_dice.equals("drink")) {
			// assign animation dice for drink and start animation
			image_dice_drink.setBackgroundResource(R.anim.fbf_dice_drink_animation);
			imageAnimated_drink = (AnimationDrawable) image_dice_drink.getBackground();
			image_dice_drink.setImageResource(0);
			imageAnimated_drink.start();
		}
		else if (number_of_dice.equals("color")) {
			// assign animation dice for color and start animation
			image_dice_color.setBackgroundResource(R.anim.fbf_dice_color_animation);
			imageAnimated_color = (AnimationDrawable) image_dice_color.getBackground();
			image_dice_color.setImageResource(0);
			imageAnimated_color.start();
		}
		else if (number_of_dice.equals("coin")) {
			// assign animation dice for coin and start animation
			image_coin.setBackgroundResource(R.anim.fbf_coin_animation);
			imageAnimated_coin = (AnimationDrawable) image_coin.getBackground();
			image_coin.setImageResource(0);
			imageAnimated_coin.start();
		}
		else {
			// assign animation dices for 3 dices and start animation for images
			image_dice_1.setBackgroundResource(R.anim.fbf_dice_animation);
			image_dice_2.setBackgroundResource(R.anim.fbf_dice_animation);
			image_dice_3.setBackgroundResource(R.anim.fbf_dice_animation);
			// getBackground is read after setBackgroundResource so that it returns the drawable
			// that was just assigned.
			imageAnimated1 = (AnimationDrawable) image_dice_1.getBackground();
			imageAnimated2 = (AnimationDrawable) image_dice_2.getBackground();
			imageAnimated3 = (AnimationDrawable) image_dice_3.getBackground();
			imageAnimated3.start();
			image_dice_1.setImageResource(0);
			image_dice_2.setImageResource(0);
			imageAnimated2.start();
			image_dice_3.setImageResource(0);
			imageAnimated1.start();			
		}
	}

	// Method to calculate result of shake
	private void totalScore(boolean calc) {
		// get score textview
		score = findViewById(R.id.textView_score);
		// When calc is false, the method stops at this placeholder.
		score.setText("Score: ?");
		// If calculation enable
		if (calc) {
			// Numeric modes sum the visible dice; for example, three dice showing 2, 5 and 6 give
			// "Score: 13". The coin, colour and drink modes sum nothing and overwrite the text
			// with their label.
			int sum = 0;
			
			// calculation for 3 dices
			if (number_of_dice.equals("three")) {
				sum = dice_1.getValue() + dice_2.getValue() + dice_3.getValue();
			}
			
			// calculation for 2 dices
			if (number_of_dice.equals("two")) {
				sum = dice_1.getValue() + dice_2.getValue();
			}
			
			// calculation for 1 dice
			if (number_of_dice.equals("one")) {
				sum = dice_1.getValue();
			}
			
			// printout calculation
			score.setText("Score: "+sum);
			
			// printout result for coin
			if (number_of_dice.equals("coin")) {
				score.setText("Result: "+coin_1.toString());
			}
			// printout result for color
			else if (number_of_dice.equals("color")) {
				score.setText("Result: " + dice_color.toString());
			}
			// printout result for drink
			else if (number_of_dice.equals("drink")) {
				score.setText("Result: "+ dice_drink.toString());
			}
		}
	}
	
	public void displayInterstitial() {
		  // If the ad requested six rolls earlier has not finished loading, the roll shows
		  // nothing.
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    boolean consumed;
	    // The settings entry opens dialog 0, and any other item falls back to the default
	    // handling.
	    switch (item.getItemId()) {
	    case R.id.action_settings:
	    		showDialog(0);
	    		consumed = true;
	    		break;
	    default:
	    		consumed = super.onOptionsItemSelected(item);
	    		break;
	    }		

	    return consumed;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		  AlertDialog alert = null;
		
		  // Only id 0 builds a dialog; any other id returns null. Case 0 falls through to default,
		  // which only breaks.
		  switch (id) {
		  case 0:
				  AlertDialog.Builder builder = new AlertDialog.Builder(this);					
		          builder.setMessage(getResources().getString(R.string.hod));					
		          builder.setTitle("HOD");
		          builder.setIcon(R.drawable.ic_launcher);
		          builder.setPositiveButton(
		        		  "OK",
		        		  new DialogInterface.OnClickListener() {
		        			  // OK opens the donation page in whatever app handles ACTION_VIEW for
		        			  // that URL.
		        			  public void onClick(DialogInterface dialog, int id) {
		        				  // User clicked OK button
		        				  // open the donation page
		        				  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=PLACEHOLDER")));
		        			  }
		        		  });
		          alert = builder.create();
		
		  default:
			  break;
		  }
		  return alert;
	}	
}
