/*
 * Hosts the three-page pager (background, text, sharing) with dot indicators and a banner ad. It
 * also holds the state the pages share: backgroundBitmap and mainText. A background arrives in one
 * of two ways: through onActivityResult for gallery and camera, or by direct calls from the other
 * activities through the static self. Each way ends by showing backgroundBitmap in iv_background.
 * Moving to the sharing page builds the preview from that state. Sharing renders rl_sharedView to
 * an image file and offers it through a chooser. On return, a dialog offers to share again or to
 * reset everything.
 */
package com.zenbevia.lyricsgram;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenbevia.lyricsgram.custom.CustomBuilder;
import com.zenbevia.lyricsgram.utils.Commons;
import com.zenbevia.lyricsgram.utils.ImageUtils;
import com.zenbevia.lyricsgram.utils.KeyboardListener;
import com.zenbevia.lyricsgram.utils.PagerAdapter;
import com.zenbevia.lyricsgram.utils.ShareListener;
import com.zenbevia.lyricsgram.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MainPagerActivity extends FragmentActivity implements
		ShareListener {

	/**
	 * Path of the latest camera or gallery image; it must be set before setImageFromFilename reads
	 * it.
	 */
	String filename;
	Drawable image;
	private PagerAdapter mPagerAdapter;

	private KeyboardListener keyboardListener;

	private Bitmap backgroundBitmap = null;
	private String mainText;

	private AdView adView;

	/**
	 * Set in onCreate so CameraActivity and DefaultBackgroundActivity can call back into the live
	 * instance.
	 */
	public static MainPagerActivity self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.viewpager_layout);
		MainPagerActivity.self = this;

		// A recreated activity closes and relaunches with the same intent, so it starts fresh
		// rather than restoring. The rest of onCreate still runs on this closing instance.
		if (savedInstanceState != null) {
			finish();
			startActivity(getIntent());
		}

		initialisePaging();
		setPagerControl();
		setAdmobView();
	}

	private void setAdmobView() {
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_adsView);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void cleanElements() {
		setMainText("");
		setBackgroundBitmap(null);
		TextView tv_mainText = (TextView) findViewById(R.id.tv_mainText);
		tv_mainText.setText(getMainText());
		EditText et_mainText = (EditText) findViewById(R.id.et_mainText);
		et_mainText.setText(getMainText());

		ImageView iv_background_sharing = (ImageView) this
				.findViewById(R.id.iv_background_sharing);
		iv_background_sharing.setImageBitmap(null);

		ImageView iv_background = (ImageView) this
				.findViewById(R.id.iv_background);
		iv_background.setImageBitmap(null);

		ViewPager viewpager = (ViewPager) super.findViewById(R.id.viewpager);
		viewpager.setCurrentItem(0);

	}

	private void initialisePaging() {

		List<Fragment> fragments = new Vector<Fragment>();
		fragments
				.add(Fragment.instantiate(this, BackgroundFragment.class
						.getName()));
		fragments.add(Fragment
				.instantiate(this, TextFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, SharingFragment.class
				.getName()));
		this.mPagerAdapter = new PagerAdapter(
				super.getSupportFragmentManager(), fragments);
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
		pager.setOnPageChangeListener(onPageChangeListener);
		// A limit of 3 keeps all pages alive, so their views stay reachable through this
		// activity's findViewById.
		pager.setOffscreenPageLimit(3);
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// Every page change hides the keyboard and clears focus from the text field. Arriving on
		// page 2, the sharing page, refreshes the preview.
		public void onPageSelected(int position) {
			Utils.hideKeyboard(MainPagerActivity.this);
			findViewById(R.id.et_mainText).clearFocus();

			if (position == 2) {
				showPreview();
			}

			changeActiveCircle(position);
		}
	};

	private void showPreview() {
		View tv_bottomText = findViewById(R.id.tv_bottomText);
		// The bottom text shows only when a background has been chosen.
		tv_bottomText.setVisibility(getBackgroundBitmap() == null ? View.GONE
				: View.VISIBLE);

		// Null or empty text leaves whatever text the preview already shows.
		if (getMainText() != null && !getMainText().equals("")) {
			TextView tv_mainText = (TextView) findViewById(R.id.tv_mainText);
			tv_mainText.setText("\"" + getMainText() + "\"");
		}

		if (getBackgroundBitmap() != null) {
			ImageView iv_background_sharing = (ImageView) this
					.findViewById(R.id.iv_background_sharing);
			iv_background_sharing.setImageBitmap(getBackgroundBitmap());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
			// Back steps one page toward the first. Because result is always true on back,
			// pressing back never closes the activity.
			if (pager.getCurrentItem() > 0) {
				pager.setCurrentItem(pager.getCurrentItem() - 1);
			}

			if (keyboardListener != null) {
				keyboardListener.keyBackAction();
			}

			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/************* CIRCLES **********************************/

	private void setPagerControl() {
		pageControlImages = new ArrayList<ImageView>();
		// Shows and wires one dot per page, up to four; with three fragments, circles 1 to 3 are
		// used.
		int size = mPagerAdapter.getCount();

		if (size > 0) {
			ImageView circle1 = (ImageView) findViewById(R.id.circle1);
			circle1.setVisibility(View.VISIBLE);
			circle1.setOnClickListener(onClickCircleListener);
			// The tag is the page index that onClickCircleListener passes to setCurrentItem.
			circle1.setTag(0);
			pageControlImages.add(circle1);
		}
		if (size > 1) {
			ImageView circle2 = (ImageView) findViewById(R.id.circle2);
			circle2.setVisibility(View.VISIBLE);
			circle2.setOnClickListener(onClickCircleListener);
			circle2.setTag(1);
			pageControlImages.add(circle2);
		}
		if (size > 2) {
			ImageView circle3 = (ImageView) findViewById(R.id.circle3);
			circle3.setVisibility(View.VISIBLE);
			circle3.setOnClickListener(onClickCircleListener);
			circle3.setTag(2);
			pageControlImages.add(circle3);
		}
		if (size > 3) {
			ImageView circle4 = (ImageView) findViewById(R.id.circle4);
			circle4.setVisibility(View.VISIBLE);
			circle4.setOnClickListener(onClickCircleListener);
			circle4.setTag(3);
			pageControlImages.add(circle4);
		}
	}

	private View.OnClickListener onClickCircleListener = new View.OnClickListener() {
		public void onClick(View v) {
			((ViewPager) findViewById(R.id.viewpager)).setCurrentItem((Integer) v.getTag());
		}
	};

	private ArrayList<ImageView> pageControlImages;

	private void changeActiveCircle(int position) {
		for (int i = 0; i < pageControlImages.size(); i++) {
			pageControlImages.get(i).setImageResource(R.drawable.circle_off);
		}

		// Pages and dots are both zero-based, so position picks the matching dot.
		pageControlImages.get(position).setImageResource(R.drawable.circle_on);
	}

	public String getSubjectShared() {
		return null;
	}

	public String getBodyShared() {
		return null;
	}

	public String getImageShared() {
		return null;
	}

	public Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	public void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;
	}

	public String getMainText() {
		return mainText;
	}

	public void setMainText(String mainText) {
		this.mainText = mainText;
	}

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * Dialog id passed to showDialog after a share.
	 */
	public int ALERT_DIALOG = 0;

	@Override
	protected Dialog onCreateDialog(int id) {
		// Through showDialog, the activity builds each id's dialog once and reuses it afterwards.
		Dialog dialog = null;
		if (id == this.ALERT_DIALOG) {
			ContextThemeWrapper ctw = new ContextThemeWrapper(this,
					R.style.MyTheme);
			CustomBuilder builder = new CustomBuilder(ctw);
			builder.setMessage("PRO version - available at songcards.example")
					.setTitle("YOU JUST SHARED YOUR LYRICS GRAM \u2122")
					.setCancelable(false)
					.setNegativeButton("Share Again",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Renders the current layout again and reopens the share
									// chooser.
									showSharingMenu();
									dialog.cancel();
								}
							})
					.setPositiveButton("New",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Clears text and background and returns the pager to the
									// first page.
									cleanElements();
									dialog.cancel();
								}
							});
			dialog = builder.create();
		}
		if (dialog == null) {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	public void showSharingMenu() {

		RelativeLayout view = (RelativeLayout) findViewById(R.id.rl_sharedView);
		// The layout is rendered to an image file, and its path is shared as a file Uri with a
		// JPEG type.
		String path = ImageUtils.createImageFromView(view);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.setType("image/jpeg");
		sharingIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(path)));
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Lyrics Gram");
		sharingIntent
				.putExtra(Intent.EXTRA_TEXT,
						"Created with LYRICS GRAM (mobile app) - http://www.songcards.example");

		startActivityForResult(
				Intent.createChooser(sharingIntent, "Share Image"),
				Commons.REQUEST_CODE_SHARE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the current background in place; the share chooser returns
		// RESULT_CANCELED even after a share, so its follow-up dialog shows on any result.
		if (resultCode == RESULT_OK || requestCode == Commons.REQUEST_CODE_SHARE) {
			System.out.println("RESULTCODE = " + requestCode);
			// Request codes choose the handler. A share result always reaches showDialog because
			// of the condition above.
			if (requestCode == Commons.REQUEST_CODE_GALLERY) {
				setImageFromGallery(data);
			} else if (requestCode == Commons.REQUEST_CODE_CAMERA) {
				setImageFromCamera();
			} else if (requestCode == Commons.REQUEST_CODE_SHARE) {
				showDialog(ALERT_DIALOG);
			}
		}
	}

	public void setImageFromCamera() {
		// Uses the same temp file that CameraActivity told the camera to write into.
		File f = Utils.getTempFile(this);
		filename = f.getAbsolutePath();
		setImageFromFilename();
	}

	public void setImageFromGallery(Intent data) {
		// Resolves the picker's content Uri to a file path before decoding.
		Uri currImageURI = data.getData();
		filename = Utils.getRealPathFromURI(this, currImageURI);
		setImageFromFilename();
	}

	public void setImageFromFilename() {
		File imgFile = new File(filename);

		int maxWidth = 300;

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		int height = display.getHeight();

		int newWidth = width;
		int newHeight = height;

		if (width > maxWidth) {
			float factor = width / (float) maxWidth;
			newWidth = (int) (width / factor);
			newHeight = (int) (height / factor);
		}

		// If the file is missing, the previous bitmap stays and is shown again below.
		if (imgFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 4 decodes at a quarter of each dimension; for example, a 3264x2448 photo
			// becomes 816x612, a sixteenth of the pixels.
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
					options);

			backgroundBitmap = bitmap;
		}

		ImageView img_gallery = (ImageView) findViewById(R.id.iv_background);
		img_gallery.setImageBitmap(backgroundBitmap);
	}

	public void setImageFromAsset(int backgroundID) {
		ImageView imageView = (ImageView) findViewById(R.id.iv_background);
		InputStream is = null;
		try {
			is = getResources().getAssets().open(
					"backgrounds/background" + backgroundID
							+ ".jpg");
		} catch (IOException e) {
		}
		Bitmap image = BitmapFactory.decodeStream(is);
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
		}
		// Replaces the shared bitmap, so the sharing preview picks up this asset the next time
		// page 2 is shown.
		backgroundBitmap = image;
		imageView.setImageBitmap(backgroundBitmap);
		imageView.setBackgroundColor(Color.BLACK);
	}
}
