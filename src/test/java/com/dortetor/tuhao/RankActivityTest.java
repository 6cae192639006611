/*
 * Seeds the saved name and charges, opens the ranking and reads its text views: the user's own
 * today and total figures, and who holds the overall and today's titles.
 */
package com.dortetor.tuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsUserTotalsAndSimulatedLeaderThenOpensCharge() {
		Context app = RuntimeEnvironment.getApplication();
		MyApplication.setUserName(app, "Me");
		MyApplication.addCharge(app, 50);
		Activity activity = Robolectric.setupActivity(RankActivity.class);
		assertEquals("Your charge today: 50\nYour total charge: 50", text(activity, R.id.yourChargingToday_TextView));
		String champion = text(activity, R.id.accumulateChampion_TextView);
		// Cuts out the name between the prefix and " charged ", so "Overall champion: X charged
		// 900" gives X. With only 50 charged, the leader must come from the high-rank name array.
		String leader = champion.substring("Overall champion: ".length(), champion.indexOf(" charged "));
		assertTrue(champion, Arrays.asList(activity.getResources().getStringArray(R.array.string_array_high_rank_name)).contains(leader));

		activity.findViewById(R.id.gotoCharge_Button).performClick();
		assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void userStrictlyAheadIsBothChampions() {
		Context app = RuntimeEnvironment.getApplication();
		MyApplication.setUserName(app, "Me");
		// This is far above any simulated leader. Since the user's today and total are both this
		// one charge, the user takes both titles with the same amount.
		MyApplication.addCharge(app, 1000000000);
		Activity activity = Robolectric.setupActivity(RankActivity.class);
		assertEquals("Overall champion: Me charged 1000000000", text(activity, R.id.accumulateChampion_TextView));
		assertEquals("Today's champion: Me charged 1000000000", text(activity, R.id.todayChampion_TextView));
	}
}
