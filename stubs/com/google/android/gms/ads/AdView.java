/*
 * Stand-in for Google Mobile Ads' banner view, which no registry here serves: a plain View that
 * the layout can hold; loadAd fetches nothing, logs the load and shows a grey band where the
 * banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
		Log.i("AdView", "banner loaded");
	}
}
