/*
 * Keeps the app's counters in one private SharedPreferences file through static helpers that take
 * a Context. The lifetime charge total uses a fixed key. Daily values use keys built from today's
 * local date plus a suffix, so a new key, and with it a zero start, appears each calendar day
 * without any reset step. Each add method reads the current value, adds to it and commits the new
 * value.
 */
package com.dortetor.tuhao;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class MyApplication extends Application {

	public static final String BASE_64_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private static final String PREF_NAME = "com.dortetor.tuhao.pref";

	private static final String KEY_TOTAL_CHARGE = "com.dortetor.tuhao.totalCharge";

	public static int getTotalChargeCount(Context context) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// Returns 0 until the first charge is stored.
		return preference.getInt(KEY_TOTAL_CHARGE, 0);
	}

	public static int getTodayChargeCount(Context context) {
		String key = generateTodayChargeKey();
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		return preference.getInt(key, 0);
	}

	/**
	 * Credits one purchase to both the lifetime total and today's sum; MissionActivity and
	 * RankActivity read these values back.
	 */
	public static void addCharge(Context context, int chargeValue) {
		addTotalChargeCount(context, chargeValue);
		addTodayChargeCount(context, chargeValue);
	}

	private static void addTotalChargeCount(Context context, int chargeValue) {
		int currentValue = getTotalChargeCount(context);
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// commit writes the new sum to storage before returning, so a screen opened afterwards
		// reads the updated value.
		preference.edit().putInt(KEY_TOTAL_CHARGE, currentValue + chargeValue).commit();
	}

	private static void addTodayChargeCount(Context context, int chargeValue) {
		int currentValue = getTodayChargeCount(context);
		String key = generateTodayChargeKey();
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		preference.edit().putInt(key, currentValue + chargeValue).commit();
	}

	private static String generateTodayChargeKey() {
		return generateTodayKey() + "_charge";
	}

	private static final String KEY_USER_NAME = "com.dortetor.tuhao.userName";

	public static void setUserName(Context context, String name) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		preference.edit().putString(KEY_USER_NAME, name).commit();
	}

	public static String getUserName(Context context) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		return preference.getString(KEY_USER_NAME, "");
	}

	/**
	 * 获取当天充值次数
	 */
	public static int getTodayChargeTimes(Context context) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		return preference.getInt(generateTodayChargeTimesKey(), 0);
	}

	/**
	 * 增加当天充值次数
	 */
	public static void addTodayChargeTimes(Context context) {
		int currentValue = getTodayChargeTimes(context);
		String key = generateTodayChargeTimesKey();
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// Counts purchases, not amounts: each call adds exactly one.
		preference.edit().putInt(key, currentValue + 1).commit();
	}

	/**
	 * 生成当天充值次数的key
	 */
	public static String generateTodayChargeTimesKey() {
		return generateTodayKey() + "_charge_times";
	}

	/**
	 * 获取单次充值500以上的状态
	 */
	public static boolean getChargeMoreThan500Status(Context context) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		return preference.getBoolean(generateOnceMoreThan500Key(), false);
	}

	/**
	 * 设置单次充值500以上的状态
	 */
	public static void setChargeMoreThan500Status(Context context) {
		String key = generateOnceMoreThan500Key();
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// Only ever set to true, and under a key for today, so the flag reads false again from the
		// next day.
		preference.edit().putBoolean(key, true).commit();
	}

	/**
	 * 生成当次充值500以上的状态key
	 */
	public static String generateOnceMoreThan500Key() {
		return generateTodayKey() + "_more_than_500_once";
	}

	/**
	 * 获取今天打开了几次App
	 */
	public static int getTodayOpenTimes(Context context) {
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		return preference.getInt(generateTodayOpenKey(), 0);
	}

	public static void addTodayOpenTimes(Context context) {
		String key = generateTodayOpenKey();
		int currentTimes = getTodayOpenTimes(context);
		SharedPreferences preference = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		preference.edit().putInt(key, currentTimes + 1).commit();
	}

	private static String generateTodayOpenKey() {
		return generateTodayKey() + "_open";
	}

	private static String generateTodayKey() {
		// Uses the default time zone, so days roll over at local midnight. Calendar.MONTH is
		// zero-based, so year y, month index m and day d give "yYmMdD", and each daily suffix is
		// appended to that.
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR) + "Y" + c.get(Calendar.MONTH) + "M" + c.get(Calendar.DAY_OF_MONTH) + "D";
	}

}
