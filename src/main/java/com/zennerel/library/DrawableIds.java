/*
 * Holds a public int constant for each listed drawable, each set to the app's R.drawable field of
 * the same name, so code can reach these ids through one class.
 */
package com.zennerel.library;

import com.zennerel.android.R;

/** Drawable ids of the app resources, under the names the library views use. */
public class DrawableIds {
	/**
	 * A drawable that is renamed or removed in the resources must be changed here too, or this
	 * class no longer compiles.
	 */
	public static final int abc_ic_clear_search_api_disabled_holo_light = R.drawable.abc_ic_clear_search_api_disabled_holo_light;
	/**
	 * Names match the resource names exactly; a new drawable needs its own line here.
	 */
	public static final int bg_b1b1b1_4 = R.drawable.bg_b1b1b1_4;
	public static final int bg_b1b1b1_4_1 = R.drawable.bg_b1b1b1_4_1;
	public static final int bg_f04877_35 = R.drawable.bg_f04877_35;
	public static final int bg_stroke_10 = R.drawable.bg_stroke_10;
	public static final int bottom_line_e1e1e1 = R.drawable.bottom_line_e1e1e1;
	public static final int bt_r30 = R.drawable.bt_r30;
	public static final int camera = R.drawable.camera;
	public static final int cus_checkbox = R.drawable.cus_checkbox;
	public static final int custom_progress_bar = R.drawable.custom_progress_bar;
	public static final int epay = R.drawable.epay;
	public static final int icon_bg_999 = R.drawable.icon_bg_999;
	public static final int icon_bg_red = R.drawable.icon_bg_red;
	public static final int icon_bg_white = R.drawable.icon_bg_white;
	public static final int icon_com_bg = R.drawable.icon_com_bg;
	public static final int icon_empty = R.drawable.icon_empty;
	public static final int icon_empty_parlor_list = R.drawable.icon_empty_parlor_list;
	public static final int icon_empty_ser_list = R.drawable.icon_empty_ser_list;
	public static final int icon_load_fail = R.drawable.icon_load_fail;
	public static final int icon_local_avatar = R.drawable.icon_local_avatar;
	public static final int meidd = R.drawable.meidd;
	public static final int wechat = R.drawable.wechat;
}
