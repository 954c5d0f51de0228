/*
 * Adds row builders to the scrolling booking form. initTextItem and initEditItem share one styling
 * routine that makes 48dp, full-width, single-line rows. initDTextItem builds a two-line salon row
 * whose children are placed by fixed view ids. Rows built here can only be added after onCreate,
 * because contentLayout is created inside super.onCreate.
 */
package com.zennerel.appoion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/**
 * Base of the new booking forms: contentLayout has the id 1 (a fragment container), activity is
 * this screen, and the item factories build the white rows the forms add to contentLayout.
 */
public class BaseActivity2 extends BaseAppointmentActivity {
	/**
	 * Assigned before super.onCreate, so it already holds this screen while the base classes build
	 * the title bar and layout.
	 */
	public Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		// This must follow super.onCreate, because contentLayout stays null until
		// BaseAppointmentActivity.initLayout runs there; setting the id earlier would throw a
		// NullPointerException.
		contentLayout.setId(1);
	}

	/**
	 * Shared styling for text and edit rows: grey hint, dark text, white background, 12dp side
	 * padding, and the four drawables at their intrinsic size, 10dp from the text. The row gets
	 * LinearLayout params, which fit contentLayout as its parent.
	 */
	private void initItem(TextView item, String hint, int topMargin, Drawable left, Drawable top, Drawable right,
			Drawable bottom) {
		item.setHint(hint);
		item.setHintTextColor(Color.parseColor("#999999"));
		item.setTextColor(Color.parseColor("#333333"));
		item.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setSingleLine();
		item.setBackgroundColor(Color.WHITE);
		item.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		item.setCompoundDrawablePadding(DensityUtil.dip2px(10));
		// Any of the four drawables may be null to leave that side empty.
		item.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		// Only the top edge gets a margin, converted from dp: a topMargin of 0 puts the row flush
		// under the one above, while 10 leaves a 10dp gap.
		params.setMargins(0, DensityUtil.dip2px(topMargin), 0, 0);
		item.setLayoutParams(params);
	}

	/** A tappable row showing hint until a value is set; topMargin is in dp. */
	public StyledTextView initTextItem(String hint, int topMargin, Drawable left, Drawable top, Drawable right,
			Drawable bottom) {
		StyledTextView item = new StyledTextView(this);
		initItem(item, hint, topMargin, left, top, right, bottom);
		return item;
	}

	/** An input row; topMargin is in dp. */
	public EditText initEditItem(String hint, int topMargin, Drawable left, Drawable top, Drawable right,
			Drawable bottom) {
		EditText item = new EditText(this);
		initItem(item, hint, topMargin, left, top, right, bottom);
		return item;
	}

	/** The salon row: child 0 the icon, child 1 the salon name, child 2 the address. */
	public RelativeLayout initDTextItem() {
		// The icon is centered vertically on the left. The name sits to the icon's right, and the
		// address line sits right of the icon and below the name. The address line starts with the
		// prompt text and a right arrow.
		RelativeLayout item = new RelativeLayout(this);
		item.setBackgroundColor(Color.WHITE);
		item.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		android.widget.ImageView icon = new android.widget.ImageView(this);
		// The RIGHT_OF rules of both text views point at this id, so changing it means changing
		// those rules too.
		icon.setId(2001);
		icon.setImageResource(R.drawable.appo_addr);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		item.addView(icon, iconParams);
		StyledTextView name = new StyledTextView(this);
		// The address view is placed BELOW this id; the address view itself has no id.
		name.setId(2002);
		name.setSingleLine();
		name.setTextColor(Color.parseColor("#333333"));
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.RIGHT_OF, 2001);
		// A 20dp right margin keeps the name off the right edge. The address line has no right
		// margin, so its arrow drawable ends at the row's padding.
		nameParams.setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(20), 0);
		item.addView(name, nameParams);
		StyledTextView addr = new StyledTextView(this);
		addr.setSingleLine();
		addr.setText("请选择美容院");
		addr.setTextColor(Color.parseColor("#999999"));
		addr.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		addr.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		RelativeLayout.LayoutParams addrParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addrParams.addRule(RelativeLayout.RIGHT_OF, 2001);
		addrParams.addRule(RelativeLayout.BELOW, 2002);
		addrParams.setMargins(DensityUtil.dip2px(10), DensityUtil.dip2px(4), 0, 0);
		item.addView(addr, addrParams);
		return item;
	}
}
