package com.zennerel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: pictures on the device. Files in a temporary folder, listed by a media provider
 * (authority "media") with their path and folder name, ids from 1; a row inserted (as for the
 * camera) gets the next id and a path of its own.
 */
public class DevicePictures extends ContentProvider {
	static final List<String[]> ROWS = new ArrayList<String[]>();

	/** Puts pictures (folder/name pairs) on the device and returns their paths, in order. */
	public static List<String> put(String... folderAndNames) throws Exception {
		ROWS.clear();
		List<String> paths = new ArrayList<String>();
		File dir = java.nio.file.Files.createTempDirectory("pictures").toFile();
		for (int i = 0; i < folderAndNames.length; i += 2) {
			File file = new File(dir, folderAndNames[i + 1]);
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(("picture " + i).getBytes());
			}
			ROWS.add(new String[] { String.valueOf(i / 2 + 1), file.getPath(), folderAndNames[i] });
			paths.add(file.getPath());
		}
		Robolectric.setupContentProvider(DevicePictures.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return paths;
	}

	/** The content uri of picture number id (from 1). */
	public static Uri uri(int id) {
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		String id = uri.getLastPathSegment();
		for (String[] row : ROWS) {
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && !row[0].equals(id))
				continue;
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
				values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? row[1]
						: MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? row[2] : row[0];
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ROWS.add(new String[] { String.valueOf(ROWS.size() + 1), "/sdcard/DCIM/Camera/" + (ROWS.size() + 1) + ".jpg", "Camera" });
		return uri(ROWS.size());
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
