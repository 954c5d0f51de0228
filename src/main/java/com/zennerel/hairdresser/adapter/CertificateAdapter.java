/*
 * Builds each certificate cell from scratch: a vertical, horizontally centred layout with a
 * 100x75dp centre-cropped picture loaded by Universal Image Loader, and the name under it. Data
 * come from the row maps given to RowListAdapter, read by the keys imageUrl and name.
 */
package com.zennerel.hairdresser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** A beautician's certificates: the picture of each with its name below. */
public class CertificateAdapter extends RowListAdapter {
	public CertificateAdapter(Context context, List certificates) {
		super(context, certificates);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call makes new views and ignores convertView.
		Map certificate = (Map) datas.get(position);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView picture = new ImageView(context);
		picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Concatenating with "" turns a missing url into the text "null" rather than a null
		// argument.
		ImageLoader.getInstance().displayImage(certificate.get("imageUrl") + "", picture, MddApplication.defaultOptions);
		// The picture is fixed at 100x75dp whatever the source size, and centre-crop trims
		// whatever does not fit that frame.
		cell.addView(picture, new LinearLayout.LayoutParams(DensityUtil.dip2px(100), DensityUtil.dip2px(75)));
		TextView name = new TextView(context);
		name.setText(certificate.get("name") + "");
		name.setTextColor(Color.parseColor("#333333"));
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		name.setPadding(0, DensityUtil.dip2px(4), 0, 0);
		cell.addView(name);
		return cell;
	}
}
