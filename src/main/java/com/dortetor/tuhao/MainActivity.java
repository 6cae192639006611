/*
 * Launcher screen: each creation records one more app open for today, and the name box is filled
 * from the saved name. Each of the four buttons saves whatever name is typed before starting its
 * screen, so the next screen reads the current name.
 */
package com.dortetor.tuhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The launcher. Each open counts one open of the app today; the typed name is saved before one of
 * the four screens opens.
 */
public class MainActivity extends Activity {

	private EditText et_userName;
	private Button bt_near;
	private Button bt_rank;
	private Button bt_mission;
	private Button bt_charge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs on every onCreate, so a recreated activity also counts as an open; the mission
		// screen shows this count against a goal of 3.
		MyApplication.addTodayOpenTimes(this);
		setViews();
	}

	private void setViews() {
		et_userName = findViewById(R.id.userName_EditText);
		et_userName.setText(MyApplication.getUserName(this));
		bt_near = findViewById(R.id.near_Button);
		bt_rank = findViewById(R.id.rank_Button);
		bt_mission = findViewById(R.id.mission_Button);
		bt_charge = findViewById(R.id.charge_Button);
		bt_near.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(NearActivity.class);
			}
		});
		bt_rank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(RankActivity.class);
			}
		});
		bt_mission.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(MissionActivity.class);
			}
		});
		bt_charge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(ChargeActivity.class);
			}
		});
	}

	private void open(Class<?> screen) {
		// The name is saved on each button press rather than on every keystroke, so an edited name
		// only persists once a screen is opened.
		MyApplication.setUserName(this, et_userName.getText().toString());
		startActivity(new Intent(this, screen));
	}
}
