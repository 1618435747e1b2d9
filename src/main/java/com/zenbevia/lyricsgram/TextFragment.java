/*
 * Inflates the text page, mirrors every edit of its field into MainPagerActivity's main text, and
 * registers itself as the activity's keyboard listener. Both hookups run in onActivityCreated,
 * once the host and the page's views exist, and both cast the host to MainPagerActivity.
 */
package com.zenbevia.lyricsgram;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenbevia.lyricsgram.utils.KeyboardListener;
import com.zenbevia.lyricsgram.utils.Utils;

/**
 * Second pager page, where the user types the text; it becomes MainPagerActivity's main text.
 */
public class TextFragment extends Fragment implements KeyboardListener {

	public TextFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null)
			return null;
		return inflater.inflate(R.layout.fragment_text, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainPagerActivity activity = (MainPagerActivity) getActivity();
		activity.setKeyboardListener(this);
		EditText et_mainText = (EditText) activity
				.findViewById(R.id.et_mainText);
		et_mainText.addTextChangedListener(onTextChanged);
	}

	/**
	 * Only afterTextChanged acts, and it passes the whole field each time: typing "la la" leaves
	 * the main text as "la la".
	 */
	private TextWatcher onTextChanged = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			((MainPagerActivity) getActivity()).setMainText(s.toString());
		}
	};

	/**
	 * Hides the soft keyboard, then drops the field's focus; MainPagerActivityTest shows that Back
	 * on page 0 ends this way.
	 */
	public void keyBackAction() {
		Utils.hideKeyboard(getActivity());
		getActivity().findViewById(R.id.et_mainText).clearFocus();
	}
}
