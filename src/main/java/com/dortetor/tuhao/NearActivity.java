/*
 * Fills six text views with made-up nearby people, each shown as a name from a string array and a
 * charge total replayed from a seeded Random. The names come from one Random seeded by the current
 * minute, so they change each minute. Each total uses a Random seeded by its slot index alone and
 * grows only as three-hour windows pass after a fixed start instant. The button opens
 * ChargeActivity.
 */
package com.dortetor.tuhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

public class NearActivity extends Activity {

	private static final long RANDOM_SEED_BASE = 12345l;

	private static final long RANDOM_SEED_PEOPLE_BASE = 123l;

	private static final int START_YEAR = 2015;
	private static final int START_MONTH = 7;
	private static final int START_DAY = 5;
	private static final int START_HOUR = 0;
	private static final int START_MINUTE = 0;
	private static final int START_SECOND = 0;
	private static final int START_MILLISECOND = 0;

	private static final int[] NEAR_PEOPLE_TEXT_VIEW = { R.id.nearPeople1_TextView, R.id.nearPeople2_TextView, R.id.nearPeople3_TextView, R.id.nearPeople4_TextView, R.id.nearPeople5_TextView, R.id.nearPeople6_TextView };

	private Random[] peopleChargeRandom;

	private Button bt_gotoCharge;
	private TextView[] tv_people;

	private Random r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near);

		// 生成随机数种子（按分钟）
		Calendar thisMinute = Calendar.getInstance();
		// Zeroing seconds and milliseconds makes every open within the same minute use the same
		// seed, and so show the same names.
		thisMinute.set(Calendar.SECOND, 0);
		thisMinute.set(Calendar.MILLISECOND, 0);
		long seedShift = thisMinute.getTimeInMillis();

		r = new Random(RANDOM_SEED_BASE + seedShift);
		setViews();
	}

	private void setViews() {
		String[] nameList = getResources().getStringArray(R.array.string_array_name);

		// 初始化控件
		{
			tv_people = new TextView[NEAR_PEOPLE_TEXT_VIEW.length];
			for (int i = 0; i < tv_people.length; i++) {
				tv_people[i] = findViewById(NEAR_PEOPLE_TEXT_VIEW[i]);
			}
		}

		// 动态生成每个假人充值随机数
		{
			peopleChargeRandom = new Random[tv_people.length];
			for (int i = 0; i < tv_people.length; i++) {
				// Each slot draws its name independently, so the same name can appear in more than
				// one slot.
				int id = r.nextInt(nameList.length);
				// Seeded by slot index only, so slot i always shows the same total for a given
				// window count.
				peopleChargeRandom[i] = new Random(RANDOM_SEED_PEOPLE_BASE + i);
				String charged = getChargeValue(peopleChargeRandom[i]) + " Units";
				tv_people[i].setText(nameList[id] + "\n" + charged);
			}
		}

		bt_gotoCharge = findViewById(R.id.gotoCharge_Button);
		bt_gotoCharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NearActivity.this, ChargeActivity.class));
			}
		});
	}

	private int getChargeValue(Random r) {
		int sum = 30;
		Calendar startDay = Calendar.getInstance();
		startDay.set(Calendar.YEAR, START_YEAR);
		startDay.set(Calendar.MONTH, START_MONTH);
		startDay.set(Calendar.DAY_OF_MONTH, START_DAY);
		startDay.set(Calendar.HOUR_OF_DAY, START_HOUR);
		startDay.set(Calendar.MINUTE, START_MINUTE);
		startDay.set(Calendar.SECOND, START_SECOND);
		startDay.set(Calendar.MILLISECOND, START_MILLISECOND);

		Calendar thisHour = Calendar.getInstance();
		thisHour.set(Calendar.MINUTE, 0);
		thisHour.set(Calendar.SECOND, 0);
		thisHour.set(Calendar.MILLISECOND, 0);

		// Counts whole three-hour windows from the start instant to the top of the current hour;
		// for example, 9 hours elapsed gives 3 draws. Calendar.MONTH is zero-based, so START_MONTH
		// is a month index.
		long loop = (thisHour.getTimeInMillis() - startDay.getTimeInMillis()) / (1000 * 60 * 60 * 3);

		for (long i = 0; i < loop; i++) {
			// Per draw, 999 adds 10000, 951-998 add 800, 701-950 add 100, 501-700 add 30, and
			// 0-500 add nothing, on top of the starting 30.
			int value = r.nextInt(1000);
			if (value > 998) {
				sum += 10000;
			} else if (value > 950) {
				sum += 800;
			} else if (value > 700) {
				sum += 100;
			} else if (value > 500) {
				sum += 30;
			} else {
				sum += 0;
			}
		}

		return sum;
	}
}
