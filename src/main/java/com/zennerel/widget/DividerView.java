package com.zennerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A grey line; callers give it its one-pixel height. */
public class DividerView extends View {

	public DividerView(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor("#E1E1E1"));
	}
}
