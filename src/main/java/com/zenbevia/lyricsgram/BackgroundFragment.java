/*
 * Runs the first pager page, where the user picks a background. Once the host activity exists, it
 * hooks the layout's add button to a dialog with three sources. The bundled-background list and
 * the gallery picker are both started through the host activity with the gallery request code. The
 * camera path starts CameraActivity, which updates MainPagerActivity itself. The thumbnail helpers
 * load numbered JPEGs from the assets folder "backgrounds/" and give the chosen bitmap to
 * MainPagerActivity through its setter.
 */
package com.zenbevia.lyricsgram;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbevia.lyricsgram.custom.CustomImageView;
import com.zenbevia.lyricsgram.utils.Commons;
import com.zenbevia.lyricsgram.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BackgroundFragment extends Fragment {

	public BackgroundFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container there is nothing to attach to, so the fragment shows no view.
		if (container == null)
			return null;
		return inflater.inflate(R.layout.fragment_background, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The add button is looked up through the activity's view tree, which contains this
		// fragment's inflated layout only after onCreateView, so wiring waits until here.
		setActions();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	/******* ADD BACKGROUND **************/

	public void setActions() {
		View iv_addButton = getActivity().findViewById(R.id.iv_addButton);
		iv_addButton.setOnClickListener(onAddClick);
	}

	public void addBackgroundFromDefault() {
		Intent openDefaultIntent = new Intent(getActivity(),
				DefaultBackgroundActivity.class);
		// Started from the activity rather than the fragment, so any result goes to
		// MainPagerActivity.onActivityResult. The chosen background itself arrives through
		// MainPagerActivity.setImageFromAsset.
		getActivity().startActivityForResult(openDefaultIntent,
				Commons.REQUEST_CODE_GALLERY);
	}

	public void addBackgroundFromCamera() {
		Intent openCameraIntent = new Intent(getActivity(),
				CameraActivity.class);
		// Started without a result; CameraActivity passes the captured photo to MainPagerActivity
		// on its own.
		startActivity(openCameraIntent);
	}

	public void addBackgroundFromGallery() {
		MainPagerActivity activity = (MainPagerActivity) getActivity();
		// Drops the previous drawable and asks for a collection before the picker opens, so the
		// old image can be freed first.
		if (activity.image != null) {
			activity.image = null;
			System.gc();
		}
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The picked image's Uri comes back to MainPagerActivity.onActivityResult under
		// REQUEST_CODE_GALLERY, where setImageFromGallery resolves it to a file path.
		getActivity()
				.startActivityForResult(
						Intent.createChooser(intent, "Select Picture"),
						Commons.REQUEST_CODE_GALLERY);
	}

	/**
	 * Loads the temp file that the camera was told to write into, keeps its path and drawable on
	 * the activity, and shows it in the background view.
	 */
	public void setImageFromCamera() {
		MainPagerActivity activity = (MainPagerActivity) getActivity();
		File f = Utils.getTempFile(activity);
		activity.filename = f.getAbsolutePath();
		activity.image = Drawable.createFromPath(activity.filename);
		ImageView img_gallery = (ImageView) activity
				.findViewById(R.id.iv_background);
		img_gallery.setImageDrawable(activity.image);
	}

	public View.OnClickListener onAddClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CharSequence[] items = { "Backgrounds", "Camera", "Gallery" };
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select Background Source");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// The index follows the order of the items array: 0 is Backgrounds, 1 is
					// Camera and 2 is Gallery.
					switch (item) {
					case 0:
						addBackgroundFromDefault();
						break;
					case 1:
						addBackgroundFromCamera();
						break;
					case 2:
						addBackgroundFromGallery();
						break;
					}
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	};

	/********** BACKGROUND THUMBNAILS *****************************/

	private void addBackgroundThumbnails() {
		RelativeLayout rlThumbnailsContainer = (RelativeLayout) getActivity()
				.findViewById(R.id.rl_backgroundContainer);

		int size = convertDipToPixel(80);
		int offset = convertDipToPixel(10);

		// Builds one horizontal row of 15 thumbnails, for assets background1.jpg through
		// background15.jpg.
		for (int i = 0; i < 15; i++) {
			CustomImageView button = new CustomImageView(getActivity());
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Only the left margin moves each thumbnail, so they sit in one row. For example, at
			// density 1.0, size 80 and offset 10, i = 2 gives 2*80 + 3*10 = 190 px.
			layoutParams.setMargins(i * size + (i + 1) * offset, 0, 0, 0);
			button.setLayoutParams(layoutParams);
			// The tag is the one-based asset number that onClickThumbnail uses to reopen the full
			// image.
			button.setTag(i + 1);
			button.setOnClickListener(onClickThumbnail);

			InputStream is = null;
			try {
				is = getResources().getAssets().open(
						"backgrounds/background" + (i + 1) + ".jpg");
			} catch (IOException e) {

			}
			Bitmap image = BitmapFactory.decodeStream(is);
			// Scales to a size-by-size square without keeping the aspect ratio, and with filtering
			// off.
			image = Bitmap.createScaledBitmap(image, size, size, false);
			button.setImageBitmap(image);

			rlThumbnailsContainer.addView(button);
		}
	}

	private View.OnClickListener onClickThumbnail = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag holds the asset number set when the thumbnail was built.
			int tag = (Integer) v.getTag();

			ImageView imageView = (ImageView) getActivity().findViewById(
					R.id.iv_background);
			InputStream is = null;
			try {
				is = getActivity().getResources().getAssets()
						.open("backgrounds/background" + tag + ".jpg");
			} catch (IOException e) {

			}

			Bitmap image = BitmapFactory.decodeStream(is);

			imageView.setImageBitmap(image);
			// Black fills any part of the view that the bitmap leaves uncovered.
			imageView.setBackgroundColor(Color.BLACK);
			((MainPagerActivity) getActivity()).setBackgroundBitmap(image);
		}
	};

	/**
	 * Converts dp to px as value times display density, truncated; for example, 80 dp at density
	 * 2.0 gives 160 px.
	 */
	private int convertDipToPixel(int intValue) {

		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, intValue, getResources()
						.getDisplayMetrics());
	}
}
