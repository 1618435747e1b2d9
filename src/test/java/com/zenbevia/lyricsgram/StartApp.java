/*
 * Reproduces a start under Robolectric and supplies the launch and handOver helpers that
 * AppStartTest uses. The launcher intent's activity is built and resumed; handOver then waits for
 * the splash's successor, which is built from its intent the same way.
 */
package com.zenbevia.lyricsgram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: launches the activity that the manifest marks MAIN/LAUNCHER,
 * lets the splash hand over, and prints the activity that is then resumed.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Activity splash = launch(launch);
		Activity next = launch(handOver(splash));
		ViewPager pager = (ViewPager) next.findViewById(R.id.viewpager);
		System.out.println("Resumed: " + next.getClass().getName() + " with "
				+ pager.getAdapter().getCount() + " pages");
	}

	static Activity launch(Intent intent) throws Exception {
		// The class is loaded by name and narrowed to Activity; a component that is not an
		// activity throws ClassCastException.
		Class<? extends Activity> type = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the activity comes back
		// resumed.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the splash's timed handover and returns the intent it started. */
	static Intent handOver(Activity splash) throws InterruptedException {
		// Up to 100 rounds of a 50 ms real sleep plus a looper idle, about 5 seconds, before it
		// fails.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null)
				return next;
		}
		throw new AssertionError("the splash did not hand over");
	}
}
