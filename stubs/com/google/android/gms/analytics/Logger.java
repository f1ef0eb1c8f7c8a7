/*
 * Stand-in for Google Analytics' logger, which no registry here serves: it keeps the level set.
 */
package com.google.android.gms.analytics;

public class Logger {
	
	public enum LogLevel {
		VERBOSE
	}
	
	private LogLevel logLevel;
	
	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}
}
