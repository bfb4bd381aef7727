/*
 * Wraps IabHelper so the game can buy coin packs by tier number. The constructor starts billing
 * setup; on success it queries inventory and consumes any coin packs still owned. iapBuy turns a
 * tier into a SKU and launches the purchase flow behind a progress dialog. A successful purchase
 * is consumed, and the consume listener maps the SKU back to its tier, reports it through
 * JniTestHelper.BuyCallback and closes the dialog. The host activity must forward onActivityResult
 * through HandleActivityResult for a purchase to complete.
 */
package com.dalvitor.dragonzuma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.example.android.trivialdrivesample.util.GPurchase;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;

public class GoogleIAP {
	
	private IabHelper mHelper;
	static final String base64EncodedPublicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	private Context mParent;

	// SKUs for our products: prefix followed by tier number 1..IapNumber
	static final int IapNumber = 4;
	static final String IapPrefix = "com.dalvitor.dragonzuma.coins";

	private ProgressDialog mProgressDialog;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	static final String TAG = "GoogleIAP";

	public GoogleIAP(Context ctx) {
		mParent = ctx;
		init();
	}

	/**
	 * Returns whether IabHelper recognised the result as its purchase response. DragonZuma passes
	 * the result to the superclass only when this is false.
	 */
	public boolean HandleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	public void Destroy() {
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	public boolean IsSetup() {
		return mHelper.mSetupDone;
	}

	/**
	 * While mHelper.mSetupDone is false, the user sees an informational dialog and nothing is
	 * bought.
	 */
	public void iapBuy(int tie) {
		Log.d("cocos2d", "iapBuy invoked tie is " + tie);
		if (!mHelper.mSetupDone) {
		    Resources res = mParent.getResources();
			new AlertDialog.Builder(mParent)
            .setTitle(res.getString(R.string.iap_title))
            .setMessage(res.getString(R.string.iap_message))
            .setPositiveButton(res.getString(R.string.exit_btn_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create().show();
		} else {
			Log.d("cocos2d", "iapBuy invoked tie succeed");
			// For example, tie 2 gives the SKU com.dalvitor.dragonzuma.coins2.
			String sku = IapPrefix + tie;
			// The cast requires mParent to be an Activity. The response comes back through
			// HandleActivityResult carrying RC_REQUEST.
			mHelper.launchPurchaseFlow((Activity) mParent, sku, RC_REQUEST,
					mPurchaseFinishedListener);
			showProgressDialog();
		}
	}

	/**
	 * Builds the dialog once and reuses it later; show is skipped while the dialog is already
	 * visible.
	 */
	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mParent);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	/**
	 * Does nothing when no dialog was created or it is already hidden, so every exit path may call
	 * it.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

	private void init() {
		mHelper = new IabHelper(mParent, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		Log.d(TAG, "Starting setup.");

		// Setup finishes asynchronously. Inventory is queried only after a successful result; on
		// failure only a log line is written.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					Log.d(TAG, "onIabSetupFinished iap is not support");
					return;
				}

				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	// Listener that's called when we finish querying the items we own;
	// any owned coin packs are consumed
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// Checks each tier's SKU, coins1 through coins4, and consumes any that are still
			// owned. A purchase that was paid for but never consumed is delivered now through
			// mConsumeFinishedListener.
			for (int i = 1; i <= IapNumber; i++) {
				String tmpTieName = IapPrefix + i;
				GPurchase gasPurchase = inventory.getPurchase(tmpTieName);
				if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
					Log.d(TAG, "We have coins. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(tmpTieName),
							mConsumeFinishedListener);
				}
			}
			Log.d(TAG, "Query inventory was successful.");

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(GPurchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// Walks the tiers to find the one whose SKU matches, and tier i is reported as index i
			// - 1. For example, coins3 leads to BuyCallback(2). A SKU that matches no tier makes
			// no callback.
			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
				for (int i = 1; i <= IapNumber; i++) {
					String tt = IapPrefix + i;
					if (purchase.getSku().equals(tt)){
						JniTestHelper.BuyCallback(i - 1); // notify to cocos2d-x
						break;
					}
				}
			} else {
				Log.d(TAG, "Error while consuming: " + result);
			}

			// Reached on both success and failure, closing the dialog that iapBuy opened.
			dismissProgressDialog();
			Log.d(TAG, "End consumption flow.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, GPurchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// Every early exit closes the progress dialog. On success the dialog stays up until
			// consumption finishes.
			if (result.isFailure()) {
				dismissProgressDialog();
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				dismissProgressDialog();
				return;
			}

			Log.d(TAG, "Purchase successful.");

			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	boolean verifyDeveloperPayload(GPurchase p) {
		// The developer payload is not checked; every purchase is accepted.
		return true;
	}

}
