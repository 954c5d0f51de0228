/*
 * When a satisfaction button is checked, shows the rating bar and sets stars from its id, so 2002
 * shows 3 stars.
 */
package com.zennerel.order.activity;

import android.view.View;
import android.widget.RadioGroup;

// 选定满意度后显示对应的星级
class OrderCommentStatusListener implements RadioGroup.OnCheckedChangeListener {
	final O2_OrderCommentActivity activity;

	OrderCommentStatusListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.ratingBar.setVisibility(View.VISIBLE);
		activity.ratingBar.setRating(checkedId - 2000 + 1);
	}
}
