package com.zennerel.library.receive;

import android.content.Context;
import android.content.Intent;

/** A screen that FinishActivityReceive closes. */
public interface FinishListener {
	void onReceive(Context context, Intent intent);
}
