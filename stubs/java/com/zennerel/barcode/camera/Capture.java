package com.zennerel.barcode.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * Stand-in for the QR-code scanner (a camera screen that decodes a code and returns it as
 * "code"). The camera is a device this machine does not have: the screen shows the scan frame
 * and decodes nothing, so closing it returns nothing. onDecoded is where a decoder hands over
 * what it read.
 */
public class Capture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundColor(Color.BLACK);
		GradientDrawable frame = new GradientDrawable();
		frame.setStroke(DensityUtil.dip2px(this, 2), Color.parseColor("#F04877"));
		View frameView = new View(this);
		frameView.setBackground(frame);
		int size = DensityUtil.dip2px(this, 220);
		layout.addView(frameView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		TextView tip = new TextView(this);
		tip.setText("将二维码放入框内，即可自动扫描");
		tip.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		tipParams.bottomMargin = DensityUtil.dip2px(this, 80);
		layout.addView(tip, tipParams);
		setContentView(layout);
	}

	/** A decoded code goes back as "code"; without one the screen closes with no result. */
	public void onDecoded(String code) {
		if (code != null && code.length() > 0)
			setResult(RESULT_OK, new Intent().putExtra("code", code));
		finish();
	}
}
