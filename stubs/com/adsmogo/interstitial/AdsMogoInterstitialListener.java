// Stand-in for the ad SDK: the full-screen ad's listener.
package com.adsmogo.interstitial;

import android.view.View;

public interface AdsMogoInterstitialListener {
	void onInterstitialStartReady(String adType);
	void onInterstitialReadyed(String adType);
	int onInterstitialSucceed(String adType);
	int onInterstitialFailed();
	void onInterstitialClickAd(String adType);
	void onInterstitialRealClickAd(String adType);
	boolean onInterstitialCloseAd();
	View onInterstitialGetView();
	void OnVideoEnd();
	void OnVideoStart();
	void onVideoFinishedLoading();
	void onVideoError();
}
