package com.zennerel.android.common.util;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** Content uris and files. */
public class UriUtils {

	/**
	 * The file path of a picture's content uri (a media document's too), a file uri's own path, or
	 * null.
	 */
	public static String uri2filePath(Uri uri, Activity activity) {
		if (uri == null)
			return null;
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		// A picture picked in the document picker ("image:<id>") is read from its media row.
		if ("com.android.providers.media.documents".equals(uri.getAuthority()))
			uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					Long.parseLong(DocumentsContract.getDocumentId(uri).split(":")[1]));
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
