/*
 * Shows the user's stored today and lifetime charge sums, along with two champions chosen against
 * a replayed set of simulated rivals. calculateChampion gives each name in a string array a Random
 * seeded by its index. It draws one charge per 15-minute slot, first from a fixed start instant to
 * local midnight and then from midnight to now, and keeps today's and all-time sums. The user
 * replaces a rival as champion only when a stored sum is strictly larger. onCreate runs setViews
 * first, since the other two steps write to its views.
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

public class RankActivity extends Activity {

	private Button bt_gotoCharging;
	private TextView tv_accumulateChampion;
	private TextView tv_todayChampion;
	private TextView tv_yourChargingToday;

	private static final int START_YEAR = 2015;
	private static final int START_MONTH = 7;
	private static final int START_DAY = 5;
	private static final int START_HOUR = 0;
	private static final int START_MINUTE = 0;
	private static final int START_SECOND = 0;
	private static final int START_MILLISECOND = 0;

	/**
	 * 15 minutes in milliseconds; one simulated charge is drawn per whole interval.
	 */
	private static final int CHARGE_INTERVAL = 15 * 60 * 1000;

	private static final long RANDOM_SEED_BASE = 987l;
	private Random[] randoms;
	private int[] sumsToday;
	private int[] totalSums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		setViews();
		updateUser();
		calculateChampion();
	}

	private void setViews() {
		tv_accumulateChampion = findViewById(R.id.accumulateChampion_TextView);
		tv_todayChampion = findViewById(R.id.todayChampion_TextView);
		tv_yourChargingToday = findViewById(R.id.yourChargingToday_TextView);
		bt_gotoCharging = findViewById(R.id.gotoCharge_Button);
		bt_gotoCharging.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RankActivity.this, ChargeActivity.class));
			}
		});
	}

	private void updateUser() {
		int todayCharge = MyApplication.getTodayChargeCount(this);
		int totalCharge = MyApplication.getTotalChargeCount(this);
		// Labels and numbers are joined directly, so any spacing must come from the string
		// resources.
		tv_yourChargingToday.setText(getString(R.string.today_charge) + todayCharge + getString(R.string.total_charge) + totalCharge);
	}

	private void calculateChampion() {
		Calendar startDay = Calendar.getInstance();
		startDay.set(Calendar.YEAR, START_YEAR);
		startDay.set(Calendar.MONTH, START_MONTH);
		startDay.set(Calendar.DAY_OF_MONTH, START_DAY);
		startDay.set(Calendar.HOUR_OF_DAY, START_HOUR);
		startDay.set(Calendar.MINUTE, START_MINUTE);
		startDay.set(Calendar.SECOND, START_SECOND);
		startDay.set(Calendar.MILLISECOND, START_MILLISECOND);

		// Truncated to today's local midnight, which splits history from today's draws.
		Calendar untilYesterday = Calendar.getInstance();

		untilYesterday.set(Calendar.HOUR_OF_DAY, 0);
		untilYesterday.set(Calendar.MINUTE, 0);
		untilYesterday.set(Calendar.SECOND, 0);
		untilYesterday.set(Calendar.MILLISECOND, 0);

		Calendar rightNow = Calendar.getInstance();

		// 开始计算
		String[] nameList = getResources().getStringArray(R.array.string_array_high_rank_name);
		randoms = new Random[nameList.length];
		totalSums = new int[nameList.length];
		sumsToday = new int[nameList.length];
		int[] sumsUntilYesterday = new int[nameList.length];

		for (int i = 0; i < randoms.length; i++) {
			// Fixed seeds make each rival's sequence the same on every run, so the results depend
			// only on the current time.
			randoms[i] = new Random(RANDOM_SEED_BASE + i);
		}

		long chargeTimesUntilYesterday = (untilYesterday.getTimeInMillis() - startDay.getTimeInMillis()) / CHARGE_INTERVAL;
		for (int i = 0; i < randoms.length; i++) {
			sumsUntilYesterday[i] = 0;
			for (long j = 0; j < chargeTimesUntilYesterday; j++) {
				sumsUntilYesterday[i] += generateCharge(randoms[i].nextInt(10000));
			}
		}

		// Today's draws continue each rival's sequence after the historical ones, so earlier draws
		// keep their values and the sums only grow during the day. For example, at 01:40 local
		// time, 100 minutes divided by 15 gives 6 draws.
		long chargeTimesToday = (rightNow.getTimeInMillis() - untilYesterday.getTimeInMillis()) / CHARGE_INTERVAL;
		for (int i = 0; i < randoms.length; i++) {
			sumsToday[i] = 0;
			for (long j = 0; j < chargeTimesToday; j++) {
				sumsToday[i] += generateCharge(randoms[i].nextInt(10000));
			}
		}

		for (int i = 0; i < randoms.length; i++) {
			totalSums[i] = sumsUntilYesterday[i] + sumsToday[i];
		}

		// Starting at -1 ensures the first rival is taken, since sums are never negative; the
		// strict comparison keeps the lower index on ties.
		int totalMaxHumanId = -1;
		int currentTotalMax = -1;
		for (int i = 0; i < randoms.length; i++) {
			if (currentTotalMax < totalSums[i]) {
				totalMaxHumanId = i;
				currentTotalMax = totalSums[i];
			}
		}

		int todayMaxHumanId = -1;
		int currentTodayMax = -1;
		for (int i = 0; i < randoms.length; i++) {
			if (currentTodayMax < sumsToday[i]) {
				todayMaxHumanId = i;
				currentTodayMax = sumsToday[i];
			}
		}

		// The user wins only with a strictly larger total; a tie shows the rival's name.
		if (MyApplication.getTotalChargeCount(this) > currentTotalMax) {
			currentTotalMax = MyApplication.getTotalChargeCount(this);
			tv_accumulateChampion.setText(getString(R.string.accumulate_champion) + MyApplication.getUserName(this) + getString(R.string.charge_text) + currentTotalMax);
		} else {
			tv_accumulateChampion.setText(getString(R.string.accumulate_champion) + nameList[totalMaxHumanId] + getString(R.string.charge_text) + currentTotalMax);
		}

		if (MyApplication.getTodayChargeCount(this) > currentTodayMax) {
			currentTodayMax = MyApplication.getTodayChargeCount(this);
			tv_todayChampion.setText(getString(R.string.today_champion) + MyApplication.getUserName(this) + getString(R.string.charge_text) + currentTodayMax);
		} else {
			tv_todayChampion.setText(getString(R.string.today_champion) + nameList[todayMaxHumanId] + getString(R.string.charge_text) + currentTodayMax);
		}
	}

	/**
	 * Maps a draw in 0-9999: 9991-9999 give 10000, 7001-9990 give 800, 3001-7000 give 100, and
	 * 0-3000 give 0.
	 */
	private int generateCharge(int probability) {
		return probability > 9990 ? 10000 : probability > 7000 ? 800 : probability > 3000 ? 100 : 0;
	}
}
