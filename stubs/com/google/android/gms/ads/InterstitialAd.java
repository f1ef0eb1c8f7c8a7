/*
 * Stand-in for Google Mobile Ads' full-screen ad, which no registry here serves: no network and no
 * real ad; loadAd makes it loaded, show() shows it once, and each load and show is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	
	private static final String TAG = "InterstitialAd";
	private String adUnitId;
	private boolean loaded = false;
	
	public InterstitialAd(Context context) {
		
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "loaded " + adUnitId);
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	// A loaded ad shows once; one that is not loaded shows nothing.
	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "shown " + adUnitId);
		}
	}
}
