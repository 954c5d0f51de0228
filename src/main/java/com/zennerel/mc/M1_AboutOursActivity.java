/*
 * Shows the "about us" screen. onCreate sets the title, builds a scrolling vertical container, and
 * adds a header made of a logo and a caption between two thin lines. Each onResume posts a request
 * for article content of type 3, with a listener that holds this activity. initContentView renders
 * an HTML fragment into one text view appended below the header. Views are added to contentLayout
 * in call order, so the header always sits above the content text.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.OverScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们Activity
 */
public class M1_AboutOursActivity extends BaseActivity {

	/**
	 * Built lazily and then reused by every request this activity makes.
	 */
	private Map requestParams;
	private LinearLayout contentLayout; // 内容
	private StyledTextView contentText;

	// 初始化获取条款，协议等相关内容
	public void getAgreeContent() {
		// Only the first call fills the map, so appcode, uid and type are the values read on the
		// first resume and are resent unchanged afterwards.
		if (requestParams == null) {
			requestParams = new HashMap();
			requestParams.put("appcode", AppConfig.appCode);
			requestParams.put("uid", AppConfig.getUserId(context));
			requestParams.put("type", 3);
		}
		new HttpClient().requestResponseByMap(HttpClient.POST,
				"http://android.beauty.example/index.php/v1.1.7/beautyparlor/barticle", requestParams,
				new AboutContentResponseListener(
						this));
	}

	/**
	 * 初始化内容文本,主内容展现
	 * 
	 * @param info 内容的HTML片段
	 */
	public void initContentView(String info) {
		// The text view is created and appended on the first call only. Later calls just replace
		// its text, so repeated responses (one per resume) do not stack duplicate views.
		if (contentText == null) {
			contentText = new StyledTextView(context);
			contentText.setLineSpacing(5f, 1.1f);
			contentText.setPadding(DensityUtil.dip2px(12), 0,
					DensityUtil.dip2px(12), 0);
			contentText.setTextColor(Color.parseColor("#333333"));
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DensityUtil.px2sp(24));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentLayout.addView(contentText, layoutParams);
		}
		// A null fragment becomes an empty body, so the text is cleared rather than showing
		// "null".
		String content = "<html><body>" + (info == null ? "" : info)
				+ "</body></html>";
		contentText.setText(Html.fromHtml(content));
	}

	/**
	 * 初始化头部UI
	 */
	public void initTopView() {
		ImageView logoImage = new ImageView(context);
		logoImage.setImageResource(R.drawable.jy_logo);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil.dip2px(20), 0, 0);
		contentLayout.addView(logoImage, layoutParams);
		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px1(280), LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil.dip2px(4), 0,
				DensityUtil.dip2px(20));
		contentLayout.addView(textLayout, layoutParams);

		// Both lines share these params with width 0, weight 1 and height 1 px. They split the
		// leftover row width equally, which keeps the caption centred between them.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0,
				1, 1);
		View leftLine = new View(context);
		leftLine.setBackgroundColor(Color.parseColor("#E1E1E1"));
		textLayout.addView(leftLine, lineParams);
		StyledTextView logoText = new StyledTextView(context);
		logoText.setText("全国直营美容连锁机构");
		logoText.setTextColor(Color.parseColor("#999999"));
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtil.dip2px(5), 0,
				DensityUtil.dip2px(5), 0);
		textLayout.addView(logoText, layoutParams);
		View rightLine = new View(context);
		rightLine.setBackgroundColor(Color.parseColor("#E1E1E1"));
		textLayout.addView(rightLine, lineParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("关于我们", "");
		// Must run before initTopView, because it creates the contentLayout that the header views
		// are added to.
		initViewGroup();
		initTopView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requesting on every resume reloads the content each time the user returns to this
		// screen.
		getAgreeContent();
	}

	private void initViewGroup() {
		OverScrollView scrollView = new OverScrollView(context);
		scrollView.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setContentView(scrollView, layoutParams);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The same params object is reused, so the inner layout matches the width of the scroll
		// view and wraps its height.
		scrollView.addView(contentLayout, layoutParams);
	}
}
