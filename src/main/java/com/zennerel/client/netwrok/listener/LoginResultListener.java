package com.zennerel.client.netwrok.listener;

import android.content.Intent;

/** Told by LoginResultReceiver when an account logs in or out. */
public interface LoginResultListener {
	void onLoginSuccess(Intent intent);

	void onLogout(Intent intent);
}
