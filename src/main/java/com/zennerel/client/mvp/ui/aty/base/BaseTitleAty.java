package com.zennerel.client.mvp.ui.aty.base;

import android.app.Activity;

/** Base of the client's screens; initViews sets up the views once the content is set. */
public abstract class BaseTitleAty extends Activity {

	protected void initViews() {
	}
}
