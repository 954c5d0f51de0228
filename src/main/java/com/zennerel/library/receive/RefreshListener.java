package com.zennerel.library.receive;

import android.content.Context;
import android.content.Intent;

/** A screen that reloads on the "com.zennerel.android.refresh" broadcast. */
public interface RefreshListener {
	void onRefresh(Context context, Intent intent);
}
