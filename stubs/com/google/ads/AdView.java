/*
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is an empty
 * View that takes the banner's place in the layout and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Requests nothing, unlike the SDK's loadAd, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
