package com.zennerel.android.base;

/** Base of the splash screen. */
public abstract class MddBaseActivity extends BaseActivity {
}
