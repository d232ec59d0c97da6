// Stand-in for the Facebook ad network (not rebuilt here): no network, so loadAd() loads
// nothing, isAdLoaded() is false and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	/**
	 * This stub loads nothing and never calls the listener, unlike the real network class.
	 */
	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
	}
}
