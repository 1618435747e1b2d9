/*
 * Draws a view into a bitmap of its laid-out size and saves it as a quality-90 JPEG to one fixed
 * file; on IOException the trace is printed and the path is still returned.
 */
package com.zenbevia.lyricsgram.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Draws the view, as it is laid out, into a JPEG file on external storage, where the app that
	 * receives the share can read it, and returns the file's path.
	 */
	public static String createImageFromView(View view) {
		// A zero width or height makes createBitmap throw, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		File file = new File(Environment.getExternalStorageDirectory(),
				"lyricsgram.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}
