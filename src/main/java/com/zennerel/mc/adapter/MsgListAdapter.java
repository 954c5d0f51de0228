/*
 * Builds each message as a padded white card in code: a dark title, a small grey date and a
 * mid-grey content text, stacked vertically. It overrides text to add spacing below every line. It
 * also supplies formatDate, which ArticleAdapter reuses.
 */
package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** The user's messages as white cards: title, date, text. datas holds the rows from the server. */
public class MsgListAdapter extends ComTextListAdapter {
	public MsgListAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map m = (Map) datas.get(position);
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		int pad = DensityUtil.dip2px(12);
		card.setPadding(pad, pad, pad, pad);
		card.addView(text(m.get("title") + "", "#333333", 28));
		card.addView(text(formatDate(m.get("time")), "#999999", 20));
		card.addView(text(m.get("content") + "", "#666666", 24));
		return card;
	}

	@Override
	TextView text(String text, String color, int px) {
		TextView view = super.text(text, color, px);
		view.setPadding(0, 0, 0, DensityUtil.dip2px(4));
		return view;
	}

	/** time is in seconds */
	static String formatDate(Object time) {
		try {
			// The seconds are multiplied by 1000 to get milliseconds, so "86400" becomes 86400000
			// ms. The date is formatted in the device's default time zone. A null time turns into
			// "null", which fails to parse and gives "".
			return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(time + "") * 1000));
		} catch (Exception e) {
			return "";
		}
	}
}
