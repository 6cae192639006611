/*
 * Checks that the nearby screen lists six people, each a name from the name array above a units
 * line, and that its charge button opens the charge screen.
 */
package com.dortetor.tuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearActivityTest {

	@Test
	public void showsSixNamedUsersWithUnitsAndOpensCharge() {
		Activity activity = Robolectric.setupActivity(NearActivity.class);
		List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.string_array_name));
		int[] ids = { R.id.nearPeople1_TextView, R.id.nearPeople2_TextView, R.id.nearPeople3_TextView, R.id.nearPeople4_TextView, R.id.nearPeople5_TextView, R.id.nearPeople6_TextView };
		for (int id : ids) {
			// Split on newline: the first line is the name and the second is the amount.
			String[] lines = ((TextView) activity.findViewById(id)).getText().toString().split("\n");
			assertTrue(names.contains(lines[0]));
			// The line must be digits followed by " Units" with the number at least 30, so "45
			// Units" passes and "12 Units" fails; the line itself is the failure message.
			assertTrue(lines[1], lines[1].matches("\\d+ Units") && Integer.parseInt(lines[1].split(" ")[0]) >= 30);
		}

		activity.findViewById(R.id.gotoCharge_Button).performClick();
		assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
