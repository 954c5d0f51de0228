/*
 * Each day in the strip gets its own, fixed to that day's offset from today, which it passes to
 * selectDay.
 */
package com.zennerel.library.widget.time;

import android.view.View;

// 点击日期后显示该日的时间
class DayClickListener implements View.OnClickListener {
	final ServiceTimeView timeView;
	final int index;

	DayClickListener(ServiceTimeView timeView, int index) {
		this.timeView = timeView;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		timeView.selectDay(index);
	}
}
