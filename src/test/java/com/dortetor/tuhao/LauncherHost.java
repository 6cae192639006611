/*
 * Finds the launcher activity from the package's launch intent and runs it through create, start
 * and resume under Robolectric. It then prints the title, the class name and the content of every
 * text view.
 */
package com.dortetor.tuhao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric's host part for starting the app (README): starts the manifest's launcher activity
 * and prints what its screen shows. The test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHost {

	@Test
	public void start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded by name from the intent's component and narrowed to Activity, so a
		// launcher that is not an activity fails here with a ClassCastException.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("[" + activity.getTitle() + "] " + launcher.getSimpleName());
		print(activity.findViewById(android.R.id.content));
	}

	/**
	 * Walks the views depth-first. Buttons and edit texts are TextView subclasses and print here,
	 * showing the hint in parentheses when the text is empty, so an empty name box prints its
	 * hint.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			System.out.println(view.getClass().getSimpleName() + ": " + (tv.length() > 0 ? tv.getText() : "(" + tv.getHint() + ")"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
