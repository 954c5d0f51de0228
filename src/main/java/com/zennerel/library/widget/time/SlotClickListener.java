/*
 * Taps on a time slot select it through checkSlot, but only while the view still reports that
 * start as free; taps on busy slots are ignored.
 */
package com.zennerel.library.widget.time;

import android.view.View;

// 点击空闲时间即选定
class SlotClickListener implements View.OnClickListener {
	final ServiceTimeView timeView;
	final int start;

	SlotClickListener(ServiceTimeView timeView, int start) {
		this.timeView = timeView;
		this.start = start;
	}

	@Override
	public void onClick(View v) {
		if (timeView.isFree(start))
			timeView.checkSlot(start);
	}
}
