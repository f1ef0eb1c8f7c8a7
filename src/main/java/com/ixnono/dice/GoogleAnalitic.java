package com.ixnono.dice;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Holds one shared analytics helper; currentActivity must be set before getTracker or Analitic
 * runs, since both pass it to GoogleAnalytics.getInstance.
 */
public class GoogleAnalitic {
	// analytics property id
	private static final String PROPERTY_ID = "UA-00000000-0";
	
	public static enum TrackerName {
	    APP_TRACKER
	}
	
	private Tracker tracker;
	public Activity currentActivity;
	private static GoogleAnalitic thisGoogleAnalitic;
	
	// private constructor
	private GoogleAnalitic() {
		
	}
	
	// Singleton access
	public static GoogleAnalitic GetInstanse() {
		if (thisGoogleAnalitic == null) {
			thisGoogleAnalitic = new GoogleAnalitic();
		}

		return thisGoogleAnalitic;
	}
	
	// a dictionary to store the trackers for the application
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	  /**
	   * Creates each named tracker once and reuses it afterwards; synchronized so concurrent
	   * callers share one entry.
	   */
	  synchronized Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {
	    	 
	    	Tracker t = GoogleAnalytics.getInstance(currentActivity).newTracker(PROPERTY_ID);
	        mTrackers.put(trackerId, t);

	    }
	    return mTrackers.get(trackerId);
	  }

	// processing analystic entranse
	public void Analitic(String activityName) {
		
		GoogleAnalytics.getInstance(currentActivity).newTracker(PROPERTY_ID);
		GoogleAnalytics.getInstance(currentActivity).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		// The screen name stays on the shared tracker for later hits until changed.
		tracker = getTracker(TrackerName.APP_TRACKER);
		
		// Set screen name.
		// Where path is a String representing the screen name.
		tracker.setScreenName(activityName);

		// Send a screen view.
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		System.out.println("******* Google Analitic : "+activityName+"**********");
	}
}
