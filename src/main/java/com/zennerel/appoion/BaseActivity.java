package com.zennerel.appoion;

import com.zennerel.library.base.TitleBaseActivity;

/** Base of the booking screens: the title bar above the content. */
public class BaseActivity extends TitleBaseActivity {
}
