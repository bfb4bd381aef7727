// Stand-in for the ad SDK's full-screen ad. There is no ad network here, so no full-screen
// ad ever loads.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.util.Log;

public class AdsMogoInterstitial {
	private AdsMogoInterstitialListener listener;

	public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh) {
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
		this.listener = listener;
	}

	public boolean getInterstitialAdStart() {
		return false;
	}

	public void showInterstitialAD() {
		Log.d("AdsMogoInterstitial", "no full-screen ad has loaded");
	}
}
