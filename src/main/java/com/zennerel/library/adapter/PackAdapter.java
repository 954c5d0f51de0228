/*
 * Draws each package service as one TextView line, reusing a recycled row only when it is a
 * TextView.
 */
package com.zennerel.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** The services of a bought package: name, length and the times left of the times bought. */
public class PackAdapter extends RowListAdapter {
	public PackAdapter(Context context, List<Map> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Styling is applied again on every call, so reused rows look the same as new ones.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setMinHeight(DensityUtil.dip2px(36));
		row.setTextColor(Color.parseColor("#666666"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		Map m = (Map) datas.get(position);
		// Example: serviceName 面部护理, serviceTime 60, serviceRemain 3 and serviceTotal 5 give "面部护理
		// 60分钟    剩余3/5次"; a missing key shows as "null".
		row.setText(m.get("serviceName") + "    " + m.get("serviceTime") + "分钟    剩余" + m.get("serviceRemain") + "/"
				+ m.get("serviceTotal") + "次");
		return row;
	}
}
