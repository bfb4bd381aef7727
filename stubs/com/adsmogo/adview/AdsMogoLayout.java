// Stand-in for the ad SDK's banner view. There is no ad network here: the banner is a plain
// bar of a fixed height in one solid colour with the word AD on it.
package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends TextView {
	public AdsMogoLayout(Activity activity, String appId, boolean expressMode) {
		super(activity);
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0xc0, 0x20, 0x20));
		setGravity(Gravity.CENTER);
		setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	// no ad is ever requested, so the listener is never called
	public void setAdsMogoListener(AdsMogoListener listener) {
	}

	public void clearThread() {
		Log.d("AdsMogoLayout", "banner thread cleared");
	}
}
