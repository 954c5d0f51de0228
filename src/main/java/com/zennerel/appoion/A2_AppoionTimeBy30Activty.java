/*
 * Shows one beautician's header, with avatar, name and rating, above a ServiceTimeView for picking
 * a time. onCreate reads the service length, beautician details, bp_id, beautician_id, checked
 * time and day index from the intent, and puts bp_id and beautician_id into the request map. It
 * then builds the layout and fills the header. The time view gets the map, checked time and index
 * in initView, and its choice goes to AppoiTimeCheckListener.
 */
package com.zennerel.appoion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennerel.android.R;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.CustomRatingBarSmall;
import com.zennerel.library.widget.time.ServiceTimeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class A2_AppoionTimeBy30Activty extends BaseActivity {
	private LinearLayout rootLayout;
	private ServiceTimeView timeView;
	private ImageView icon;
	private ComTextView nameText;
	private CustomRatingBarSmall ratingBar;
	private ImageLoader imageLoader;
	private Map params;
	Intent intent;
	private String checkedTime;
	private int index,serviceTime;
	private int bpId,beauticianId,scores;
	private String imageUrl,name;
	
	public void initGroupView(){
		rootLayout=new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, lp);
	}
	
	
	public void initView(){
		RelativeLayout captionLayout=new RelativeLayout(context);
		captionLayout.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50f));
		rootLayout.addView(captionLayout,lp);
		
		icon=new ImageView(context);
		// The fixed ids 2001 to 2003 let the RelativeLayout rules place nameText right of icon and
		// ratingBar below nameText, so they must stay distinct.
		icon.setId(2001);
		icon.setImageResource(R.drawable.icon_empty);
		RelativeLayout.LayoutParams ip=new RelativeLayout.LayoutParams(DensityUtil.dip2px(40f), DensityUtil.dip2px(40f));
		ip.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		ip.setMargins(DensityUtil.dip2px(12f), 0, DensityUtil.dip2px(10f), 0);
		captionLayout.addView(icon, ip);
		
		nameText=new ComTextView(context);
		nameText.setId(2002);
		nameText.setTextColor(Color.parseColor("#333333"));
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24f));
		RelativeLayout.LayoutParams ncp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ncp.addRule(RelativeLayout.ALIGN_TOP,icon.getId());
		ncp.addRule(RelativeLayout.RIGHT_OF,icon.getId());
		captionLayout.addView(nameText,ncp);
		
		ratingBar=new CustomRatingBarSmall(context);
		ratingBar.setId(2003);
		ratingBar.setTag("");
		RelativeLayout.LayoutParams tp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20f));
		tp.addRule(RelativeLayout.BELOW,nameText.getId());
		tp.addRule(RelativeLayout.RIGHT_OF,icon.getId());
		captionLayout.addView(ratingBar,tp);
		
		timeView=new ServiceTimeView(context);
		// serviceTime must be read from the intent before initView, because it is set on the time
		// view here.
		timeView.setServiceTime(serviceTime);
		timeView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		timeView.setOnCheckTimeLinstener(new AppoiTimeCheckListener(this));
		rootLayout.addView(timeView,lp1);
		// params already holds bp_id and beautician_id from onCreate; index comes from the index
		// extra, as in A2_AppoiCosActivity, and is -1 if missing.
		timeView.setParams(params,checkedTime,index);
	}
	
	/*****
	 * 初始化最上面的美容师
	 */
	public void initView(String imageUrl,String name,int scores){
		if (imageLoader==null) {
			imageLoader=ImageLoader.getInstance();
		}
		imageLoader.displayImage(imageUrl, icon,MddApplication.getBtcOptions(context, 20));
		nameText.setText(name);
		ratingBar.setRating(scores);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// params is null on a new instance, so it is always created here.
		if (params==null) {
			params=new HashMap();
		}
		intent=getIntent();
		this.serviceTime=intent.getIntExtra("serviceTime", 0);
		name=intent.getStringExtra("btcName");
		this.scores=intent.getIntExtra("btcScores", -1);
		this.imageUrl=intent.getStringExtra("btcImageurl");
		this.bpId=intent.getIntExtra("bp_id", -1);
		this.beauticianId=intent.getIntExtra("beautician_id", -1);
		this.checkedTime=intent.getStringExtra("checked_time");
		this.index=intent.getIntExtra("index", -1);
		// Missing extras give -1 for both ids, and those values are sent unchanged.
		params.put("bp_id", bpId);
		params.put("beautician_id", beauticianId);
		initGroupView();
		// initView() must come before initView(String, String, int), which writes into the views
		// it creates.
		initView();
		initView(imageUrl, name, scores);
	}

}
