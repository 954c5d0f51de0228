package com.zennerel.appoion;

/** Base of the time picker screen. */
public class BaseTimeActivity extends BaseActivity {
}
