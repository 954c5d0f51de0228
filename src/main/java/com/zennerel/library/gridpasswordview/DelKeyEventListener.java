package com.zennerel.library.gridpasswordview;

/** Told when the delete key is pressed in an ImeDelBugFixedEditText. */
public interface DelKeyEventListener {
	void onDeleteClick();
}
