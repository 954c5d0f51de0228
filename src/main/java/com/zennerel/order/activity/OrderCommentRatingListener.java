/*
 * Keeps the satisfaction radio group in step with the stars. A user-set rating of n checks the
 * button with id 2000 + n - 1, so 3 stars checks 2002.
 */
package com.zennerel.order.activity;

import android.widget.RatingBar;

// 改变星级时选中对应的满意度
class OrderCommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	final O2_OrderCommentActivity activity;

	OrderCommentRatingListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Changes made by code, and a rating below 1, leave the selection alone.
		if (fromUser && rating >= 1)
			activity.statusGroup.check(2000 + (int) rating - 1);
	}
}
