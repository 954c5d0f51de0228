/*
 * Wraps the keyboard's connection so that a DEL key-down, or a one-character backward
 * deleteSurroundingText turned into a DEL key pair, reaches the edit text's listener when one is
 * set.
 */
package com.zennerel.library.gridpasswordview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Some keyboards delete through deleteSurroundingText and send no key event; both ways reach the
 * edit text's DelKeyEventListener here.
 */
class DelKeyInputConnection extends InputConnectionWrapper {
	private final ImeDelBugFixedEditText editText;

	DelKeyInputConnection(ImeDelBugFixedEditText editText, InputConnection target, boolean mutable) {
		super(target, mutable);
		this.editText = editText;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
				&& editText.delKeyListener != null) {
			editText.delKeyListener.onDeleteClick();
			// Returning true marks the key handled, so the wrapped connection does not edit the
			// text; without a listener DEL passes through.
			return true;
		}
		return super.sendKeyEvent(event);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		// Only one character before the cursor and none after is treated as a delete key; any
		// other lengths go to the wrapped connection.
		if (beforeLength == 1 && afterLength == 0) {
			// The up event is sent only when the down returned true.
			return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
					&& sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
		return super.deleteSurroundingText(beforeLength, afterLength);
	}
}
