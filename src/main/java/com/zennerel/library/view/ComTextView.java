package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zennerel.widget.StyledTextView;

/** Text view of the library views; the same as the screens' StyledTextView. */
public class ComTextView extends StyledTextView {

	public ComTextView(Context context) {
		super(context);
	}

	public ComTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
