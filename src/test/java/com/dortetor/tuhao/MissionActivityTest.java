/*
 * Seeds MyApplication's counters, opens the mission screen and checks each mission button's text.
 * Below a threshold a button shows progress such as (1/10); once the threshold is reached it shows
 * a complete wording in gold with the charge selector background.
 */
package com.dortetor.tuhao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {

	private static String text(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsProgressAndOpensCharge() {
		Context app = RuntimeEnvironment.getApplication();
		// One charge of 30, plus one counted charge and one open. The expected 1/10 shows that
		// addCharge does not bump the charge times, which are bumped separately.
		MyApplication.addCharge(app, 30);
		MyApplication.addTodayChargeTimes(app);
		MyApplication.addTodayOpenTimes(app);
		Activity activity = Robolectric.setupActivity(MissionActivity.class);
		assertEquals("Charge 10 times today (1/10)", text(activity, R.id.tenTimes_Button));
		assertEquals("Charge 100 today (30/100)", text(activity, R.id.total100_Button));
		// 30 is below the 500 one-time mark and no flag is set, so this button shows its plain
		// goal without a count.
		assertEquals("Charge over 500 at one time", text(activity, R.id.chargeMoreThan500OneTime_Button));
		assertEquals("Open the app 3 times today (1/3)", text(activity, R.id.openMoreThan3Times_Button));

		// An incomplete mission leads to the charge screen.
		activity.findViewById(R.id.openMoreThan3Times_Button).performClick();
		assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reachedMissionsShowCompleteTextInGold() {
		Context app = RuntimeEnvironment.getApplication();
		// Each value sits exactly at its threshold (100 total, the over-500 flag, 10 charges and 3
		// opens), so reaching the mark counts as complete.
		MyApplication.addCharge(app, 100);
		MyApplication.setChargeMoreThan500Status(app);
		for (int i = 0; i < 10; i++) {
			MyApplication.addTodayChargeTimes(app);
		}
		for (int i = 0; i < 3; i++) {
			MyApplication.addTodayOpenTimes(app);
		}
		Activity activity = Robolectric.setupActivity(MissionActivity.class);
		assertEquals("Charged 10 times today: complete", text(activity, R.id.tenTimes_Button));
		assertEquals("Charged 100 today: complete", text(activity, R.id.total100_Button));
		assertEquals("Charged over 500 at one time: complete", text(activity, R.id.chargeMoreThan500OneTime_Button));
		assertEquals("Opened the app 3 times today: complete", text(activity, R.id.openMoreThan3Times_Button));
		Button open3Times = activity.findViewById(R.id.openMoreThan3Times_Button);
		// Only this button's colour and background are checked; the other three are checked by
		// text alone.
		assertEquals(Color.argb(255, 184, 134, 11), open3Times.getCurrentTextColor());
		assertEquals(R.drawable.charge_button_selector, shadowOf(open3Times.getBackground()).getCreatedFromResId());
	}
}
