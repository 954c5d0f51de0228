package com.zennerel.client.mvp.ui.c;

/** Hears a screen's failures and messages. */
public interface ErrorListener {
	void onError(int what, String errString);

	void onMessage(String msgString);
}
