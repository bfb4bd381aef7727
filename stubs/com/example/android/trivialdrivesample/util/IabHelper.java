// Stand-in for the in-app billing helper and the store's billing service, which is not here.
// The store answers unpaid: a SKU is paid only after a test's own call to markPaid.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, GPurchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(GPurchase purchase, IabResult result);
	}

	static final String TAG = "IabHelper";
	// SKUs paid and not yet consumed
	private static final Set<String> paid = new HashSet<>();

	public boolean mSetupDone;
	private boolean mDebugLog;
	private int mRequestCode;
	private String mPurchasingSku;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * Ignores both arguments; the real helper keeps the key to verify purchase signatures.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public static void markPaid(String sku) {
		paid.add(sku);
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * Calls the listener at once, unlike the real helper, which first binds to the billing
	 * service.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mSetupDone = true;
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void dispose() {
		mSetupDone = false;
		mPurchaseListener = null;
	}

	/**
	 * Answers on the caller's thread, unlike the real helper's background thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : paid)
			inventory.purchases.put(sku, new GPurchase(sku));
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (mDebugLog)
			Log.d(TAG, "Launching buy intent for " + sku + ". Request code: " + requestCode);
		mRequestCode = requestCode;
		mPurchasingSku = sku;
		mPurchaseListener = listener;
		// A plain intent, not the store's buy intent.
		act.startActivityForResult(new Intent("com.example.android.trivialdrivesample.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (resultCode == Activity.RESULT_OK && paid.contains(mPurchasingSku))
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new GPurchase(mPurchasingSku));
		else
			listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Not paid: " + mPurchasingSku), null);
		return true;
	}

	public void consumeAsync(GPurchase purchase, OnConsumeFinishedListener listener) {
		paid.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku()));
	}
}
