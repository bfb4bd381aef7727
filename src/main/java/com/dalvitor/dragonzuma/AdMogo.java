/*
 * Places an AdsMogo banner along the bottom of the host activity and owns an AdsMogo interstitial,
 * both built once in the constructor. The game reaches it through ShowAd, ShowAdBanner and
 * HideAdBanner, which only toggle what init already created. ShowAd prefers the interstitial and
 * falls back to the banner. Both listeners do nothing beyond logging. Destroy is called from the
 * activity's onDestroy to clear the banner layout's thread.
 */
package com.dalvitor.dragonzuma;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.util.L;

public class AdMogo implements AdsMogoListener{
	private int AdShowReference = 0;
	private final String bannerMogoId = "YOUR_ADSMOGO_APP_ID";
	private final String fullMogoId = "YOUR_ADSMOGO_APP_ID";
	private AdsMogoLayout adsMogoLayoutCode;
	private AdsMogoInterstitial adsmogoFull;
	private Activity mParent;
	private TextView fullStart;
	/**
	 * Asks getInterstitialAdStart which path to take: when it reports true the interstitial is
	 * shown, otherwise the call goes to ShowAdBanner. It relies on adsmogoFull, which the
	 * constructor always builds through init.
	 */
	public void ShowAd()
	{
		++AdShowReference;
		if (adsmogoFull.getInterstitialAdStart()) {
			Log.i("AdsMoGo", "showFullAd Loading");
			adsmogoFull.showInterstitialAD();
		}else {
			ShowAdBanner();
		}
	}
	
	/**
	 * Only makes the banner visible. The view was attached and hidden in init, so repeated calls
	 * add no new views.
	 */
	public void ShowAdBanner()
	{
		++AdShowReference;
		adsMogoLayoutCode.setVisibility(View.VISIBLE);
		Log.d("AdsMOGO SDK", "SHOW_AD_Banner");
	}
	
	/**
	 * INVISIBLE keeps the banner's slot in the bottom-aligned overlay, so a later ShowAdBanner
	 * only flips visibility back.
	 */
	public void HideAdBanner()
	{
        adsMogoLayoutCode.setVisibility(View.INVISIBLE);
		Log.d("AdsMOGO SDK", "REMOVE_AD");
	}
	
	public void Destroy()
	{
		if (adsMogoLayoutCode != null) {
			adsMogoLayoutCode.clearThread();
		}
	}
	
	/**
	 * Interstitial callbacks only log through the SDK's L helper. The succeed, failed and close
	 * callbacks return the same fixed values to the SDK on every call.
	 */
	AdsMogoInterstitialListener adsmogoFullListener = new AdsMogoInterstitialListener() {
		@Override
		public void onInterstitialStartReady(String adType) {
			L.v("AdsMoGo", "=====onInterstitialStartReady=====:" + adType);

		}

		@Override
		public void onInterstitialReadyed(String adType) {
			L.v("AdsMoGo", "=====onInterstitialReadyed=====:" + adType);

		}

		@Override
		public int onInterstitialSucceed(String adType) {
			L.v("AdsMoGo", "=====onInterstitialSucceed=====:" + adType);

			return 15;
		}

		@Override
		public int onInterstitialFailed() {
			L.v("AdsMoGo", "=====onInterstitialFailed=====");

			return 15;
		}

		@Override
		public void onInterstitialClickAd(String adType) {
			L.v("AdsMoGo", "=====onInterstitialClickAd=====:" + adType);

		}

		@Override
		public void onInterstitialRealClickAd(String adType) {
			L.v("AdsMoGo", "=====onInterstitialRealClickAd=====:" + adType);

		}

		@Override
		public boolean onInterstitialCloseAd() {
			L.v("AdsMoGo", "=====onInterstitialCloseAd=====");

			return false;
		}

		@Override
		public View onInterstitialGetView() {
			L.v("AdsMoGo", "=====onInterstitialGetView=====");
			return fullStart;
		}

		@Override
		public void OnVideoEnd() {
		}

		@Override
		public void OnVideoStart() {
		}

		@Override
		public void onVideoFinishedLoading() {
		}

		@Override
		public void onVideoError() {
		}
	};
	
	
	/**
	 * Builds and attaches all ad views immediately, so it must run on the UI thread. DragonZuma
	 * creates it in onCreate, after super.onCreate.
	 */
	public AdMogo(Activity ac)
	{
		mParent = ac;
		init();
	}
	
	private void init()
	{
		adsMogoLayoutCode = new AdsMogoLayout(mParent, bannerMogoId, false);
        adsMogoLayoutCode.setAdsMogoListener(this);

        adsmogoFull = new AdsMogoInterstitial(mParent, fullMogoId, true);
        adsmogoFull.setAdsMogoInterstitialListener(adsmogoFullListener);

        // A full-screen RelativeLayout is laid over the existing content with addContentView. This
        // gives the banner a bottom-aligned slot without touching the game's own view hierarchy.
        RelativeLayout parentLayout = new RelativeLayout(mParent);
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    	// The banner fills the width, wraps its height and sits on the bottom edge of the overlay.
    	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    	
    	parentLayout.addView(adsMogoLayoutCode, layoutParams);
    	mParent.addContentView(parentLayout, parentLayoutParams);
        // The banner stays hidden until the game asks for it through ShowAd or ShowAdBanner.
        adsMogoLayoutCode.setVisibility(View.INVISIBLE);
	}

	/**
	 * The banner listener methods below are empty, and this one returns null for every platform
	 * value.
	 */
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		return null;
	}

	@Override
	public void onClickAd(String arg0) {
		
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onCloseMogoDialog() {
		
	}

	@Override
	public void onFailedReceiveAd() {
		
	}

	@Override
	public void onRealClickAd() {
		
	}

	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) {
		
	}

	@Override
	public void onRequestAd(String arg0) {
		
	}
}
