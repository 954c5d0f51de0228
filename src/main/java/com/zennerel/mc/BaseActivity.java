package com.zennerel.mc;

import com.zennerel.library.base.TitleBaseActivity;

/** Base of the user-centre screens: the title bar above the content. */
public class BaseActivity extends TitleBaseActivity {
	public boolean titleVisible;
	public boolean specialMode;
}
