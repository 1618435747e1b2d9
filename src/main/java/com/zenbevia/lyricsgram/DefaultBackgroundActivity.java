/*
 * Shows the bundled backgrounds as a square grid sized to the screen width. Tapping a cell hands
 * its asset number to MainPagerActivity.setImageFromAsset through the static self and closes this
 * activity. The choice travels through that call, not through setResult, so the result that
 * reaches MainPagerActivity is RESULT_CANCELED and is ignored there.
 */
package com.zenbevia.lyricsgram;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zenbevia.lyricsgram.custom.CustomImageView;

import java.io.IOException;
import java.io.InputStream;

public class DefaultBackgroundActivity extends Activity {

	/**
	 * Assets background1.jpg through background14.jpg are shown, three per row, with a 10 dp gap.
	 */
	private int countDefaultBackgrounds = 14;
	private int imagesPerRow = 3;
	private int offset = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.fragment_background_default);
		addBackgroundThumbnails();
	}

	private void addBackgroundThumbnails() {
		RelativeLayout rlThumbnailsContainer = (RelativeLayout) findViewById(R.id.rl_backgroundContainer);
		int pixelsOffset = convertDipToPixel(offset);

		// Multiplying by 1.0 forces floating division, so ceil(14 / 3.0) = 5 rows; integer
		// division would give 4 and drop the last partial row.
		int rows = (int) Math
				.ceil(countDefaultBackgrounds / (imagesPerRow * 1.0));

		int countImages = 0;

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Three squares and four gaps fill the width. For example, a width of 720 px with a 20 px
		// gap gives (720 - 80) / 3 = 213 px per cell.
		int pixelsSize = (width - (imagesPerRow + 1) * pixelsOffset)
				/ imagesPerRow;

		for (int j = 0; j < rows; j++) {
			// Each origin is (index + 1) gaps plus index cells; with a 20 px gap and 213 px cells,
			// row 1 starts at 40 + 213 = 253 px.
			int yOffset = pixelsOffset * (j + 1) + pixelsSize * j;

			for (int i = 0; i < imagesPerRow; i++) {
				int xOffset = pixelsOffset * (i + 1) + pixelsSize * i;

				// The last row holds only 14 - 4*3 = 2 images, so the break ends the inner loop,
				// and the outer loop then runs out of rows.
				if (countImages == countDefaultBackgrounds) {
					break;
				}

				CustomImageView button = new CustomImageView(this);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(xOffset, yOffset, 0, 0);
				button.setLayoutParams(layoutParams);
				// One-based tag, matching the asset file number.
				button.setTag(countImages + 1);
				button.setOnClickListener(onClickThumbnail);

				InputStream is = null;
				try {
					is = getResources().getAssets().open(
							"backgrounds/background"
									+ (countImages + 1) + ".jpg");
				} catch (IOException e) {

				}
				Bitmap image = BitmapFactory.decodeStream(is);
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
				}
				image = Bitmap.createScaledBitmap(image, pixelsSize,
						pixelsSize, false);
				button.setImageBitmap(image);

				rlThumbnailsContainer.addView(button);

				countImages++;
			}
		}
	}

	private View.OnClickListener onClickThumbnail = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			// Loads the chosen asset straight into the main activity's background before this
			// screen closes.
			MainPagerActivity.self.setImageFromAsset(tag);
			finish();
		}
	};

	private int convertDipToPixel(int intValue) {

		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, intValue, getResources()
						.getDisplayMetrics());
	}
}
