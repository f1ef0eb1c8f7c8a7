package com.ixnono.dice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Launcher screen: one button per mode starts Shuffleboard with its number_of_dice extra, and
 * three check boxes set the options that Shuffleboard reads on every roll.
 */
public class MainActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	
	// Attributes
	// Options read by Shuffleboard
	static boolean enableAnimation = true;
	static boolean enableVibrator = true;
	static boolean enableSound = true;
	
	// Methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Options items; the flags follow the boxes as shown, checked at start.
		int[] optionIds = { R.id.checkBox_animation, R.id.checkBox_vibration, R.id.checkBox_sound };
		for (int optionId : optionIds) {
			CheckBox option = findViewById(optionId);
			option.setOnCheckedChangeListener(this);
			onCheckedChanged(option, option.isChecked());
		}
	}
	
	// Mode buttons: the layout gives each one its mode as tag.
	public void startShuffleboard(View button) {
		Intent intent = new Intent(this, Shuffleboard.class);
		intent.putExtra("number_of_dice", (String) button.getTag());
		startActivity(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton option, boolean isChecked) {
		switch (option.getId()) {
		case R.id.checkBox_animation:
			enableAnimation = isChecked;
			break;
		case R.id.checkBox_vibration:
			enableVibrator = isChecked;
			break;
		case R.id.checkBox_sound:
			enableSound = isChecked;
			break;
		}
	}
}
