package com.zennerel.pack;

import android.content.Context;

import com.zennerel.library.view.P1_PackDisItemView;
import com.zennerel.library.view.P1_PackItemView;

/**
 * 已用项目: the bought packages whose services are all used, as grey cards.
 */
public class UsedPackFragment extends AvailablePackFragment {

	public UsedPackFragment() {
		type = 2;
	}

	@Override
	protected P1_PackItemView newItemView(Context context) {
		return new P1_PackDisItemView(context);
	}
}
