/*
 * Stand-in for the ad service's banner size; BANNER is the one size the activities ask for.
 */
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * No dimensions here; the library's BANNER is 320x50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
