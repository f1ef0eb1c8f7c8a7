/*
 * Stand-in for Google Analytics, which no registry here serves: one instance that hands out
 * trackers, which log their hits instead of sending them over the network.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	
	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();
	
	private GoogleAnalytics() {
		
	}
	
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}
	
	public Tracker newTracker(String propertyId) {
		return new Tracker(propertyId);
	}
	
	public Logger getLogger() {
		return logger;
	}
}
