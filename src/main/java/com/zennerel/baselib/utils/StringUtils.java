/*
 * Treats null and a zero-length string alike as empty; whitespace counts as text.
 */
package com.zennerel.baselib.utils;

/** Text checks. */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
