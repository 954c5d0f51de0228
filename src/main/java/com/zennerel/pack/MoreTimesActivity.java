/*
 * Builds, entirely in code, a static detail page for a service package. A full-screen frame holds
 * a scroll view whose vertical column starts with a cover image, and a TitleBarView overlays the
 * top with alpha 0. onCreate adds an info view, a row of labeled icons from a string array, a list
 * view and a bottom booking bar in that order. The section builders all append to the
 * contentLayout field that initScrollView creates, so they must run after it. The bar's booking
 * button is given no click listener here.
 */
package com.zennerel.pack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.pack.view.AddressView;
import com.zennerel.pack.view.BaseInfoView;
import com.zennerel.widget.StyledTextView;
import com.zennerel.widget.TitleBarView;

public class MoreTimesActivity extends Activity {

	private Context context;

	private FrameLayout rootLayout;
	private LinearLayout contentLayout;
	private ImageView coverImage;
	TitleBarView titleBar;
	private AddressView addressView;

	/**
	 * Supplies one icon per label for initBottom, so it needs at least as many entries as the
	 * lls_flow string array has items.
	 */
	private int[] iconResIds = { R.drawable.stander, R.drawable.consumption,
			R.drawable.desensitization };

	@SuppressLint("NewApi")
	public void initBarView() {
		titleBar = new TitleBarView(context);

		// The whole bar starts invisible, not just its background; the SuppressLint covers
		// setAlpha, which newer API levels provide.
		titleBar.setAlpha(0.0f);
		titleBar.setBackgroundResource(R.drawable.white_line_6);
		titleBar.initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"),
				DensityUtil.px2sp(36), "", Color.parseColor("#F04877"),
				DensityUtil.px2sp(30));
		// Puts the red icon to the right of the bar's right text, which initText sets to an empty
		// string.
		titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.drawable.nav_keep_red), null);
		android.widget.FrameLayout.LayoutParams dtlTBLP = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		titleBar.initText("服务套餐详情", "");
		rootLayout.addView(titleBar, dtlTBLP);
	}

	/**
	 * The names and iconResIds parameters shadow the field of the same name. Each label takes
	 * iconResIds at the same index, so a shorter icon array throws ArrayIndexOutOfBoundsException.
	 */
	public void initBottom(String[] names, int[] iconResIds) {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40));
		// This one params object, with 15 dp side margins, is shared by every label in the row.
		lp.setMargins(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);

		// This local variable shadows the contentLayout field; the finished row is appended to the
		// field through this.contentLayout.
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < names.length; i++) {
			StyledTextView styledTextView = new StyledTextView(context);
			styledTextView.setGravity(Gravity.CENTER);
			styledTextView.setText(names[i]);
			styledTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			styledTextView.setTextColor(Color.parseColor("#999999"));
			styledTextView.setCompoundDrawablePadding(DensityUtil.dip2px(5));
			styledTextView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(iconResIds[i]), null, null, null);
			// Adding at index i places each label in array order, left to right.
			contentLayout.addView(styledTextView, i, lp);
		}

		this.contentLayout.addView(contentLayout, llp);

	}

	/**
	 * Returns the bar instead of adding it. Its own FrameLayout params, 48 dp tall with bottom
	 * gravity, are kept when onCreate adds it to rootLayout without params.
	 */
	public View initBtSend() {
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48), Gravity.BOTTOM);
		contentLayout.setLayoutParams(layoutParams);
		StyledTextView btnSend = new StyledTextView(context);
		btnSend.setText("预约服务");
		btnSend.setGravity(Gravity.CENTER);
		btnSend.setBackgroundResource(R.drawable.bg_f04877_3);
		btnSend.setTextColor(Color.parseColor("#F04877"));
		btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(36));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(220), DensityUtil.dip2px(34));
		contentLayout.addView(btnSend, lp);
		return contentLayout;
	}

	public void initInfoView() {
		BaseInfoView infoView = new BaseInfoView(context);
		infoView.setBackgroundResource(R.drawable.white_line_6);
		// The 15 dp bottom padding leaves room above the next section.
		infoView.setPadding(0, 0, 0, DensityUtil.dip2px(15));
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(infoView, llp);
	}

	/**
	 * Adds a grey section title, then a white text block with 12 dp side and 15 dp vertical
	 * padding; initProjectView builds the same structure for another section.
	 */
	public void initProInfoView() {
		StyledTextView proInfoTitleView = new StyledTextView(context);
		proInfoTitleView.setText("套餐介绍");
		proInfoTitleView.setTextColor(Color.parseColor("#999999"));
		proInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(24));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(15), 0,
				DensityUtil.dip2px(5));
		contentLayout.addView(proInfoTitleView, lp);
		StyledTextView proInfoView = new StyledTextView(context);
		// Adds 10 px to each line height and then scales it by 1.2.
		proInfoView.setLineSpacing(10, 1.2f);
		proInfoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(15),
				DensityUtil.dip2px(12), DensityUtil.dip2px(15));
		proInfoView.setBackgroundColor(Color.WHITE);
		proInfoView
				.setText("\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd\u5957\u9910\u4ecb\u7ecd");
		proInfoView.setTextColor(Color.parseColor("#333333"));
		proInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(proInfoView, lp1);
	}

	public void initProListView() {
		StyledTextView proInfoTitleView = new StyledTextView(context);
		proInfoTitleView.setText("包含项目");
		proInfoTitleView.setTextColor(Color.parseColor("#999999"));
		proInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(24));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(15), 0,
				DensityUtil.dip2px(5));
		contentLayout.addView(proInfoTitleView, lp);
		ListView proListView = new ListView(context);

		// No adapter is set here, so the list shows no rows until one is attached.
		proListView.setDividerHeight(1);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(proListView, llp);
	}

	public void initProjectView() {
		StyledTextView proInfoTitleView = new StyledTextView(context);
		proInfoTitleView.setText("项目产品");
		proInfoTitleView.setTextColor(Color.parseColor("#999999"));
		proInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(24));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(15), 0,
				DensityUtil.dip2px(5));
		contentLayout.addView(proInfoTitleView, lp);
		StyledTextView proInfoView = new StyledTextView(context);
		proInfoView.setLineSpacing(10, 1.2f);
		proInfoView
				.setText("\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1\u9879\u76ee\u4ea7\u54c1");
		proInfoView.setTextColor(Color.parseColor("#333333"));
		proInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		proInfoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(15),
				DensityUtil.dip2px(12), DensityUtil.dip2px(15));
		proInfoView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(proInfoView, lp1);
	}

	/**
	 * Builds rootLayout on demand if initViewGroup has not run yet.
	 */
	public void initScrollView() {
		if (rootLayout == null) {
			initViewGroup();
		}
		// The scroll view is kept only in this local variable, with no bottom margin. The bottom
		// bar added in onCreate therefore covers the last 48 dp of scrolling content.
		MyMainScrollView scrollView = new MyMainScrollView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.addView(scrollView, layoutParams);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		scrollView.addView(contentLayout, contentLP);

		coverImage = new ImageView(context);
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		coverImage.setImageResource(R.drawable.icon_empty);
		// The cover is 180 dp tall here, against 270 dp in BasePackActivity.
		LinearLayout.LayoutParams ivLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180));
		contentLayout.addView(coverImage, ivLP);

		// The listener takes this activity, so it can reach the title bar created after this
		// method returns.
		scrollView.setOnScrollListener(new MoreTimesScrollListener(this));
	}

	public void initViewGroup() {
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, layoutParams);
	}

	public void initparAddressView() {
		// The null check makes repeated calls add the address view only once; it is appended after
		// whatever sections already exist.
		if (addressView == null) {
			addressView = new AddressView(context);
			LinearLayout.LayoutParams tyLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(80));
			contentLayout.addView(addressView, tyLP);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before initViewGroup calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = MoreTimesActivity.this;
		initViewGroup();
		initScrollView();
		initBarView();
		initInfoView();
		initBottom(getResources().getStringArray(R.array.lls_flow), iconResIds);
		initProListView();
		// Added last, so the bottom bar draws above the scroll view and the title bar.
		rootLayout.addView(initBtSend());
	}
}
