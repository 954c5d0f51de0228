/*
 * Stacks an image over a text in a vertical, centred layout; the setters change the image, its
 * layout params, the text's colour, size and content, and the padding around both.
 */
package com.zennerel.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A choice button: an image above a text, both centred. */
public class IconTextView extends LinearLayout {
	public ImageView imageView;
	public TextView textView;

	public IconTextView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setImageLayoutParams(LinearLayout.LayoutParams params) {
		// These params replace the wrap-content ones given when the image was added, for example
		// to give it a fixed size.
		imageView.setLayoutParams(params);
	}

	/** Padding around the image and the text, in pixels. */
	public void setTextAndImagePadding(Context context, int left, int top, int right, int bottom) {
		// The padding is set on the whole view, so it surrounds image and text together.
		setPadding(left, top, right, bottom);
	}

	/** size is pixels. */
	public void setTextView(int color, float size, String text) {
		textView.setTextColor(color);
		// The size is applied as raw pixels, not sp, so it does not follow the user's font scale.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		textView.setText(text);
	}

	public void setImageView(int resId) {
		imageView.setImageResource(resId);
	}
}
