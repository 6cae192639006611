/*
 * Drives the charge screen through its purchase buttons, with the billing helper told to pay or
 * not, then checks the counts MyApplication keeps and the toast. Purchase answers are posted to
 * the main looper, so each test idles it before asserting.
 */
package com.dortetor.tuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dortetor.tuhao.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own freshly set-up activity.
	 */
	private final Activity activity = Robolectric.setupActivity(ChargeActivity.class);

	@After
	public void unpaid() {
		// The paid switch is static and outlives a test; resetting it keeps later tests unpaid
		// unless they set it themselves.
		IabHelper.setPaid(false);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void paid800CreditsAmountFlagTimesAndToasts() {
		IabHelper.setPaid(true);
		click(R.id.charge800_Button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(800, MyApplication.getTodayChargeCount(activity));
		assertEquals(800, MyApplication.getTotalChargeCount(activity));
		// 800 is over 500, so the one-time flag is set; in the last test 100 leaves it false.
		assertTrue(MyApplication.getChargeMoreThan500Status(activity));
		assertEquals(1, MyApplication.getTodayChargeTimes(activity));
		assertEquals("Charge succeeded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidCreditsNothingAndButtonsWorkAgain() {
		click(R.id.charge30_Button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, MyApplication.getTotalChargeCount(activity));
		assertEquals(0, MyApplication.getTodayChargeTimes(activity));
		assertNull(ShadowToast.getLatestToast());

		IabHelper.setPaid(true);
		click(R.id.charge30_Button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, MyApplication.getTotalChargeCount(activity));
	}

	@Test
	public void clickWhilePendingIsIgnoredAnd100SetsNoFlag() {
		IabHelper.setPaid(true);
		click(R.id.charge100_Button);
		// This click comes before the first answer is delivered, so the expected today count of
		// 100 and a single charge show it is dropped.
		click(R.id.charge10000_Button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, MyApplication.getTodayChargeCount(activity));
		assertEquals(1, MyApplication.getTodayChargeTimes(activity));
		assertFalse(MyApplication.getChargeMoreThan500Status(activity));
	}
}
