/*
 * Inflates the preview page and sends taps on its share button to the hosting MainPagerActivity's
 * sharing menu.
 */
package com.zenbevia.lyricsgram;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Third pager page: the preview of the card, and the button that shares it.
 */
public class SharingFragment extends Fragment {

	public SharingFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null container means there is no parent to attach to, so the fragment shows no view.
		if (container == null)
			return null;
		return inflater.inflate(R.layout.fragment_sharing, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The button is found through the activity, which needs the page's view already attached;
		// the cast assumes a MainPagerActivity host.
		getActivity().findViewById(R.id.iv_sharingButton).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						((MainPagerActivity) getActivity()).showSharingMenu();
					}
				});
	}
}
