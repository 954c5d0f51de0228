package com.zennerel.android.base;

/** Base of the payment result screen. */
public abstract class BaseRefundActivity extends BaseActivity {
}
