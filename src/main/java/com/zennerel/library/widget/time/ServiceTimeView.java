package com.zennerel.library.widget.time;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.tools.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A beautician's times for the next seven days: a strip of days (ids 5000 + day) above the
 * 30-minute slots of the chosen day (ids 6000 + slot, 09:00 to 20:30). The server names the times
 * already booked; a slot is free when the service that would start there fits before 21:00
 * without touching a booking and, today, starts later than now.
 */
public class ServiceTimeView extends LinearLayout {
	static final int DAYS = 7, OPEN = 9 * 60, CLOSE = 21 * 60, STEP = 30;
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	public interface OnCheckTimeListener {
		/** time: the chosen start in ms; index: its day counted from today. */
		void onCheckTime(long time, int index);
	}

	private final LinearLayout dayLayout;
	private final LinearLayout slotLayout;
	private Map params;
	private String checkedTime;
	private int checkedDay = -1;
	int dayIndex;
	private int serviceTime;
	private List busy = new ArrayList();
	private OnCheckTimeListener listener;

	public ServiceTimeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		dayLayout = new LinearLayout(context);
		dayLayout.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < DAYS; i++) {
			TextView day = new TextView(context);
			day.setId(5000 + i);
			day.setGravity(Gravity.CENTER);
			day.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
			day.setText(DateUtil.getData(i, "MM-dd") + "\n" + (i == 0 ? "今天" : weekDay(i)));
			day.setOnClickListener(new DayClickListener(this, i));
			dayLayout.addView(day, new LayoutParams(0, DensityUtil.dip2px(48), 1));
		}
		addView(dayLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		slotLayout = new LinearLayout(context);
		slotLayout.setOrientation(VERTICAL);
		slotLayout.setPadding(DensityUtil.dip2px(8), DensityUtil.dip2px(8), DensityUtil.dip2px(8), DensityUtil.dip2px(8));
		addView(slotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static String weekDay(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Minutes the service takes; a slot needs room for all of them. */
	public void setServiceTime(int serviceTime) {
		this.serviceTime = serviceTime;
		showSlots();
	}

	public void setOnCheckTimeLinstener(OnCheckTimeListener listener) {
		this.listener = listener;
	}

	/**
	 * params name the salon and beautician (bp_id, beautician_id); checkedTime ("HH:mm") is the time
	 * chosen before on day dayOffset (-1 or less: none, today shown).
	 */
	public void setParams(Map params, String checkedTime, int dayOffset) {
		this.params = params;
		this.checkedTime = checkedTime;
		checkedDay = checkedTime == null ? -1 : dayOffset;
		selectDay(dayOffset < 0 ? 0 : dayOffset);
	}

	/** Shows day index and asks the server for its bookings. */
	public void selectDay(int index) {
		dayIndex = index;
		for (int i = 0; i < DAYS; i++) {
			TextView day = (TextView) dayLayout.getChildAt(i);
			day.setTextColor(Color.parseColor(i == index ? "#F04877" : "#666666"));
		}
		busy = new ArrayList();
		slotLayout.removeAllViews();
		if (params == null)
			return;
		params.put("select_time", DateUtil.getData(index, "yyyy-MM-dd"));
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.appoint.example/index.php/v1.1.7/Beautician/btime",
				params, new SlotResponseCallback(this, index));
	}

	/** The bookings of day index: maps with start and end ("HH:mm"). */
	void setBusy(int index, List list) {
		if (index != dayIndex)
			return;
		busy = list == null ? new ArrayList() : list;
		showSlots();
	}

	private static int minutes(Object time) {
		String[] parts = String.valueOf(time).split(":");
		return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
	}

	boolean isFree(int start) {
		int end = start + Math.max(serviceTime, STEP);
		if (end > CLOSE)
			return false;
		if (dayIndex == 0) {
			Calendar now = Calendar.getInstance();
			if (start <= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE))
				return false;
		}
		for (Object item : busy) {
			Map booking = (Map) item;
			if (start < minutes(booking.get("end")) && end > minutes(booking.get("start")))
				return false;
		}
		return true;
	}

	private void showSlots() {
		slotLayout.removeAllViews();
		if (params == null)
			return;
		LinearLayout row = null;
		for (int start = OPEN, i = 0; start < CLOSE; start += STEP, i++) {
			if (i % 4 == 0) {
				row = new LinearLayout(getContext());
				slotLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
			}
			String text = String.format("%02d:%02d", start / 60, start % 60);
			TextView slot = new TextView(getContext());
			slot.setId(6000 + i);
			slot.setGravity(Gravity.CENTER);
			slot.setText(text);
			slot.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			boolean free = isFree(start);
			boolean checked = dayIndex == checkedDay && text.equals(checkedTime);
			slot.setEnabled(free);
			slot.setTextColor(Color.parseColor(checked ? "#FFFFFF" : free ? "#333333" : "#CCCCCC"));
			slot.setBackgroundColor(Color.parseColor(checked ? "#F04877" : "#FFFFFF"));
			slot.setOnClickListener(new SlotClickListener(this, start));
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			params.setMargins(DensityUtil.dip2px(3), DensityUtil.dip2px(3), DensityUtil.dip2px(3), DensityUtil.dip2px(3));
			row.addView(slot, params);
		}
	}

	/** The slot starting at minute start of the shown day is chosen. */
	void checkSlot(int start) {
		checkedTime = String.format("%02d:%02d", start / 60, start % 60);
		checkedDay = dayIndex;
		showSlots();
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
		calendar.set(Calendar.HOUR_OF_DAY, start / 60);
		calendar.set(Calendar.MINUTE, start % 60);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (listener != null)
			listener.onCheckTime(calendar.getTimeInMillis(), dayIndex);
	}
}
