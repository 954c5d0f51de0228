/*
 * Builds the address rows in code: each getView call makes a new white vertical row and ignores
 * convertView, then adds the address line and the smaller grey name line below it.
 */
package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

/** The user's addresses: the place ("address") above the house number ("name"). datas holds the rows. */
public class AddressAdapter extends ComTextListAdapter {
	public AddressAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map m = (Map) datas.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		int pad = DensityUtil.dip2px(12);
		row.setPadding(pad, DensityUtil.dip2px(8), pad, DensityUtil.dip2px(8));
		// Appending "" to a missing key turns null into the text "null" rather than throwing; the
		// same holds for "name" below.
		row.addView(text(m.get("address") + "", "#333333", 26));
		row.addView(text(m.get("name") + "", "#999999", 22));
		return row;
	}
}
