/*
 * Draws the picture grid and owns the choosing rule. paths is the chosen-path list shared with the
 * screen; toggle adds newest first, removes by value, refuses a sixth, then redraws and calls
 * onChangeListener. Each getView builds a new square cell sized as the screen width divided by the
 * column count.
 */
package com.zennerel.android.pictrue;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

/**
 * The device's pictures in a grid: cell 0 takes a photo, the others show a picture (picPath)
 * with a tick when it is among the chosen paths. toggle chooses or drops one, five at most.
 */
public class PicGridAdapter extends RowListAdapter {
	static final int MAX = 5;
	/**
	 * Kept as given, so changes made here are seen by whoever passed the list in.
	 */
	private final List paths;
	/**
	 * Has to match the grid's real column count, or cells come out the wrong size.
	 */
	private int columns = 3;
	private OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void onChange();
	}

	public PicGridAdapter(Context context, List pictures, List paths) {
		super(context, pictures);
		this.paths = paths;
	}

	public void setColums(int columns) {
		this.columns = columns;
	}

	public void setOnChangeLintener(OnChangeListener listener) {
		onChangeListener = listener;
	}

	/** Chooses the picture at position, or drops it when it is chosen already. */
	public void toggle(int position) {
		// Position 0 is the camera entry, so callers pass 1 and above.
		String path = ((Map) datas.get(position)).get("picPath") + "";
		if (paths.contains(path)) {
			paths.remove(path);
		} else if (paths.size() - (paths.contains("") ? 1 : 0) >= MAX) {
			CusTomToast.showToast(context, "最多选择" + MAX + "张图片", 1000);
			return;
		} else {
			// Inserted at the front, so the newest choice comes first.
			paths.add(0, path);
		}
		notifyDataSetChanged();
		if (onChangeListener != null)
			onChangeListener.onChange();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// E.g. screenWidth 1080 with 3 columns gives 360-pixel cells; while screenWidth is 0 or
		// less, 320dp in pixels is used instead.
		int size = (MddApplication.screenWidth > 0 ? MddApplication.screenWidth : DensityUtil.dip2px(320)) / columns;
		FrameLayout cell = new FrameLayout(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (position == 0) {
			image.setScaleType(ImageView.ScaleType.CENTER);
			image.setImageResource(R.drawable.camera);
			cell.setBackgroundColor(Color.parseColor("#E1E1E1"));
			return cell;
		}
		String path = ((Map) datas.get(position)).get("picPath") + "";
		ImageLoader.getInstance().displayImage("file://" + path, image, MddApplication.defaultOptions);
		TextView tick = new TextView(context);
		boolean chosen = paths.contains(path);
		tick.setText(chosen ? "✔" : "");
		tick.setGravity(Gravity.CENTER);
		tick.setTextColor(Color.WHITE);
		// Chosen cells get a filled accent tick; the others an empty translucent dark box.
		tick.setBackgroundColor(Color.parseColor(chosen ? "#F04877" : "#66000000"));
		cell.addView(tick, new FrameLayout.LayoutParams(DensityUtil.dip2px(22), DensityUtil.dip2px(22), Gravity.TOP | Gravity.RIGHT));
		return cell;
	}
}
