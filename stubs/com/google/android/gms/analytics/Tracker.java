/*
 * Stand-in for Google Analytics' tracker, which no registry here serves: send logs each hit with
 * the property id and the screen name set, through android.util.Log, instead of the network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	
	private final Map<String, String> fields = new TreeMap<String, String>();
	
	Tracker(String propertyId) {
		fields.put("&tid", propertyId);
	}
	
	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}
	
	public void send(Map<String, String> params) {
		Map<String, String> hit = new TreeMap<String, String>(fields);
		hit.putAll(params);
		Log.i("Tracker", "hit sent " + hit);
	}
}
