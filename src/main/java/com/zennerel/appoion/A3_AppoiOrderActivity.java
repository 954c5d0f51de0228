/*
 * Builds an appointment order screen entirely in code, with no layout XML. onCreate sets the
 * title, then initLayout creates a vertical root holding a weighted ScrollView and a fixed bottom
 * bar with the booking button. Each section method then appends its views to the shared
 * contentLayout field. initLayout must run before any section method, because they all dereference
 * contentLayout. The order of the section calls in onCreate is the top-to-bottom order of the
 * sections on screen.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.LabeledRow;
import com.zennerel.widget.StyledTextView;

/**
 * 预约单
 */
public class A3_AppoiOrderActivity extends BaseActivity {
	/** 内容布局 */
	private LinearLayout contentLayout;

	/**
	 * 基本信息
	 */
	public void initBaseInfoView() {
		// 副标题
		View blueLineView = new View(context);
		// The 6dp strip has 10dp top and side margins. The rows added after it keep the same 10dp
		// side margins and zero vertical margins, so the strip and the rows stack into one
		// continuous card.
		blueLineView.setBackgroundResource(R.drawable.half_rad_blue);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(6));
		lineParams.setMargins(DensityUtil.dip2px(10), DensityUtil.dip2px(10),
				DensityUtil.dip2px(10), 0);
		contentLayout.addView(blueLineView, lineParams);
		StyledTextView tv8 = new StyledTextView(context);
		tv8.setGravity(Gravity.CENTER_VERTICAL);
		tv8.setTextColor(Color.parseColor("#333333"));
		tv8.setText("用户姓名        13800000000");
		tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		tv8.setBackgroundResource(R.drawable.bg_f0f0f4_0111);
		tv8.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		tvParams.setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10),
				0);
		contentLayout.addView(tv8, tvParams);
		// 时间
		LabeledRow lvv = new LabeledRow(context);
		lvv.labelView.setText("时   间：");
		lvv.valueView.setText("2015.08.15   13:00");
		lvv.setBackgroundResource(R.drawable.bg_f0f0f4_0110);
		LinearLayout.LayoutParams lvvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The time row gets 15dp top padding and the address row below it gets 15dp bottom
		// padding. With zero vertical margins between them, the two rows read as one padded block.
		lvv.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15),
				DensityUtil.dip2px(10), DensityUtil.dip2px(10));
		lvvParams.setMargins(DensityUtil.dip2px(10), 0,
				DensityUtil.dip2px(10), 0);
		contentLayout.addView(lvv, lvvParams);
		// 地址
		LabeledRow lvvs = new LabeledRow(context);
		lvvs.labelView.setText("地   址：");
		lvvs.valueView.setText("分；公开是的刚开始；都看过；斯柯达；手动开关；手动开关；了");
		lvvs.setBackgroundResource(R.drawable.bg_f0f0f4_0111);
		LinearLayout.LayoutParams lvvsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lvvs.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10),
				DensityUtil.dip2px(15));
		lvvsParams.setMargins(DensityUtil.dip2px(10), 0,
				DensityUtil.dip2px(10), 0);
		contentLayout.addView(lvvs, lvvsParams);
		// 技师信息
		RelativeLayout jishiRoot = new RelativeLayout(context);
		jishiRoot.setBackgroundResource(R.drawable.bg_f0f0f4_0111);
		LinearLayout.LayoutParams jishirootParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		jishiRoot.setPadding(0, DensityUtil.dip2px(15), 0,
				DensityUtil.dip2px(15));
		jishirootParams.setMargins(DensityUtil.dip2px(10), 0,
				DensityUtil.dip2px(10), 0);
		contentLayout.addView(jishiRoot, jishirootParams);
		// 技师项目信息
		LabeledRow lvvjishi = new LabeledRow(context);
		lvvjishi.setId(1);
		// Clearing the row's own background lets jishiRoot's background show through, so this
		// block matches the rows above it.
		lvvjishi.setBackgroundDrawable(null);
		lvvjishi.labelView.setText("项   目：");
		lvvjishi.valueView.setText("微动力眼部减龄护理");
		// The fixed 230dp width leaves the right side of jishiRoot free for the 50dp icon and its
		// 10dp margins.
		RelativeLayout.LayoutParams lvvjishiParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(230), RelativeLayout.LayoutParams.WRAP_CONTENT);
		jishiRoot.addView(lvvjishi, lvvjishiParams);
		LabeledRow lvvjishis = new LabeledRow(context);
		lvvjishi.setId(2);
		lvvjishis.setBackgroundDrawable(null);
		lvvjishis.labelView.setText("美容师：");
		lvvjishis.valueView.setText("王芳");
		RelativeLayout.LayoutParams lvvjishisParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(230), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The first row is placed at the top by default and this row sits below it, so the block's
		// height comes from jishiRoot's padding and these two rows.
		lvvjishisParams.addRule(RelativeLayout.BELOW, lvvjishi.getId());
		jishiRoot.addView(lvvjishis, lvvjishisParams);
		ImageView chooseButton = new ImageView(context);
		chooseButton.setId(3);
		chooseButton.setImageResource(R.drawable.time_choice);
		RelativeLayout.LayoutParams chooseButtonParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(50), DensityUtil.dip2px(50));
		chooseButtonParams.setMargins(DensityUtil.dip2px(10), 0,
				DensityUtil.dip2px(10), 0);
		// Together these two rules pin the icon to the right edge and centre it on the combined
		// height of the two rows. Only an image is set here, and no click listener is attached in
		// this method.
		chooseButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		chooseButtonParams.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		jishiRoot.addView(chooseButton, chooseButtonParams);
	}

	/**
	 * 立即预约
	 */
	public void initBtSend(LinearLayout layout) {
		// The bar is added to the layout passed in (root), not to contentLayout, so it stays
		// outside the scroll area. At 48dp tall, it sits below the weighted ScrollView.
		LinearLayout llbt = new LinearLayout(context);
		llbt.setBackgroundColor(Color.WHITE);
		llbt.setGravity(Gravity.CENTER);
		layout.addView(llbt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		StyledTextView stvBT = new StyledTextView(context);
		stvBT.setText("马上预约");
		stvBT.setGravity(Gravity.CENTER);
		stvBT.setBackgroundResource(R.drawable.bg_f04877_3);
		stvBT.setTextColor(Color.parseColor("#F04877"));
		stvBT.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(36));
		// The button is a fixed 220 by 34 dp, centred in the bar by the bar's CENTER gravity.
		llbt.addView(stvBT, new LinearLayout.LayoutParams(DensityUtil.dip2px(220),DensityUtil.dip2px(34)));
		// The click listener receives this activity instance, and what it does on a tap is defined
		// in SendClickListener.
		stvBT.setOnClickListener(new SendClickListener(A3_AppoiOrderActivity.this));
	}

	/**
	 * UI布局
	 */
	public void initLayout(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F4"));
		setContentView(root, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		ScrollView scroll = new ScrollView(context);
		// A height of 0 with weight 1.0 makes the ScrollView take all the vertical space left
		// after the other children of root are measured. Here that other child is the 48dp bar,
		// which initBtSend adds after this line.
		root.addView(scroll, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				0, 1.0f));
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// FrameLayout.LayoutParams is used because ScrollView is a FrameLayout subclass, and a
		// ScrollView takes one direct child. Every section therefore goes into contentLayout
		// rather than into scroll.
		scroll.addView(contentLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		// initBtSend runs after the ScrollView is added, so the bar becomes the last child of root
		// and appears at the bottom.
		initBtSend(root);
	}

	/**
	 * 产品介绍
	 */
	public void initPro() {
		// 分类
		StyledTextView tvSelectName = new StyledTextView(context);
		tvSelectName.setText("产品介绍");
		tvSelectName.setTextColor(Color.parseColor("#999999"));
		// The section headers in initPro, initProInfo, initProInfoView and initServiceCentent
		// share one style. It is grey text at 24 raw pixels with 10dp left, 15dp top and 10dp
		// bottom margins.
		tvSelectName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(DensityUtil.dip2px(10),
				DensityUtil.dip2px(15), 0, DensityUtil.dip2px(10));
		contentLayout.addView(tvSelectName, nameParams);
		HorizontalScrollView goodsTypeScroll = new HorizontalScrollView(context);
		LinearLayout.LayoutParams titleScrollParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The HorizontalScrollView fills the width and wraps its content height, so its height
		// follows whatever is later placed inside it.
		contentLayout.addView(goodsTypeScroll, titleScrollParams);
	}

	/**
	 * 项目说明
	 */
	public void initProInfo() {
		// 分类
		StyledTextView tvSelectName = new StyledTextView(context);
		tvSelectName.setText("项目说明");
		tvSelectName.setTextColor(Color.parseColor("#999999"));
		tvSelectName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(DensityUtil.dip2px(10),
				DensityUtil.dip2px(15), 0, DensityUtil.dip2px(10));
		contentLayout.addView(tvSelectName, nameParams);
		// This white card stacks its rows vertically with 15dp top and bottom padding. Position
		// comes from LinearLayout order, so the ids set on the rows play no part in layout here.
		LinearLayout lv = new LinearLayout(context);
		lv.setOrientation(LinearLayout.VERTICAL);
		lv.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lv.setPadding(0, DensityUtil.dip2px(15), 0,
				DensityUtil.dip2px(15));
		contentLayout.addView(lv, lvParams);
		// 项目类型
		LabeledRow lvProName= new LabeledRow(context);
		lvProName.setId(1);
		lvProName.setBackgroundDrawable(null);
		lvProName.labelView.setText("项   目：");
		lvProName.valueView.setText("微动力眼部减龄护理");
		// Both rows fill the card's width, unlike the 230dp rows in initBaseInfoView, because no
		// icon shares this card.
		lv.addView(lvProName, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LabeledRow lvMeiRongShi= new LabeledRow(context);
		lvProName.setId(2);
		lvMeiRongShi.setBackgroundDrawable(null);
		lvMeiRongShi.labelView.setText("美容师：");
		lvMeiRongShi.valueView.setText("王芳");
		lv.addView(lvMeiRongShi, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 项目介绍
	 */
	public void initProInfoView() {
		// 分类
		StyledTextView tvSelectName = new StyledTextView(context);
		tvSelectName.setText("项目介绍");
		tvSelectName.setTextColor(Color.parseColor("#999999"));
		tvSelectName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(DensityUtil.dip2px(10),
				DensityUtil.dip2px(15), 0, DensityUtil.dip2px(10));
		contentLayout.addView(tvSelectName, nameParams);
		StyledTextView details = new StyledTextView(context);
		details.setBackgroundColor(Color.WHITE);
		// The description spans the full width with no side margins, unlike the 10dp-inset card
		// built by initBaseInfoView. Its 10dp side padding keeps the text off the screen edges.
		details.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15),DensityUtil.dip2px(10), DensityUtil.dip2px(15));
		details.setTextColor(Color.parseColor("#333333"));
		details.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(28));
		details.setText("是的红薯黄蜀葵花速度严肃的发贺卡晚饭后开始学会放开是否撒发生电话费可视电话\u8985电视电话粉红丝带复合素");
		LinearLayout.LayoutParams lineDetailsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// WRAP_CONTENT height lets the long text wrap onto as many lines as it needs, and the
		// outer ScrollView absorbs any overflow.
		contentLayout.addView(details, lineDetailsParams);
	}

	/**
	 * 服务内容
	 */
	public void initServiceCentent() {
		// 分类
		StyledTextView tvSelectName = new StyledTextView(context);
		// The duration and step count are part of the literal header text, not computed from any
		// data.
		tvSelectName.setText("服务内容 (90分钟 共7个步骤)");
		tvSelectName.setTextColor(Color.parseColor("#999999"));
		tvSelectName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(DensityUtil.dip2px(10),
				DensityUtil.dip2px(15), 0, DensityUtil.dip2px(10));
		contentLayout.addView(tvSelectName, nameParams);
		HorizontalScrollView goodsTypeScroll = new HorizontalScrollView(context);
		LinearLayout.LayoutParams titleScrollParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(goodsTypeScroll, titleScrollParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// titleBar comes from BaseActivity. The title is set before the layout is built, and the
		// second argument is empty.
		titleBar.initText("预约单","");
		// initLayout must come first because it assigns contentLayout. The sections then appear in
		// call order: base info, project intro, service content, product intro and project
		// description.
		initLayout(context);
		initBaseInfoView();
		initProInfoView();
		initServiceCentent();
		initPro();
		initProInfo();
	}

}
