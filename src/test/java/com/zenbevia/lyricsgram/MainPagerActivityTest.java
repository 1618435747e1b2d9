/*
 * Drives MainPagerActivity through its pages: typing feeds the main text, and the page dots and
 * Back move the pager. The preview quotes the text over the chosen background, and sharing writes
 * the card as a JPEG, then offers a dialog to share again or start over.
 * CustomHorizontalScrollView passes a tap to the child under it after scrolling. Each test starts
 * from a fresh activity, with the pager and field looked up once.
 */
package com.zenbevia.lyricsgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.lyricsgram.custom.CustomHorizontalScrollView;

import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPagerActivityTest {

	private MainPagerActivity activity;
	private ViewPager pager;
	private EditText text;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainPagerActivity.class);
		pager = (ViewPager) activity.findViewById(R.id.viewpager);
		text = (EditText) activity.findViewById(R.id.et_mainText);
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void typingAndPageNavigation() {
		text.setText("la la");
		assertEquals("la la", activity.getMainText());

		ImageView circle3 = (ImageView) activity.findViewById(R.id.circle3);
		circle3.performClick();
		assertEquals(2, pager.getCurrentItem());
		// Dot 3 moves to page index 2 and switches its own image to circle_on.
		assertEquals(R.drawable.circle_on, shadowOf(circle3.getDrawable())
				.getCreatedFromResId());

		back();
		// Back steps one page left: from 2 to 1, then from 1 to 0.
		assertEquals(1, pager.getCurrentItem());
		back();
		// On page 0 Back moves no page, so only the keyboard listener can clear the focus.
		assertTrue(text.requestFocus());
		InputMethodManager keyboard = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(text, 0);
		back();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(text.hasFocus());
		// The keyboard is hidden as well, so Back on page 0 carried out both steps of the
		// listener's action.
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void previewShowsTextAndBackground() {
		pager.setCurrentItem(2);
		// Before any text or background is set, the bottom text is gone.
		assertEquals(View.GONE, activity.findViewById(R.id.tv_bottomText)
				.getVisibility());

		// The text is typed and a bundled asset chosen away from the preview, and only then is
		// page 2 checked again.
		pager.setCurrentItem(1);
		text.setText("la la");
		activity.setImageFromAsset(3);
		pager.setCurrentItem(2);
		// The preview wraps the text in double quotes: la la becomes "la la".
		assertEquals("\"la la\"", ((TextView) activity
				.findViewById(R.id.tv_mainText)).getText().toString());
		// The preview holds the same bitmap object as the background, not a copy.
		assertSame(activity.getBackgroundBitmap(), ((BitmapDrawable) ((ImageView) activity
				.findViewById(R.id.iv_background_sharing)).getDrawable()).getBitmap());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_bottomText)
				.getVisibility());
	}

	private Intent share() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser;
	}

	@Test
	public void shareSendsTheCardAsJpegThenOffersAgainOrNew() throws Exception {
		text.setText("la la");
		activity.setImageFromAsset(3);
		pager.setCurrentItem(2);
		activity.findViewById(R.id.iv_sharingButton).performClick();
		Intent chooser = share();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		String path = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
		byte[] head = new byte[2];
		new FileInputStream(path).read(head);
		// The first two bytes, 0xFF 0xD8, are the JPEG start-of-image marker, so the format is
		// confirmed from the content itself.
		assertEquals(0xFFD8, (head[0] & 0xFF) << 8 | head[1] & 0xFF);
		Bitmap image = BitmapFactory.decodeFile(path);
		View card = activity.findViewById(R.id.rl_sharedView);
		// The image has the card view's exact laid-out size, so the whole card is drawn unscaled.
		assertEquals(card.getWidth(), image.getWidth());
		assertEquals(card.getHeight(), image.getHeight());

		// The chooser returns RESULT_CANCELED even when the image was shared.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("YOU JUST SHARED YOUR LYRICS GRAM \u2122", ((TextView) dialog
				.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals("PRO version - available at songcards.example", ((TextView) dialog
				.findViewById(R.id.message)).getText().toString());

		// The negative button means share again: once the looper runs, a new chooser has been
		// started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the click handler and anything it posted before the next
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		chooser = share();

		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", activity.getMainText());
		assertEquals("", text.getText().toString());
		assertNull(activity.getBackgroundBitmap());
		// The view keeps a BitmapDrawable with a null bitmap rather than no drawable, so the cast
		// holds.
		assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_background))
				.getDrawable()).getBitmap());
		assertEquals(0, pager.getCurrentItem());
	}

	private static void touch(View view, int action, float x) {
		// Built with time 0, y 50 and no meta state; x is in the scroll view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
	}

	@Test
	public void scrollViewPassesATapToTheTouchedChild() {
		CustomHorizontalScrollView scroll = new CustomHorizontalScrollView(activity, null);
		LinearLayout row = new LinearLayout(activity);
		final View[] tapped = new View[1];
		// Two 100-pixel cells sit in a 100-pixel-wide view, so only one is visible at a time.
		for (int i = 0; i < 2; i++) {
			View cell = new View(activity);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tapped[0] = v;
				}
			});
			row.addView(cell, 100, 100);
		}
		scroll.addView(row);
		activity.addContentView(scroll, new LinearLayout.LayoutParams(100, 100));
		// Idling lets layout run, which gives the row a width to scroll over.
		shadowOf(Looper.getMainLooper()).idle();
		scroll.scrollTo(100, 0);

		// Scrolled by 100, x 50 is content x 150, inside cell 1's span of 100 to 200, so the view
		// must add its scroll offset.
		touch(scroll, MotionEvent.ACTION_DOWN, 50);
		touch(scroll, MotionEvent.ACTION_UP, 50);
		// The click on ACTION_UP is posted, so the looper must run before tapped is set.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(row.getChildAt(1), tapped[0]);
	}
}
