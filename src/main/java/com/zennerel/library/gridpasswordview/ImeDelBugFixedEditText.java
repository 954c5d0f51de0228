/*
 * EditText that gives the input method a DelKeyInputConnection wrapping the connection EditText
 * would create, and stores a DelKeyEventListener for it.
 */
package com.zennerel.library.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText{
	/**
	 * Package-visible and null until setDelKeyEventListener is called.
	 */
	DelKeyEventListener delKeyListener;
	public ImeDelBugFixedEditText(Context context) {
		super(context);
	}
	public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// A new wrapper is made each time the input method asks for a connection.
		return new DelKeyInputConnection(this, super.onCreateInputConnection(outAttrs), true);
	}

	public void setDelKeyEventListener(DelKeyEventListener delKeyListener) {
		this.delKeyListener = delKeyListener;		
	}
}
