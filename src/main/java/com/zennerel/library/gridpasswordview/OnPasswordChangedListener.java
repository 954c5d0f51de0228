package com.zennerel.library.gridpasswordview;

/** Told of every change of the password grid, and once all six digits are in. */
public interface OnPasswordChangedListener {
	void onTextChanged(String psw);

	void onInputFinish(String psw);
}
