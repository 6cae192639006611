/*
 * Offers four in-app purchase packs and records each successful purchase in the app's stored
 * counters. onCreate builds the billing helper and starts its setup, then setViews wires each
 * button to charge with a SKU from IAPUtil.Products. charge allows one purchase flow at a time
 * through mCanCharge. The finish listener clears that guard, and on success it maps the SKU to an
 * amount, credits it through MyApplication, marks the daily over-500 flag for the two largest
 * packs and counts one more charge for today. The helper is disposed in onDestroy.
 */
package com.dortetor.tuhao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dortetor.tuhao.util.IabHelper;
import com.dortetor.tuhao.util.IabResult;
import com.dortetor.tuhao.util.Purchase;

public class ChargeActivity extends Activity {

	private Button bt_charge800;
	private Button bt_charge100;
	private Button bt_charge30;
	private Button bt_charge10000;
	/**
	 * Cleared when a purchase flow is launched and set again when its listener runs, so taps made
	 * while a flow is pending are ignored.
	 */
	private boolean mCanCharge = true;
	// The helper object
	private IabHelper mHelper;

	// Listener that's called when a purchase flow finishes
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// Reset before the result is checked, so both failed and successful flows allow the
			// next purchase.
			mCanCharge = true;
			if (result.isFailure()) {
				Log.d("TAG", "Error purchasing: " + result);
				return;
			} else {
				// Each known SKU maps to the amount it credits; only the 800 and 10000 packs also
				// mark today's single-charge-over-500 goal.
				if (purchase.getSku().equals(IAPUtil.Products.ID_CHARGE_30)) {
					MyApplication.addCharge(ChargeActivity.this, 30);
					Toast.makeText(ChargeActivity.this, getString(R.string.charge_succeed), Toast.LENGTH_SHORT).show();
				} else if (purchase.getSku().equals(IAPUtil.Products.ID_CHARGE_100)) {
					MyApplication.addCharge(ChargeActivity.this, 100);
					Toast.makeText(ChargeActivity.this, getString(R.string.charge_succeed), Toast.LENGTH_SHORT).show();
				} else if (purchase.getSku().equals(IAPUtil.Products.ID_CHARGE_800)) {
					MyApplication.addCharge(ChargeActivity.this, 800);
					MyApplication.setChargeMoreThan500Status(ChargeActivity.this);
					Toast.makeText(ChargeActivity.this, getString(R.string.charge_succeed), Toast.LENGTH_SHORT).show();
				} else if (purchase.getSku().equals(IAPUtil.Products.ID_CHARGE_10000)) {
					MyApplication.addCharge(ChargeActivity.this, 10000);
					MyApplication.setChargeMoreThan500Status(ChargeActivity.this);
					Toast.makeText(ChargeActivity.this, getString(R.string.charge_succeed), Toast.LENGTH_SHORT).show();
				}
				// Runs for every successful purchase, so a SKU that matches none of the four
				// branches adds no amount but still counts as one of today's charges.
				MyApplication.addTodayChargeTimes(ChargeActivity.this);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);

		// 在线支付处理
		String base64EncodedPublicKey = MyApplication.BASE_64_PUBLIC_KEY;
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// A failed setup is only logged; setViews still wires the buttons afterwards.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d("TAG", "Problem setting up In-app Billing: " + result);
				}
			}
		});

		setViews();
	}

	private void setViews() {
		bt_charge30 = findViewById(R.id.charge30_Button);
		bt_charge100 = findViewById(R.id.charge100_Button);
		bt_charge800 = findViewById(R.id.charge800_Button);
		bt_charge10000 = findViewById(R.id.charge10000_Button);
		bt_charge30.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				charge(IAPUtil.Products.ID_CHARGE_30);
			}
		});
		bt_charge100.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				charge(IAPUtil.Products.ID_CHARGE_100);
			}
		});
		bt_charge800.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				charge(IAPUtil.Products.ID_CHARGE_800);
			}
		});
		bt_charge10000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				charge(IAPUtil.Products.ID_CHARGE_10000);
			}
		});
	}

	public void charge(String productSku) {
		if (mCanCharge) {
			mCanCharge = false;
			// 10001 is the request code for this flow; the outcome arrives in
			// mPurchaseFinishedListener.
			mHelper.launchPurchaseFlow(this, productSku, 10001, mPurchaseFinishedListener, "optionMsg");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}
}
