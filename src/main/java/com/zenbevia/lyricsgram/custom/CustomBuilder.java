/*
 * Builds alert dialogs whose title and message are TextViews inflated from app layouts and set as
 * the custom title and view; setTitle and setMessage only change those views' text.
 */
package com.zenbevia.lyricsgram.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenbevia.lyricsgram.R;

/**
 * An AlertDialog.Builder whose title and message are the app's own views.
 */
public class CustomBuilder extends AlertDialog.Builder {

	private TextView title;
	private TextView message;

	public CustomBuilder(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		title = (TextView) inflater.inflate(R.layout.alert_dialog_title, null);
		message = (TextView) inflater.inflate(R.layout.alert_dialog_message,
				null);
		setCustomTitle(title);
		setView(message);
	}

	/**
	 * Returns CustomBuilder so chained calls keep this type; the text goes to the inflated view,
	 * not to the builder's own title.
	 */
	@Override
	public CustomBuilder setTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	@Override
	public CustomBuilder setMessage(CharSequence text) {
		message.setText(text);
		return this;
	}
}
