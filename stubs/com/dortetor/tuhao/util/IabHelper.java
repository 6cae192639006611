// Stand-in for the in-app billing service's client; no billing service is reached. Setup succeeds.
// A purchase flow answers later on the main thread, as a purchase screen would: unpaid, unless a
// test has called setPaid(true), when it answers success with a Purchase of the asked product.
package com.dortetor.tuhao.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private static boolean sPaid = false;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * Only a test's own call switches the answer of later purchase flows.
	 */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
		final boolean paid = sPaid;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), new Purchase(sku));
				} else {
					listener.onIabPurchaseFinished(new IabResult(false, "Not paid."), null);
				}
			}
		});
	}

	/**
	 * Drops a purchase answer that has not arrived yet.
	 */
	public void dispose() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
