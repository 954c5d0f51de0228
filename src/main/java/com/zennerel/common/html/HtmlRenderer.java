package com.zennerel.common.html;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zennerel.library.config.AppConfig;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows an article's HTML in a text view, pictures included. The pictures are fetched while the
 * text is built, on the calling thread, so callers allow network access there (StrictMode).
 */
public class HtmlRenderer implements Html.ImageGetter {
	private Context context;

	public HtmlRenderer(Context context) {
		this.context = context;
	}

	public void ShowHtml(TextView target, String html) {
		target.setText(Html.fromHtml(html, this, null));
	}

	@Override
	public Drawable getDrawable(String source) {
		try (InputStream in = new URL(AppConfig.resolve(source)).openStream()) {
			Drawable drawable = new BitmapDrawable(context.getResources(), in);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}
}
