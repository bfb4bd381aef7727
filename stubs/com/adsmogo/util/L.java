// Stand-in for the ad SDK's logger.
package com.adsmogo.util;

import android.util.Log;

public class L {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
