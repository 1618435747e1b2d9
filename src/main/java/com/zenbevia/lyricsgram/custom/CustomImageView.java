/*
 * An ImageView with only the Context constructor, so it is made in code, not inflated from XML.
 */
package com.zenbevia.lyricsgram.custom;

import android.content.Context;
import android.widget.ImageView;

/**
 * A background thumbnail.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}
}
