/*
 * Measures and empties the app's internal and external cache folders by walking their file trees
 * recursively, and turns the total byte count into a short K, M or G string.
 */
package com.zennerel.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's cache folders (the pictures the image loader keeps among them): their size, and emptying them. */
public class CacheManager {

	public static String getTotalCacheSize(Context context) throws Exception {
		// The external cache folder can be null when external storage is absent; getFolderSize
		// counts a null or missing file as 0.
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		long size = 0;
		// listFiles returns null for a folder it cannot read, which then adds nothing.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += getFolderSize(child);
		return size;
	}

	private static void deleteContents(File dir) {
		// Only the contents are removed and the cache folders stay; each child is emptied first
		// because File.delete fails on a non-empty folder.
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			deleteContents(child);
			child.delete();
		}
	}

	/** 0K, 12.5K, 3.2M, 1.1G */
	static String getFormatSize(long size) {
		// Example: 1536 bytes is 1.5 kb, giving "1.5K"; 3,355,443 bytes is 3276.8 kb, then 3.2 mb,
		// giving "3.2M". Locale.US keeps the decimal point a dot.
		double kb = size / 1024.0;
		// Only exactly 0 bytes gives "0K"; 51 bytes, for example, prints as "0.0K".
		if (kb < 1024)
			return size == 0 ? "0K" : String.format(Locale.US, "%.1fK", kb);
		double mb = kb / 1024;
		if (mb < 1024)
			return String.format(Locale.US, "%.1fM", mb);
		return String.format(Locale.US, "%.1fG", mb / 1024);
	}
}
