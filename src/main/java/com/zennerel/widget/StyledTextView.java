package com.zennerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text view of the app screens; callers set colour, size and gravity themselves. */
public class StyledTextView extends TextView {

	public StyledTextView(Context context) {
		super(context);
	}

	public StyledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
