package com.zennerel.home;

import android.app.Activity;

import com.zennerel.appoion.SearchFragment;

/** Step 1 of the custom location: the address search of booking; a chosen place goes to step 2. */
public class SearchAddrFragment extends SearchFragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setOnChangeListener(new PlaceChosenListener((N1_CustomLoationActivity) activity));
	}
}
