/*
 * Static helpers with no shared state, used separately by the activities and fragments to build
 * intents and files and to call system services and the media store.
 */
package com.zenbevia.lyricsgram.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class Utils {

	/**
	 * Shows the home screen, as the Home key does.
	 */
	public static Intent getHomeScreenIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK lets the intent start from a non-activity context too.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token stands for the whole window, so the keyboard goes away whichever
		// field has focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	/**
	 * The file the camera writes its photo to; it is on external storage so that the camera app
	 * can write it, and it is the same file on every call.
	 */
	public static File getTempFile(Context context) {
		// The name comes from the package, so an app with package p gets p_camera.jpg in the
		// storage root.
		return new File(Environment.getExternalStorageDirectory(),
				context.getPackageName() + "_camera.jpg");
	}

	/**
	 * The file path behind a gallery content Uri.
	 */
	public static String getRealPathFromURI(Activity activity, Uri contentUri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(contentUri,
				projection, null, null, null);
		int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Only the first row is read, so a Uri that matches several rows gives the first path.
		cursor.moveToFirst();
		String path = cursor.getString(column);
		cursor.close();
		return path;
	}
}
