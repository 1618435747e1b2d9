/*
 * Has no screen of its own. On creation it launches the system camera and asks it to write the
 * full-size photo into the file from Utils.getTempFile. When the camera returns, MainPagerActivity
 * (reached through its static self) reloads from Utils.getTempFile, then this activity finishes.
 * The file path is the only link between the two, so both calls to Utils.getTempFile must name the
 * same file.
 */
package com.zenbevia.lyricsgram;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import com.zenbevia.lyricsgram.utils.Commons;
import com.zenbevia.lyricsgram.utils.Utils;

import java.io.File;

public class CameraActivity extends Activity {

	String filename;
	Drawable image;
	public static CameraActivity self;
	Data dataGlobal = Data.getInstance();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This action string is the one MediaStore.ACTION_IMAGE_CAPTURE names.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File f = Utils.getTempFile(this);
		// With EXTRA_OUTPUT set, the camera writes the photo to this file instead of returning a
		// thumbnail in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		startActivityForResult(intent, Commons.REQUEST_CODE_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a taken photo is handed on; a cancel leaves the current background in place. This
		// activity closes either way.
		if (resultCode == RESULT_OK) {
			// MainPagerActivity sets self in its onCreate, and that instance started this one.
			MainPagerActivity activity = MainPagerActivity.self;
			activity.setImageFromCamera();
		}
		finish();
	}
}
