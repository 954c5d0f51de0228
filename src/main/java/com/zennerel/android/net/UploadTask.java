/*
 * Runs an upload on a new thread started by execute: body builds the whole multipart payload in
 * memory, run streams it to the server in 8 KB chunks, then reads the reply and parses it into a
 * map. Each event is wrapped in an UploadNotice and posted to a main-looper Handler, so listeners
 * run on the UI thread. Listener fields are read only when each notice runs, so a listener set
 * after execute still gets the events that follow.
 */
package com.zennerel.android.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennerel.common.JsonParser;
import com.zennerel.library.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts text fields and files (field name to local path) as multipart/form-data on a background
 * thread; progress, the parsed reply and failures are told on the main thread.
 */
public class UploadTask implements Runnable {
	/**
	 * Marks where parts begin and end; the payload must not contain this text, or the server would
	 * split it there.
	 */
	private static final String BOUNDARY = "----zennerel-upload-boundary";
	final Map textParams;
	final Map fileParams;
	final String url;
	/**
	 * Bound to the main looper, so the task can be created on any thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	OnResultListener onResultListener;
	OnErrorListener onErrorListener;
	OnProgressListener onProgressListener;

	public interface OnResultListener {
		/** The whole reply {"result","msg","info"}. */
		void onResult(Map response);
	}

	public interface OnErrorListener {
		void onError(String msg);
	}

	public interface OnProgressListener {
		void onProgress(long sent, long total);
	}

	/**
	 * The context argument is not kept.
	 */
	public UploadTask(Context context, Map textParams, Map fileParams, String url) {
		this.textParams = textParams;
		this.fileParams = fileParams;
		this.url = url;
	}

	public void setOnResultListener(OnResultListener resultListener, OnErrorListener errorListener) {
		onResultListener = resultListener;
		onErrorListener = errorListener;
	}

	public void setOnProgressListener(OnProgressListener listener) {
		onProgressListener = listener;
	}

	public void execute() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			byte[] body = body();
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.resolve(url)).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The body's size is known in advance, so fixed-length streaming sends it without the
			// connection buffering a second copy, and progress totals match what is really sent.
			connection.setFixedLengthStreamingMode(body.length);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = connection.getOutputStream();
			// E.g. a 20000-byte body goes out as 8192, 8192 and 3616 bytes, giving progress
			// 8192/20000, 16384/20000 and 20000/20000.
			for (int sent = 0; sent < body.length;) {
				int n = Math.min(8192, body.length - sent);
				out.write(body, sent, n);
				sent += n;
				// A notice with null response and null error is what UploadNotice treats as
				// progress.
				handler.post(new UploadNotice(this, sent, body.length, null, null));
			}
			out.close();
			// getInputStream throws for an HTTP error status, which ends in the catch below.
			InputStream in = connection.getInputStream();
			String reply = new String(readAll(in), StandardCharsets.UTF_8);
			in.close();
			handler.post(new UploadNotice(this, 0, 0, JsonParser.parseJSON2Map(reply), null));
		} catch (Exception e) {
			handler.post(new UploadNotice(this, 0, 0, null, "上传失败，请稍后重试"));
		}
	}

	/**
	 * Parts follow the maps' iteration order: all text fields, then all files, then the closing
	 * boundary. Each file is read whole into memory, so the array holds every file at once.
	 */
	private byte[] body() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (textParams != null) {
			for (Object key : textParams.keySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				// String.valueOf writes a null value as the text "null".
				out.write(String.valueOf(textParams.get(key)).getBytes(StandardCharsets.UTF_8));
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		if (fileParams != null) {
			for (Object key : fileParams.keySet()) {
				File file = new File(String.valueOf(fileParams.get(key)));
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				// A path that cannot be opened throws here and fails the whole upload before
				// anything is sent.
				FileInputStream in = new FileInputStream(file);
				out.write(readAll(in));
				in.close();
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		// The trailing "--" after the boundary tells the server no parts follow.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return bytes.toByteArray();
	}

	/**
	 * Copies the stream into a byte array 8 KB at a time until read reports end of stream; closing
	 * the stream is left to the caller.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
