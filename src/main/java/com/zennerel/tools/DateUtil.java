package com.zennerel.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Dates counted from today. */
public class DateUtil {

	/** Today plus offsetDays, in pattern (e.g. "yyyy-MM-dd"). */
	public static String getData(int offsetDays, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}
}
