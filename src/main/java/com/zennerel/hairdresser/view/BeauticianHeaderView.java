/*
 * The constructor builds a centred vertical stack of a 70dp avatar, a white name and a read-only
 * small rating bar. initData then fills them from a map with the keys imageUrl, beautiName and
 * score, and can be called again to rebind.
 */
package com.zennerel.hairdresser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.CustomRatingBarSmall;

import java.util.Map;

/** The head of a beautician's page: photo, name and rating, centred. */
public class BeauticianHeaderView extends LinearLayout {
	ImageView avatarView;
	TextView nameView;
	CustomRatingBarSmall ratingView;

	public BeauticianHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		avatarView = new ImageView(context);
		addView(avatarView, new LayoutParams(DensityUtil.dip2px(70), DensityUtil.dip2px(70)));
		nameView = new TextView(context);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(30));
		nameView.setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(4));
		addView(nameView);
		ratingView = new CustomRatingBarSmall(context, -1, -2);
		// Indicator mode shows the rating without letting the user change it.
		ratingView.setIsIndicator(true);
		addView(ratingView, new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20)));
	}

	public void initData(Context context, Map data) {
		ImageLoader.getInstance().displayImage(data.get("imageUrl") + "", avatarView,
				MddApplication.getBtcOptions(context, DensityUtil.dip2px(35)));
		nameView.setText(data.get("beautiName") + "");
		// score must parse as an integer. Values such as "4.5", an empty string or "null" throw
		// NumberFormatException, which is caught, so the bar keeps its previous rating.
		try {
			ratingView.setRating(Integer.parseInt(data.get("score") + ""));
		} catch (NumberFormatException e) {
		}
	}
}
