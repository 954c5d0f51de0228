/*
 * Builds an order review screen entirely in code. onCreate reads the order id and the clicked-item
 * index from the launching intent, installs a custom action bar title, and stacks sections into
 * one vertical contentLayout inside a ScrollView, so the call order in onCreate is the on-screen
 * order. The sections are a header tip, a row of status radio buttons, a hidden overall rating bar
 * with three hidden labelled rating rows, a comment box, a picture grid and a submit button, and
 * each is wired to a listener object that receives this activity. pictureList is shared with the
 * grid's adapter, and onActivityResult rewrites it when a picker or viewer returns. toUploadComm
 * shows a progress dialog and starts an UploadTask that posts the given parameter maps.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.android.net.UploadTask;
import com.zennerel.image.DisplayOptions;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.view.CustomRatingBarSmall;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.FullGridView;
import com.zennerel.order.adapter.PictureAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class O2_OrderCommentActivity extends Activity {
	Intent intent;
	protected ActionBar actionBar;
	protected TitleBarView titleBar;// 我们自定义标题栏
	protected Context context;

	protected LinearLayout contentLayout;
	private FullGridView pictureGrid; // 评论图片列表
	private PictureAdapter pictureAdapter;// 评论图片适配器
	
	RadioGroup statusGroup;
	CustomRatingBarSmall ratingBar; // 多星标

	protected LinearLayout editLayout;
	EditText commentEdit;// 评论内容编辑框
	private StyledTextView headerText;
	StyledTextView submitButton;// 提交评论按钮
	
	//预约信息
	private ImageView avatarView;
	private StyledTextView beauticianNameView; // 美容师名字
	private StyledTextView serviceNameView; // 服务内容
	private StyledTextView serviceTimeView; // 服务时长
	private StyledTextView reserveTimeView;// 预约时间
	CustomRatingBarSmall skillBar, etiquetteBar, serviceBar;// 手法 礼仪 服务

	/**
	 * Shared by reference with pictureAdapter, so changes made here followed by
	 * notifyDataSetChanged refresh the grid; onCreate seeds it with one empty-string entry at
	 * index 0.
	 */
	List pictureList;					// 评论图片列表
	/**
	 * orderId and index both default to -1 when the launching intent lacks the extra.
	 */
	int orderId;							// 预约id
	int index = -1;						// 点击项的索引

	private String[] statusTexts;
	/**
	 * Five icons matched by position to the status strings; initStatusView reads this array at
	 * each text's index, so the string array must not be longer than it. onCreate sets this field
	 * to null once the buttons are built.
	 */
	private int[] statusIcons = new int[] { R.drawable.bg_scrose_bad,R.drawable.bg_scrose_soso,
																R.drawable.bg_scrose_good,R.drawable.bg_scrose_excellent,R.drawable.bg_scrose_percert };
	ProgressDialog progressDialog;

	/**
	 * pickPicturesCode and showPictureCode are the request codes matched in onActivityResult.
	 */
	private final int pickPicturesCode = 1;
	private final int codeTwo = 2;		
	private final int showPictureCode = 3;		

	@SuppressLint("NewApi")
	private void customBarView() {
		// getActionBar is used without a null check, so the activity theme must provide an action
		// bar.
		actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// context must already be set, which onCreate does before calling this.
		titleBar = new TitleBarView(context);
		titleBar.setBackgroundResource(R.drawable.white_line_6);
		titleBar.initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"),
					DensityUtil.px2sp(36),"", Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.initText("订单评价", "");
		titleBar.leftText.setCompoundDrawablePadding(DensityUtil.dip2px(3));	
		titleBar.leftText.setOnClickListener(new OrderCommentBackListener(this));
		actionBar.setCustomView(titleBar);
	}

	//根据字符串提供一个评论项
	public  CustomRatingBarSmall getTxtRatingBar(String  str,int StarNum){
		// Each row is a white FrameLayout 40 dp tall, added to contentLayout as GONE, so it takes
		// no space until something makes it visible; contentLayout must exist first.
		FrameLayout fl=new FrameLayout(context);
		fl.setVisibility(View.GONE);
		fl.setPadding(0, DensityUtil.dip2px(5),0, DensityUtil.dip2px(5));
		fl.setBackgroundColor(Color.WHITE);
		contentLayout.addView(fl,new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dip2px(40)));
		
		StyledTextView tv=new StyledTextView(context);
		tv.setText(str);
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		FrameLayout.LayoutParams tv_LP= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL);
		tv_LP.setMargins(DensityUtil.dip2px1(12), 0, 0, 0);
		fl.addView(tv, tv_LP);
		
		CustomRatingBarSmall trb=new CustomRatingBarSmall(context);
		// The bar is centred and then lifted by half the gap between 30 dp and its own height:
		// with dip2px(30) at 90 px and a 60 px bar, the bottom margin is (90-60)/2 = 15 px. A bar
		// taller than 30 dp gives a negative margin.
		int height = trb.getRatingBarHeight();
		FrameLayout.LayoutParams trbLP=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,trb.getRatingBarHeight(),Gravity.CENTER);
		trbLP.setMargins(0, 0, 0, (DensityUtil.dip2px(30)-height)/2);
		fl.addView(trb, trbLP);
		
		// The row itself is not stored anywhere, so the returned bar is the caller's only handle
		// on it.
		return trb;
	}
	//初始化美容师信息
	public void initBtcInfoView(){
		// Avatar, name, service, duration and reserve time are placed with RelativeLayout rules
		// that refer to the fixed ids 1001 to 1005 set below; changing an id means changing every
		// rule that names it.
		RelativeLayout mRelativeLayout=new RelativeLayout(context);
		mRelativeLayout.setBackgroundResource(R.drawable.top_line_e1e1e1);
		mRelativeLayout.setPadding(DensityUtil.dip2px(12),DensityUtil.dip2px(10),DensityUtil.dip2px(12),DensityUtil.dip2px(10));
		contentLayout.addView(mRelativeLayout,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

		avatarView=new ImageView(context);
		avatarView.setId(1001);
		avatarView.setImageResource(R.drawable.icon_local_avatar);
		RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(40),DensityUtil.dip2px(40));
		mRelativeLayout.addView(avatarView, imageViewLayoutParams);
		
		beauticianNameView = new StyledTextView(context);
		beauticianNameView.setId(1002);
		beauticianNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		beauticianNameView.setTextColor(Color.parseColor("#333333"));
		RelativeLayout.LayoutParams tvGdLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tvGdLayoutParams.addRule(RelativeLayout.RIGHT_OF,1001);
		tvGdLayoutParams.setMargins(DensityUtil.dip2px(8),0,0,DensityUtil.dip2px(5));
		mRelativeLayout.addView(beauticianNameView, tvGdLayoutParams);
		
		serviceNameView = new StyledTextView(context);
		serviceNameView.setId(1003);
		serviceNameView.setSingleLine();
		serviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		serviceNameView.setTextColor(Color.parseColor("#999999"));
		RelativeLayout.LayoutParams tvpfLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The service name sits under the beautician name and shares its left edge, so the text
		// column starts to the right of the avatar.
		tvpfLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,1002);
		tvpfLayoutParams.addRule(RelativeLayout.BELOW,1002);
		mRelativeLayout.addView(serviceNameView, tvpfLayoutParams);
		
		serviceTimeView = new StyledTextView(context);
		serviceTimeView.setId(1004);
		serviceTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		serviceTimeView.setTextColor(Color.parseColor("#999999"));
		RelativeLayout.LayoutParams spLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The duration follows the service name on the same line, aligned to its bottom.
		spLayoutParams.addRule(RelativeLayout.RIGHT_OF,1003);
		spLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,1003);
		mRelativeLayout.addView(serviceTimeView, spLayoutParams);
		
		reserveTimeView = new StyledTextView(context);
		reserveTimeView.setId(1005);
		reserveTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		reserveTimeView.setTextColor(Color.parseColor("#999999"));
		RelativeLayout.LayoutParams dsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		dsLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,1002);
		dsLayoutParams.addRule(RelativeLayout.BELOW,1003);
		dsLayoutParams.setMargins(0,DensityUtil.dip2px(2),0,0);		
		mRelativeLayout.addView(reserveTimeView, dsLayoutParams);
	}
	
	//初始化顶部提示区
	public void initHearderTextView() {
		// This default tip text is replaced by initData when the map carries a content value.
		headerText = new StyledTextView(context);
		headerText.setBackgroundColor(Color.parseColor("#81819E"));
		headerText.setPadding(DensityUtil.dip2px(12),DensityUtil.dip2px(8),DensityUtil.dip2px(12),DensityUtil.dip2px(8));
		headerText.setText("评价满（50字+图）且内容优质，有机会赢取 300积分或优惠券，上不封顶");
		headerText.setLineSpacing(3, 1.1f);	//设置行间距
		headerText.setTextColor(Color.WHITE);
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		contentLayout.addView(headerText,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	}
	//初始化评论文本框
	public void initEditView() {
		// An 80 dp row holding a label with the write drawable above it in a 60 dp column, then a
		// 1 px divider, then the EditText filling the remaining space.
		editLayout = new LinearLayout(context);
		editLayout.setGravity(Gravity.CENTER_VERTICAL);
		editLayout.setBackgroundResource(R.drawable.top_line_e1e1e1);
		LayoutParams lLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dip2px(80));
		lLayoutParams.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		contentLayout.addView(editLayout, lLayoutParams);

		StyledTextView pstv = new StyledTextView(context);
		pstv.setPadding(0,0,0,0);
		pstv.setText("评价");
		pstv.setTextColor(Color.parseColor("#666666"));
		pstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		pstv.setGravity(Gravity.CENTER);
		pstv.setCompoundDrawablePadding(DensityUtil.dip2px(4));
		pstv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.write), null,null);
		LinearLayout.LayoutParams pflayoutparams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(60), LinearLayout.LayoutParams.WRAP_CONTENT);
		editLayout.addView(pstv, pflayoutparams);
		
		View v = new View(context);
		v.setBackgroundColor(Color.parseColor("#E1E1E1"));
		LayoutParams lp2 = new LayoutParams(1,DensityUtil.dip2px(60));
		editLayout.addView(v, lp2);
		
		commentEdit = new EditText(context);
		commentEdit.setFocusable(false);;
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.setLineSpacing(5, 1);	//设置行间距
		commentEdit.setBackgroundColor(Color.TRANSPARENT);
		commentEdit.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(8),DensityUtil.dip2px(10), DensityUtil.dip2px(8));
		commentEdit.setHint("评论不少于3个字哦");
		commentEdit.setHintTextColor(Color.parseColor("#999999"));
		commentEdit.setTextColor(Color.parseColor("#333333"));
		commentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams lLayoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		editLayout.addView(commentEdit, lLayoutParams1);
	}
	
	//初始化获取图片的
	public void initPictureView() {
		pictureGrid = new FullGridView(context);
		// Columns are the screen width divided by dip2px(66) in integer division: with a 1080 px
		// width and 198 px per column, the grid gets 5 columns.
		int width=DensityUtil.getWidth(context);//获取手机分辨率
		pictureGrid.setNumColumns(width/DensityUtil.dip2px(66));
		pictureGrid.setMinimumHeight(DensityUtil.dip2px(80));
		pictureGrid.setBackgroundColor(Color.WHITE);
		pictureGrid.setHorizontalSpacing(DensityUtil.dip2px(10));
		pictureGrid.setVerticalSpacing(DensityUtil.dip2px(10));
		pictureGrid.setPadding(DensityUtil.dip2px(12),DensityUtil.dip2px(10),DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		LinearLayout.LayoutParams higLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The adapter receives the same list object, which is why onActivityResult changes
		// pictureList in place instead of replacing it.
		pictureAdapter = new PictureAdapter(context, pictureList);
		pictureGrid.setAdapter(pictureAdapter);
		contentLayout.addView(pictureGrid, higLayoutParams);
		pictureGrid.setOnItemClickListener(new OrderCommentPictureListener(this));
	}
	// 初始化状态
	public void initStatusView(String[] itemValue, int[] statusIconIds) {
		// Each button gets an equal share of the screen width: with a 1080 px screen and five
		// texts, each button is 216 px wide. itemValue must be non-empty, and statusIconIds must
		// be at least as long as itemValue.
		int width = DensityUtil.getWidth(context) / itemValue.length;
		RadioGroup.LayoutParams mLayoutParams = new RadioGroup.LayoutParams(width,
				LayoutParams.WRAP_CONTENT);
		statusGroup = new RadioGroup(context);
		statusGroup.setBackgroundColor(Color.WHITE);
		statusGroup.setGravity(Gravity.CENTER);
		statusGroup.setPadding(0, DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9));
		statusGroup.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams llpLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.addView(statusGroup, llpLayoutParams);
		for (int i = 0; i < itemValue.length; i++) {
			RadioButton ratioButton = new RadioButton(context);
			ratioButton.setPadding(0, 0, 0, 0);
			ratioButton.setGravity(Gravity.CENTER);
			// Ids run 2000, 2001 and onward by position, so a checked id minus 2000 is the item's
			// index.
			ratioButton.setId(1000 + 1000 + i);
			ratioButton.setText(itemValue[i]);
			ratioButton.setTextColor(Color.parseColor("#999999"));
			ratioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
			// The transparent button drawable hides the radio mark, which leaves the icon above
			// the text as the only visual marker.
			ratioButton.setButtonDrawable(android.R.color.transparent);
			ratioButton.setCompoundDrawablePadding(DensityUtil.dip2px(5));	
			ratioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(statusIconIds[i]), null, null);
			statusGroup.addView(ratioButton, mLayoutParams);
		}
		statusGroup.setOnCheckedChangeListener(new OrderCommentStatusListener(this));
	}
	
	public void initRatingBar() {
		// The overall bar starts hidden, and its changes go to OrderCommentRatingListener.
		ratingBar = new CustomRatingBarSmall(context);
		ratingBar.setVisibility(View.GONE);
		LayoutParams rating = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rating.setMargins(0, DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12));
		contentLayout.addView(ratingBar, rating);
		ratingBar.setOnRatingBarChangeListener(new OrderCommentRatingListener(this));
		//初始化美容师服务评分项
			if(skillBar==null){
			StyledTextView tv=new StyledTextView(context);
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextColor(Color.parseColor("#333333"));
			tv.setText("美容师服务评价");
			tv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(14), 0, DensityUtil.dip2px(3));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			contentLayout.addView(tv,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			skillBar=getTxtRatingBar("手法技巧", 5);
			etiquetteBar=getTxtRatingBar("礼仪交流", 5);
			serviceBar=getTxtRatingBar("服务操守", 5);
		}
	}
	//初始化发送按钮
	public void initBtnSendView() {
		submitButton = new StyledTextView(context);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setText("提交评论");
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		submitButton.setBackgroundResource(R.drawable.bt_r17);
		LinearLayout.LayoutParams msLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,DensityUtil.dip2px(34));
			msLayoutParams.setMargins(DensityUtil.dip2px1(30), DensityUtil.dip2px(16),
					 DensityUtil.dip2px(30), DensityUtil.dip2px1(30));	
		contentLayout.addView(submitButton,	msLayoutParams);
		submitButton.setOnClickListener(new OrderCommentSendListener(this));
	}

	// 初始化页面根布局
	public void initViewGroup() {
		// Must run before every other init method, because they all add children to the
		// contentLayout created here; the ScrollView becomes the content view so that a tall form
		// can scroll.
		ScrollView sc = new ScrollView(context);
		setContentView(sc, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams msLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		sc.addView(contentLayout, msLayoutParams);
	}
	//初始化预约信息
	public void initData(Map btc){
		//显示标题文本的信息
		if(btc.get("content")!=null){
			// headerText must already exist, so initHearderTextView has to run before this.
			headerText.setText(""+btc.get("content"));
		}
		// From here on, string concatenation turns a missing key into the text null. avatarView
		// and the text views must already have been created by initBtcInfoView.
		ImageLoader.getInstance().displayImage(""+btc.get("imageUrl"), avatarView, DisplayOptions.getOptions(context, 20));
		beauticianNameView.setText(""+btc.get("beauticianName"));
		serviceNameView.setText(""+btc.get("serviceName"));
		serviceTimeView.setText("("+btc.get("serviceTime")+")分钟");
		try {
			// reserveTime is read as whole seconds and multiplied by 1000 for Date, so a value of
			// 90 becomes 90000 ms. A missing key yields the string null, which Long.parseLong
			// rejects, and any such exception falls back to 未知.
			String d=new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(Long.parseLong(""+btc.get("reserveTime"))*1000));
			reserveTimeView.setText(d);
		}catch(Exception ex){
			reserveTimeView.setText("未知");
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is seeded with one empty-string entry only when it is null; the grid's adapter
		// is later built on this same list.
		if (pictureList == null) {
			pictureList = new ArrayList<String>();
			pictureList.add("");
		}
		// context must be assigned before customBarView and the init methods, which all build
		// views from it.
		context = this;
		intent = getIntent();
		orderId = intent.getIntExtra("orderId", -1);
		index = intent.getIntExtra("index", -1);

		// Order matters here: the title bar needs context, initViewGroup must come before the
		// sections, and each later call appends its section below the previous one.
		customBarView();
		initViewGroup();
		initHearderTextView();
		statusTexts = getResources().getStringArray(R.array.scrose_sta);
		initStatusView(statusTexts, statusIcons);
		// Both arrays are only needed to build the buttons and are dropped right after, so
		// initStatusView cannot be run again from these fields.
		statusTexts = null;
		statusIcons = null;
		initRatingBar();
        initEditView();
		initPictureView();
		initBtnSendView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelled or other results go straight to super without
		// changing the list.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case pickPicturesCode:
				if (data != null) {
					Bundle bundle = data.getExtras();
					// A non-null imgs list replaces the pictures wholesale: the list is cleared,
					// the empty leading entry is restored, and then the returned paths are
					// appended, so two paths give a three-entry list.
					ArrayList strgs = bundle.getStringArrayList("imgs");
					if (strgs != null) {
						pictureList.clear();
						pictureList.add("");
						pictureList.addAll(strgs);
						pictureAdapter.notifyDataSetChanged();
					}
				}
				break;
		case showPictureCode:
			if (data != null) {
				String picPath = data.getStringExtra("picPath");
				if (picPath != null) {
					// remove(Object) drops the first entry equal to the returned path; if none
					// matches, the list stays unchanged.
					pictureList.remove(picPath);
					pictureAdapter.notifyDataSetChanged();
				}
			}
			break;
		  }
		}
		// Called for every result code after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void toUploadComm(Map msParams, Map mfParams) {
		// The dialog is kept in the progressDialog field rather than a local, and the upload
		// starts only after it is shown.
		progressDialog = ProgressDialog.show(context, "提示", "正在玩命上传...");
		// msParams and mfParams are passed through as given, together with the fixed comments
		// endpoint; the first constructor argument is null.
		UploadTask task = new UploadTask(null, msParams, mfParams,"http://android.app.example/index.php/v1.1.7/Comments/cpost");
		task.setOnResultListener(new OrderCommentUploadResultListener(this), new OrderCommentUploadErrorListener(this));
		task.setOnProgressListener(new OrderCommentUploadProgressListener(this));
		// execute starts the task, and its results, errors and progress go to the three listener
		// objects, each built around this activity.
		task.execute();
	}
}
