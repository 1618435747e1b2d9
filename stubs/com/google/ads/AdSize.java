/*
 * Stand-in for the ad service's banner size: the ad service is not rebuilt here.
 */
package com.google.ads;

public class AdSize {

	/**
	 * Carries no dimensions, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
