/*
 * Shows four daily goals as buttons, each reading its progress from MyApplication's stored
 * counters. Every button opens ChargeActivity through one shared listener. updateViews shows a
 * progress text while a goal is below its threshold, and a completed text plus a highlight once it
 * is reached. Because updateViews only runs from onCreate, the progress shown is as of the moment
 * the screen opened.
 */
package com.dortetor.tuhao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MissionActivity extends Activity {

	private Button bt_10Times;
	private Button bt_total100;
	private Button bt_moreThan500;
	private Button bt_open3Times;
	/**
	 * Shared by all four goal buttons, so every goal, including the app-open one, leads to the
	 * charge screen.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(MissionActivity.this, ChargeActivity.class));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mission);

		setViews();
		// Must follow setViews, since updateViews writes to the button fields that setViews
		// assigns.
		updateViews();
	}

	private void setViews() {
		bt_10Times = findViewById(R.id.tenTimes_Button);
		bt_total100 = findViewById(R.id.total100_Button);
		bt_moreThan500 = findViewById(R.id.chargeMoreThan500OneTime_Button);
		bt_open3Times = findViewById(R.id.openMoreThan3Times_Button);
		bt_10Times.setOnClickListener(listener);
		bt_total100.setOnClickListener(listener);
		bt_moreThan500.setOnClickListener(listener);
		bt_open3Times.setOnClickListener(listener);
	}

	private void updateViews() {
		// charge 10 times in one day
		{
			int todayChargeTimes = MyApplication.getTodayChargeTimes(this);
			if (todayChargeTimes < 10) {
				// Below 10, the current count fills the format argument; for example, 4 charges
				// today puts 4 into the text.
				bt_10Times.setText(getString(R.string.charge_more_than_10_times, todayChargeTimes));
			} else {
				bt_10Times.setText(getString(R.string.charge_more_than_10_times_complete));
				arriveTarget(bt_10Times);
			}
		}

		// charge 100 or more in one day
		{
			int todayChargeCount = MyApplication.getTodayChargeCount(this);
			// Compares today's summed amount, not the number of charges, so a single 100 pack
			// reaches this goal.
			if (todayChargeCount < 100) {
				bt_total100.setText(getString(R.string.charge_100_today, todayChargeCount));
			} else {
				bt_total100.setText(getString(R.string.charge_100_today_complete));
				arriveTarget(bt_total100);
			}
		}

		// charge more than 500 in one time
		{
			// The flag is stored per day, so this goal is complete only if an 800 or 10000 pack
			// was bought today.
			boolean moreThan500 = MyApplication.getChargeMoreThan500Status(this);
			if (!moreThan500) {
				bt_moreThan500.setText(getString(R.string.charge_500_in_one_time));
			} else {
				bt_moreThan500.setText(getString(R.string.charge_500_in_one_time_complete));
				arriveTarget(bt_moreThan500);
			}
		}

		// open app 3 or more times in one day
		{
			int openAppTimes = MyApplication.getTodayOpenTimes(this);
			if (openAppTimes < 3) {
				bt_open3Times.setText(getString(R.string.open_app_3_times, openAppTimes));
			} else {
				bt_open3Times.setText(getString(R.string.open_app_3_times_complete));
				arriveTarget(bt_open3Times);
			}
		}
	}

	/**
	 * Marks a reached goal by changing the text color and switching to the charge button
	 * background drawable.
	 */
	private void arriveTarget(Button bt) {
		// 设置字体颜色
		bt.setTextColor(Color.argb(255, 184, 134, 11));
		// 设置背景
		bt.setBackgroundResource(R.drawable.charge_button_selector);
	}
}
