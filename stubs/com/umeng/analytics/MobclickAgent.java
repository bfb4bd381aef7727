// Stand-in for the analytics SDK. There is no analytics server here: online settings are
// read from the app's SharedPreferences "online_config", and sessions are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	static final String TAG = "MobclickAgent";
	private static long sessionContinueMillis;

	public static void setSessionContinueMillis(long millis) {
		sessionContinueMillis = millis;
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "no analytics server: online settings stay as kept");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "session resumed: " + context.getClass().getSimpleName()
				+ ", continues within " + sessionContinueMillis + " ms");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session paused: " + context.getClass().getSimpleName());
	}
}
