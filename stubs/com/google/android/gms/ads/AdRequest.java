/*
 * Stand-in for Google Mobile Ads' ad request, which no registry here serves: it carries nothing,
 * since the stand-in ads fetch nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	
	private AdRequest() {
		
	}
	
	public static class Builder {
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
