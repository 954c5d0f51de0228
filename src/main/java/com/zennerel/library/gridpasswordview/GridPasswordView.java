/*
 * Stacks a transparent number field over a row of six boxes, so typing reaches the field while the
 * boxes show one dot per digit. Each text change redraws the dots and notifies the listener; a
 * delete key comes back through onDeleteClick, which removes the last digit and so triggers the
 * redraw again.
 */
package com.zennerel.library.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit password grid: a row of boxes showing a dot per digit, with the transparent input
 * field over them.
 */
public class GridPasswordView extends FrameLayout implements TextWatcher, DelKeyEventListener {
	private static final int LENGTH = 6;
	public ImeDelBugFixedEditText inputView;
	private TextView[] boxes = new TextView[LENGTH];
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		// The grey background with 1px padding and 1px left margins shows through as the lines
		// between the white boxes.
		row.setBackgroundColor(Color.parseColor("#B1B1B1"));
		row.setPadding(1, 1, 1, 1);
		for (int i = 0; i < LENGTH; i++) {
			boxes[i] = new TextView(context);
			boxes[i].setGravity(Gravity.CENTER);
			boxes[i].setBackgroundColor(Color.WHITE);
			boxes[i].setTextColor(Color.parseColor("#333333"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = i == 0 ? 0 : 1;
			row.addView(boxes[i], params);
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		inputView = new ImeDelBugFixedEditText(context);
		inputView.setBackgroundColor(Color.TRANSPARENT);
		inputView.setTextColor(Color.TRANSPARENT);
		inputView.setCursorVisible(false);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The length filter caps input at six digits, so afterTextChanged sees at most six
		// characters.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		inputView.addTextChangedListener(this);
		// Delete keys arrive here, because the field's input connection consumes them before they
		// edit the text.
		inputView.setDelKeyEventListener(this);
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	public void clearPassword() {
		inputView.setText("");
	}

	@Override
	public void onDeleteClick() {
		Editable text = inputView.getText();
		// Removes only the last digit; on an empty field nothing happens.
		if (text.length() > 0)
			text.delete(text.length() - 1, text.length());
	}

	@Override
	public void afterTextChanged(Editable s) {
		String psw = s.toString();
		for (int i = 0; i < LENGTH; i++)
			boxes[i].setText(i < psw.length() ? "●" : "");
		if (listener == null)
			return;
		listener.onTextChanged(psw);
		// onTextChanged fires on every change, and onInputFinish in addition whenever the text is
		// six digits long.
		if (psw.length() == LENGTH)
			listener.onInputFinish(psw);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
