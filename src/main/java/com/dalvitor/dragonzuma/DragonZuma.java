/*
 * Hosts the cocos2d-x game and is the Java end of its native bridge. The game library loads with
 * the class, then onCreate hands mHandler to JniTestHelper before creating the ad and purchase
 * helpers. Native code calls JniTestHelper's static methods, which post numbered messages.
 * mHandler switches on msg.what to drive AdMogo, GoogleIAP, the exit dialog and the store page.
 * Purchase results come back through onActivityResult, and analytics sessions follow onResume and
 * onPause.
 */
package com.dalvitor.dragonzuma;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("HandlerLeak")
public class DragonZuma extends Cocos2dxActivity  {
    private String URL;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    static final String TAG = "DragonZuma";
    private AdMogo adMogo;
	private GoogleIAP gIAP;
    static {
        System.loadLibrary("game");
    }

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before anything that lets native code call JniTestHelper, because its static
        // methods post through this handler and fail while it is null.
        JniTestHelper.init(mHandler);
        initWX_UMeng();
        initMogo_IAP();
    }

    private void initWX_UMeng(){
        // Sets the analytics session continuation interval to 60,000 ms (1000 * 60).
        MobclickAgent.setSessionContinueMillis(1000 * 60);
        MobclickAgent.updateOnlineConfig(this);
        // Requests an online config update, then reads the parameter keyed url into URL.
        URL = MobclickAgent.getConfigParams(this, "url");
        Log.d("SongGuess", "URL = " + URL);
    }
    
	private void initMogo_IAP()
	{
	    adMogo = new AdMogo(this);
	    gIAP = new GoogleIAP(this);
	}
	
	/**
	 * Created as a field of the activity, so it is bound to the main thread's looper. Every case
	 * below therefore runs on the UI thread, whichever thread posted the message. Codes without a
	 * case fall to default and are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Resources res = getResources();
			switch (msg.what) {
			case JniTestHelper.SHOW_AD:
				adMogo.ShowAd();
				Log.d(TAG, "SHOW_AD");
				break;
			case JniTestHelper.SHOW_AD_Banner:
			    adMogo.ShowAdBanner();
				break;
			case JniTestHelper.REMOVE_AD:
			    adMogo.HideAdBanner();
				break;
			case JniTestHelper.SHOW_Exit:
					new AlertDialog.Builder(DragonZuma.this)
					.setTitle(res.getString(R.string.exit_title))
					.setMessage(res.getString(R.string.exit_message))
					.setNegativeButton(res.getString(R.string.exit_btn_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(res.getString(R.string.exit_btn_confirm),
							new DialogInterface.OnClickListener() {
								// Closes the dialog first, then asks native code to end the app.
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
									JniTestHelper.nativeExitApp();
								}
							}).create().show();
				break;
			// msg.arg1 carries the tier set by JniTestHelper.iapBuy. It is passed straight to
			// GoogleIAP, which builds the SKU from it.
			case JniTestHelper.IAP:{
			    Log.d(TAG, "IAP invoked. tie = " + msg.arg1);
			    gIAP.iapBuy(msg.arg1);
			}
				break;
			case JniTestHelper.RateMe:
				rateMe();
				break;
			// Both sharing cases only read and log the filename that JniTestHelper put in the
			// message bundle.
			case JniTestHelper.SendRequestWeixin:
			{
			    String filename = msg.getData().getString("filename");
			    Log.d(TAG, filename);
			}
				break;
            case JniTestHelper.SendRequestFriends:
            {
                String filename = msg.getData().getString("filename");
                Log.d(TAG, filename);
            }
                break;
            // Lets native code close the purchase progress dialog that GoogleIAP opened.
            case JniTestHelper.DismissDialog:{
                Log.d("cocos2d", "Dismiss Dialog.");
                gIAP.dismissProgressDialog();
            }
                break;
            default:
                break;
			}
		} 
	};
    
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GoogleIAP sees every result first. Only results it reports as not handled reach the
		// superclass.
		if (!gIAP.HandleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
    
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	/**
	 * Releases the banner thread and the billing helper after the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMogo.Destroy();
		gIAP.Destroy();
	}

	
    /**
     * Opens this package's store entry through a market: URI. If no app can handle it, the
     * exception is caught and printed, so the game keeps running.
     */
    private void rateMe(){
        Log.d("cocos2d", "rateMe invoked package name = " + getPackageName());
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }catch(ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
   

}
