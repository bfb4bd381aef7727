// Stand-in for the ad SDK's full-screen ad. There is no ad network here, so no full-screen
// ad ever loads.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.util.Log;

public class AdsMogoInterstitial {
	public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh) {
	}

	// no ad ever loads, so the listener is never called
	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
	}

	public boolean getInterstitialAdStart() {
		return false;
	}

	public void showInterstitialAD() {
		Log.d("AdsMogoInterstitial", "no full-screen ad has loaded");
	}
}
