/*
 * Checks the launcher's side effects through the screens it opens: open counting, the typed name
 * persisting and reaching the ranking, and each button's target.
 */
package com.dortetor.tuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Clicks, asserts that the started intent names the expected class, then builds that activity
	 * from the intent so the test can read its screen.
	 */
	private static Activity clickThrough(Activity from, int buttonId, Class<? extends Activity> expected) {
		from.findViewById(buttonId).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	@Test
	public void openCountsInMissionsAndTypedNameLeadsRanking() {
		Robolectric.setupActivity(MainActivity.class);
		// This is the second creation, so the mission screen shows 2/3 opens.
		Activity main = Robolectric.setupActivity(MainActivity.class);
		Activity mission = clickThrough(main, R.id.mission_Button, MissionActivity.class);
		assertEquals("Open the app 3 times today (2/3)", ((Button) mission.findViewById(R.id.openMoreThan3Times_Button)).getText().toString());

		((EditText) main.findViewById(R.id.userName_EditText)).setText("Boss");
		// A charge this large puts the user ahead of the simulated leaders, so the champion line
		// names them.
		MyApplication.addCharge(main, 1000000000);
		Activity rank = clickThrough(main, R.id.rank_Button, RankActivity.class);
		assertTrue(((TextView) rank.findViewById(R.id.accumulateChampion_TextView)).getText().toString().contains("Boss"));
		// A fresh launcher reads back the name that the rank click saved.
		assertEquals("Boss", ((EditText) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.userName_EditText)).getText().toString());

		clickThrough(main, R.id.near_Button, NearActivity.class);
		clickThrough(main, R.id.charge_Button, ChargeActivity.class);
	}
}
