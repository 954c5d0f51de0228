/*
 * Wraps text in a span that colours every character of it.
 */
package com.zennerel.library.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Coloured texts. */
public class ColorTextUtil {

	/** text in color ("#RRGGBB"). */
	public static CharSequence addColor(String color, String text) {
		SpannableString span = new SpannableString(text);
		// Color.parseColor throws IllegalArgumentException for an unparseable colour; empty text
		// gives an empty span range.
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
