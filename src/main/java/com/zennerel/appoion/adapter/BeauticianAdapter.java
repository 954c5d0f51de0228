/*
 * Lays out beauticians two per row through PairRowAdapter, which calls cell for each item with its
 * index in the whole list. cell marks the item whose id matches the one given to setChecked and
 * adds its chosen time below the rating. Taps go through BeauticianCellClickListener to the
 * listener set with setOnAdapterClickListener. setChecked only stores the values and asks for no
 * redraw itself.
 */
package com.zennerel.appoion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
public class BeauticianAdapter extends PairRowAdapter {
	/**
	 * -1 means none chosen; it is compared as text with each beautician's id.
	 */
	private int checkedId = -1;
	private String checkedTime;
	OnAdapterClickListener onAdapterClickListener;

	public interface OnAdapterClickListener {
		void onAdapterClick(int position);
	}

	public BeauticianAdapter(ListView listView, Context context, List beauticians) {
		super(context, beauticians);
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
	View cell(Map beautician, int index, ViewGroup parent) {
		// Both sides are compared as strings, so an id stored as Integer, Long or String matches
		// alike; e.g. an id of 5 and a checkedId of 5 both read "5".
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
		// A score that is not an integer string, such as a missing one ("null") or "4.5", leaves
		// the rating as it was built.
		try {
			rating.setRating(Integer.parseInt(beautician.get("score") + ""));
		} catch (NumberFormatException e) {
		}
		cell.addView(rating, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20)));
		// The time line appears only on the chosen beautician, and only when a time was given.
		if (checked && checkedTime != null) {
			TextView time = new TextView(context);
			time.setText(checkedTime);
			time.setTextColor(Color.parseColor("#F04877"));
			time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
			cell.addView(time);
		}
		// index is the item's position in the whole list, not the row's position, so the listener
		// gets the beautician's position directly.
		cell.setOnClickListener(new BeauticianCellClickListener(this, index));
		return cell;
	}
}
