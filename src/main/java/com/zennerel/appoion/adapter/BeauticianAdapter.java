package com.zennerel.appoion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.CustomRatingBarSmall;

import java.util.List;
import java.util.Map;

/**
 * Beauticians two to a row: photo, name and rating. The one already chosen is framed with the
 * time chosen for it; a tap on a cell goes to the adapter click listener with its index.
 */
public class BeauticianAdapter extends BaseAdapter {
	private final Context context;
	private final List beauticians;
	private int checkedId = -1;
	private String checkedTime;
	OnAdapterClickListener onAdapterClickListener;

	public interface OnAdapterClickListener {
		void onAdapterClick(int position);
	}

	public BeauticianAdapter(ListView listView, Context context, List beauticians) {
		this.context = context;
		this.beauticians = beauticians;
	}

	/** time: the chosen "yyyy-MM-dd HH:mm" or null. */
	public void setChecked(int beauticianId, String time) {
		checkedId = beauticianId;
		checkedTime = time;
	}

	public void setOnAdapterClickListener(OnAdapterClickListener listener) {
		onAdapterClickListener = listener;
	}

	@Override
	public int getCount() {
		return (beauticians.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		return beauticians.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		row.setPadding(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
		for (int i = position * 2; i < position * 2 + 2; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
			params.setMargins(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
			if (i < beauticians.size())
				row.addView(cell((Map) beauticians.get(i), i), params);
			else
				row.addView(new View(context), params);
		}
		return row;
	}

	private View cell(Map beautician, int index) {
		boolean checked = (beautician.get("id") + "").equals(checkedId + "");
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		cell.setBackgroundColor(Color.parseColor(checked ? "#FDE3EB" : "#FFFFFF"));
		cell.setPadding(0, DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12));
		ImageView avatar = new ImageView(context);
		ImageLoader.getInstance().displayImage(beautician.get("imageUrl") + "", avatar,
				MddApplication.getBtcOptions(context, DensityUtil.dip2px(30)));
		cell.addView(avatar, new LinearLayout.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
		TextView name = new TextView(context);
		name.setText(beautician.get("beautiName") + "");
		name.setTextColor(Color.parseColor("#333333"));
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		name.setPadding(0, DensityUtil.dip2px(6), 0, DensityUtil.dip2px(4));
		cell.addView(name);
		CustomRatingBarSmall rating = new CustomRatingBarSmall(context);
		try {
			rating.setRating(Integer.parseInt(beautician.get("score") + ""));
		} catch (NumberFormatException e) {
		}
		cell.addView(rating, new LinearLayout.LayoutParams(-2, DensityUtil.dip2px(20)));
		if (checked && checkedTime != null) {
			TextView time = new TextView(context);
			time.setText(checkedTime);
			time.setTextColor(Color.parseColor("#F04877"));
			time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
			cell.addView(time);
		}
		cell.setOnClickListener(new BeauticianCellClickListener(this, index));
		return cell;
	}
}
