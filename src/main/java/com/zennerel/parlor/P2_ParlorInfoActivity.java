/*
 * Shows a salon's qualification details as labelled rows inside a white RelativeLayout, which sits
 * in a ScrollView. The data comes from the OrderInfo in the "mapser" extra. onCreate builds the
 * scroll container first and then the rows. initContentView calls initDTextView once for each row;
 * each call adds a label, a content view and a divider, and chains the row below the one before by
 * view id. A white 40dp spacer closes the list.
 */
package com.zennerel.parlor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zennerel.library.model.OrderInfo;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.mc.BaseActivity;
import com.zennerel.widget.StyledTextView;

import java.util.Map;

/**
 * 美容院资质页面
 */
public class P2_ParlorInfoActivity extends BaseActivity{
	/**
	 * These hold the content text views that initDTextView returns; a non-null field means its row
	 * already exists, so each row is built at most once.
	 */
	private StyledTextView parlorName,creditRating,shopNumber,deposit,starCertification,environment;	
	private StyledTextView workHours,shopArea,mainBusiness,phone,shopAddress,ownerIntro;
	private RelativeLayout contentLayout;	
	private OrderInfo mapData;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("美容院资质", "");
		intent = getIntent();
		mapData = (OrderInfo) intent.getSerializableExtra("mapser");		
		initScrollView();	
		// This needs the "mapser" extra, and initScrollView must run first, because every row is
		// added to contentLayout.
		initContentView(mapData.getMap());
	}
	/**
	 * 描 述：初始化界面控件
	 * @param map
	 */
	public void initContentView(Map map){
		// The rows chain by id from 1000 up to 9300; the first anchors to -1, which matches no
		// view, so the RelativeLayout leaves it at the top.
		if(parlorName == null){
			parlorName = initDTextView(-1, 1000, "美容院全称：",Color.parseColor("#DDDDDD"),"");
		}
		if(creditRating == null){
			// Map values turn into text by concatenation, so a missing key shows as "null".
			creditRating = initDTextView(1000, 2000, "信  用  等  级：",Color.parseColor("#AAAAAA"),map.get("creditRating")+"");
		}
		if(shopNumber == null){
			shopNumber = initDTextView(2000, 3000, "店  铺  编  号：",Color.parseColor("#DDDDDD"),map.get("creditRating")+"");
		}
		if(deposit == null){
			deposit = initDTextView(3000, 4000, "保      证     金：",Color.parseColor("#AAAAAA"),"");
		}
		if(starCertification == null){
			starCertification = initDTextView(4000, 5000, "星  级  认  证：",Color.parseColor("#DDDDDD"),"");
		}
		if(environment == null){
			environment = initDTextView(5000, 6000, "店  面  环  境：",Color.parseColor("#AAAAAA"),"");
		}
		if(workHours == null){
			workHours = initDTextView(6000, 7000, "工  作  时  间：",Color.parseColor("#DDDDDD"),"");
		}
		if(shopArea == null){
			shopArea = initDTextView(7000, 8000, "店  铺  面  积：",Color.parseColor("#AAAAAA"),"");
		}
		if(mainBusiness == null){
			mainBusiness = initDTextView(8000, 9000, "主  营  业  务：",Color.parseColor("#DDDDDD"),"");
		}
		if(phone == null){
			phone = initDTextView(9000, 9100, "电               话：",Color.parseColor("#AAAAAA"),"");
		}
		if(shopAddress == null){
			shopAddress = initDTextView(9100, 9200, "店  面  地  址：",Color.parseColor("#DDDDDD"),"");
		}
		if(ownerIntro == null){
			ownerIntro = initDTextView(9200, 9300, "店  主  介  绍：",Color.parseColor("#FFFFFF"),"");
		}
		// A white 40dp spacer goes below the last row's id, 9300, to leave room at the end of the
		// list.
		View view = new View(context);
		view.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		params.addRule(RelativeLayout.BELOW, 9300);
		contentLayout.addView(view,params);
	}
	/**
	 * 描 述：初始化每行控件
	 */
	public StyledTextView initDTextView(int emptyId,int id,String title,int dividerColor,String content){
		LinearLayout childLayout = new LinearLayout(context);
		// This id is what the next row's BELOW rule and this row's divider both point to.
		childLayout.setId(id);
		childLayout.setGravity(Gravity.CENTER_VERTICAL);
		childLayout.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, emptyId);
		contentLayout.addView(childLayout,params);

		StyledTextView tvTitle = new StyledTextView(context);
		tvTitle.setText(title);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		tvTitle.setTextColor(Color.parseColor("#999999"));
		childLayout.addView(tvTitle,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		StyledTextView content_tv = new StyledTextView(context);
		content_tv.setText(content);
		content_tv.setLineSpacing(3,1.1f);
		content_tv.setMinHeight(DensityUtil.dip2px(40));
		content_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		content_tv.setTextColor(Color.parseColor("#333333"));
		childLayout.addView(content_tv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		View view = new View(context);
		view.setBackgroundColor(dividerColor);
		// The divider is 1px high and as wide as the screen minus 24dp, matching the row's 12dp
		// padding on each side; the next row anchors to the row itself, not to the divider.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DensityUtil.getWidth(context)-DensityUtil.dip2px(24),1);
		params1.addRule(RelativeLayout.BELOW, id);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.addView(view,params1);
		// Only the content view is returned, so callers can change the value later; the label
		// stays fixed.
		return content_tv;
	}
	/**
	 * 描 述：初始化滚动控件
	 */
	public void initScrollView(){
		// The guard makes the ScrollView and contentLayout only once, even if this is called
		// again.
		if(contentLayout == null){
			ScrollView scrollView=new ScrollView(context);
			setContentView(scrollView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			contentLayout = new RelativeLayout(context);
			contentLayout.setBackgroundColor(Color.WHITE);
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			scrollView.addView(contentLayout,params1);
		}
	}
}
