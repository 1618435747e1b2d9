/*
 * Follows the launch path: the splash hands over to MainPagerActivity and finishes, Back on the
 * splash goes home, and the pager activity comes up with three pages, three dots shown and a
 * banner view in the ad area.
 */
package com.zenbevia.lyricsgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashHandsOverToThePager() throws Exception {
		WelcomeActivity splash = Robolectric.setupActivity(WelcomeActivity.class);

		Intent next = StartApp.handOver(splash);
		assertEquals(MainPagerActivity.class.getName(), next.getComponent()
				.getClassName());
		assertTrue(splash.isFinishing());

		// True means the splash consumed Back and started the home intent instead of closing.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		// Built from the splash's own intent, as the handover would start it.
		MainPagerActivity main = (MainPagerActivity) StartApp.launch(next);
		assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager))
				.getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.circle1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.circle2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.circle3).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.circle4).getVisibility());
		// Checks only that a banner view is the ad area's first child, not that an ad loads.
		assertTrue(((ViewGroup) main.findViewById(R.id.rl_adsView)).getChildAt(0) instanceof AdView);
	}
}
