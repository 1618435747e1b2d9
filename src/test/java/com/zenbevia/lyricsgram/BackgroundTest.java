/*
 * Covers the three background sources in the add button's dialog: a bundled asset picked from a
 * grid, a camera photo and a gallery image. A provider registered under the media-store authority
 * before the activity starts answers the camera's scan and the gallery's path query with a file
 * the test writes itself. Every check confirms that the image view holds the same bitmap as
 * getBackgroundBitmap.
 */
package com.zenbevia.lyricsgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbevia.lyricsgram.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * The device's media store, played by the test. It holds one image: a scan (the platform scans
	 * a camera's file Uri) makes the scanned file that image, and a query names its file in _data.
	 */
	public static class MediaStoreHost extends ContentProvider {
		static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");
		/**
		 * Static and shared between tests: a scan sets it, and galleryImage sets it before the
		 * query.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Any method name counts as a scan: the argument becomes the image's file, and the Uri
		 * comes back under EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			path = arg;
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, IMAGE);
			return scanned;
		}

		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			// Returns one row with the stored path, whatever the Uri or projection, which covers a
			// read of the single DATA column.
			MatrixCursor cursor = new MatrixCursor(
					new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection,
				String[] selectionArgs) {
			return 0;
		}
	}

	private MainPagerActivity activity;

	@Before
	public void setUp() {
		// Registered before the activity is set up, so media-store calls made from then on reach
		// this provider.
		Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
		activity = Robolectric.setupActivity(MainPagerActivity.class);
	}

	/** Clicks the add button and picks one of the three sources; returns the intent started. */
	private Intent choose(int source) {
		activity.findViewById(R.id.iv_addButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(source);
		// getNextStartedActivity removes the intent it returns, so each call sees the next start.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void writeJpeg(File file, int width, int height) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(
				Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * Also asserts that the view and the activity share one bitmap object, so every caller checks
	 * that too.
	 */
	private Bitmap shownBackground() {
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity
				.findViewById(R.id.iv_background)).getDrawable()).getBitmap();
		assertSame(activity.getBackgroundBitmap(), shown);
		return shown;
	}

	@Test
	public void bundledBackground() throws Exception {
		Intent intent = choose(0);
		assertEquals(DefaultBackgroundActivity.class.getName(), intent
				.getComponent().getClassName());
		DefaultBackgroundActivity grid = Robolectric.buildActivity(
				DefaultBackgroundActivity.class, intent).setup().get();
		ViewGroup thumbnails = (ViewGroup) grid
				.findViewById(R.id.rl_backgroundContainer);
		assertEquals(14, thumbnails.getChildCount());

		// Thumbnail index 2 shows background3.jpg, so the asset names count from 1.
		thumbnails.getChildAt(2).performClick();
		Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(
				"backgrounds/background3.jpg"));
		// sameAs compares size and pixels, so the shown bitmap matches a plain decode of the
		// asset.
		assertTrue(expected.sameAs(shownBackground()));
		assertTrue(grid.isFinishing());
	}

	@Test
	public void cameraPhotoAndCancel() throws Exception {
		Intent intent = choose(1);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
				intent).setup().get();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(MediaStoreHost.IMAGE,
				capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera activity has the temp file scanned first and passes the Uri it gets back as
		// EXTRA_OUTPUT.
		assertEquals(Utils.getTempFile(activity).getPath(), MediaStoreHost.path);

		// Writes the photo where the camera app would, before returning RESULT_OK.
		writeJpeg(new File(MediaStoreHost.path), 80, 40);
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		Bitmap background = shownBackground();
		// The 80 by 40 photo shows as 20 wide, a quarter of its width.
		assertEquals(20, background.getWidth());

		// A cancelled second run still finishes the activity and leaves the earlier bitmap in
		// place.
		camera = Robolectric.buildActivity(CameraActivity.class, choose(1))
				.setup().get();
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		assertTrue(camera.isFinishing());
		assertSame(background, shownBackground());
	}

	@Test
	public void galleryImage() throws Exception {
		MediaStoreHost.path = new File(activity.getCacheDir(), "picked.jpg").getPath();
		writeJpeg(new File(MediaStoreHost.path), 40, 80);

		Intent chooser = choose(2);
		// The gallery pick is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		Intent picked = new Intent().setData(MediaStoreHost.IMAGE);
		// Data alone loads nothing; only RESULT_OK sets a background.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, picked);
		assertNull(activity.getBackgroundBitmap());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
		// The 40 by 80 image shows as 20 high, the same quarter as on the camera path.
		assertEquals(20, shownBackground().getHeight());
	}
}
