/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: it holds the members that
 * ImagesSlideShowActivity calls, and loadAd shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * This shows nothing here, while the real AdView fetches and displays an ad; setAdSize and
	 * setAdUnitId also ignore their arguments.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
