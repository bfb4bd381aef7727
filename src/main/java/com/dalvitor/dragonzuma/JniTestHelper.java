/*
 * Static bridge between native game code and the Android side. Native code calls these methods
 * with plain ints. Each one packs a message code, and sometimes an argument or bundle, into a
 * Message for the Handler given to init, so the work runs on that handler's thread. BuyCallback
 * goes the other way, turning a purchased tier index into a gold amount for nativeIapBuyed. init
 * must be called before any sender, since all of them use mHandler.
 */
package com.dalvitor.dragonzuma;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Locale;

public class JniTestHelper {
	public static final int DismissDialog = 11;
    public static final int SHOW_Exit = 1;
	public static final int SHOW_AD = 2;
	public static final int REMOVE_AD = 3;
	public static final int IAP = 4;
	public static final int TotalScore = 5;
	public static final int Leaderboard = 6;
	public static final int RateMe = 7;
    public static final int SHOW_AD_Banner = 8;
    public static final int SendRequestWeixin = 9;
    public static final int SendRequestFriends = 10;
    public static final int ShareScreenShot = 12;
    
    /**
     * Gold granted per tier index 0..3, in tier order. For example, BuyCallback(1) passes 3300.
     */
    private final static int[] goldsOfPay = {600, 3300, 10200, 28800};
    private static Handler mHandler;

    public static void init(Handler mh){
    	mHandler = mh;
    }
    
    /**
     * Type 0 means exit, 1 the full ad, 2 hide banner and 3 show banner. Any other type sends a
     * message with what 0, which DragonZuma's handler ignores.
     */
    public static void showDialog(int type) {
    	Log.d("AdsMOGO SDK", "showTipDialog type = " + type);
        Message msg = mHandler.obtainMessage();
    	if (type == 0){
    		msg.what = SHOW_Exit;
    	}else if (type == 1){
    		msg.what = SHOW_AD;
    	}else if (type == 2){
    		msg.what = REMOVE_AD;
    	}else if (type == 3){
    	    msg.what = SHOW_AD_Banner;
    	}
    	msg.sendToTarget();
	}
    
    public static void submitScore(int score) {
    	Message msg = mHandler.obtainMessage();
    	msg.what = TotalScore;
    	msg.arg1 = score;
    	msg.sendToTarget();
	}
    
    public static void showLeaderBoard() {

    	Message msg = mHandler.obtainMessage();
    	msg.what = Leaderboard;   	
    	msg.sendToTarget();
	}
    
	/**
	 * tie travels in arg1 and becomes the SKU suffix in GoogleIAP, so it is expected to be in
	 * 1..4.
	 */
	public static void iapBuy(int tie) {
        Message msg = mHandler.obtainMessage();
        msg.what = IAP;
        msg.arg1 = tie;
        msg.sendToTarget();
	}
	
	public static void rateMe() {
    	Message msg = mHandler.obtainMessage();
    	msg.what = RateMe;
    	msg.sendToTarget();
	}
	
	/**
	 * fileId is zero-padded to three digits: 7 gives a007.mp3, 123 gives a123.mp3, and 1234 gives
	 * a1234.mp3 unpadded.
	 */
	public static void ShareAppWeixin(int fileId){
        Log.d("AdsMOGO SDK", "ShareAppWeixin fileId = " + fileId);
        String filename = "a";
        filename += String.format("%03d", fileId); 
        filename += ".mp3";
    	Message msg = mHandler.obtainMessage();
    	msg.what = SendRequestWeixin;    	
    	Bundle bundle = new Bundle();
    	bundle.putString("filename", filename);
    	msg.setData(bundle);
    	msg.sendToTarget();
        Log.d("AdsMOGO SDK", "filename = " + filename);
	    
	}
	
	public static void ShareAppFriends(int fileId){
        Log.d("AdsMOGO SDK", "ShareAppFriends fileId = " + fileId);
        String filename = "a";
        filename += String.format("%03d", fileId); 
        filename += ".mp3";
        Message msg = mHandler.obtainMessage();
        msg.what = SendRequestFriends;      
        Bundle bundle = new Bundle();
        bundle.putString("filename", filename);
        msg.setData(bundle);
        msg.sendToTarget();
        Log.d("AdsMOGO SDK", "filename = " + filename);
	}

	public static void dismissProgressDialog(){
	    Message msg = mHandler.obtainMessage();
        msg.what = DismissDialog; 
        msg.sendToTarget();
	}
	
	/**
	 * idx is the tier minus one, as sent by GoogleIAP. Values outside 0..3 throw
	 * ArrayIndexOutOfBoundsException before native code is called.
	 */
	public static void BuyCallback(int idx){
        JniTestHelper.nativeIapBuyed(goldsOfPay[idx]);
        Log.d("AdsMOGO SDK", "IAP Buy Callback ,golds=" + goldsOfPay[idx]);
	}
	
    public static native void nativeSetPackageName(String strPackage);
    public static native void nativeExitApp();
    public static native void nativeIapBuyed(int goldnum);

	public static void shareScreenShot() {
		Log.d("AdsMOGO SDK", "shareScreenShot callback.");
        Message msg = mHandler.obtainMessage();
        msg.what = ShareScreenShot; 
        msg.sendToTarget();		
	}
	
	/**
	 * True only for language zh with country CN. The country is lowercased before the compare, and
	 * zh with any other country gives false.
	 */
	public static boolean isSimpleChinese(){
		Locale l = Locale.getDefault(); 
		String language = l.getLanguage(); 
		String country = l.getCountry().toLowerCase(); 
		if("zh".equals(language)) { 
			if("cn".equals(country)) 
				return true;
		} 
		return false;
	}
}
