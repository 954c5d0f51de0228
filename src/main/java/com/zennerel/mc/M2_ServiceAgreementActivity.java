/*
 * Shows the service agreement screen: a title line and divider caption at the top, with the
 * agreement text fetched from the server below them. onCreate sets the title bar text, then builds
 * a ScrollView that wraps a vertical contentLayout, and then adds the header to it. Each onResume
 * posts a request with appcode, uid and type, handing this activity to ServiceAgreementCallback.
 * initContentView takes the text to show; it creates the text view under the header once and only
 * replaces its text on later calls. initViewGroup must run first, because every other builder adds
 * views to contentLayout.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.widget.StyledTextView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class M2_ServiceAgreementActivity extends BaseActivity {
	private LinearLayout contentLayout;
	private StyledTextView contentView;

	/*
	 * 初始化视图组
	 */
	private void initViewGroup() {
		// A ScrollView takes a single direct child, so all scrollable content goes into
		// contentLayout rather than into the ScrollView itself.
		ScrollView scrollView=new ScrollView(context);
		scrollView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(scrollView, lp);
		
		this.contentLayout=new LinearLayout(context);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The same match-parent params object is reused for the inner layout, so it spans the full
		// width and the content scrolls vertically.
		scrollView.addView(this.contentLayout, lp);
	}
	
	/*
	 * 获取内容
	 */
	public void getAgreeContent(){
		Map params=new HashMap<String, Object>();
		params.put("appcode",AppConfig.appCode);// @param  appcode标识
		params.put("uid",AppConfig.getUserId(context));
		params.put("type",2);
		
		// Because this runs from onResume, coming back to the screen fetches the agreement again
		// instead of keeping the earlier text.
		new HttpClient().requestResponseByMap(HttpClient.POST,
				"http://android.api.example/index.php/v1.1.7/beautyparlor/barticle", params,new ServiceAgreementCallback(this));
	
	}
	
	public void initContentView(String text){
		// Lazy creation keeps exactly one body view below the header; a second response updates
		// the same view rather than stacking another one.
		if(this.contentView==null){
			this.contentView=new StyledTextView(context);
			this.contentView.setLineSpacing(5,1.1f);
			this.contentView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
			this.contentView.setTextColor(Color.parseColor("#333333"));
			this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			this.contentLayout.addView(this.contentView, lp);
		}
		// A null response text becomes empty, so the body shows blank instead of failing in
		// setText.
		if(text==null){
			text="";
		}
		this.contentView.setText(text);
	}
	
	/**
	 * Builds the header: a title line, then a 280-wide horizontal row where a caption sits between
	 * two 1px grey lines.
	 */
	public void initTopView(){
		StyledTextView mddTextView=new StyledTextView(context);
		mddTextView.setText("悦颜");
		mddTextView.setTextColor(Color.parseColor("#F04877"));
		mddTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(46));
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0,DensityUtil.dip2px(10), 0, 0);
		contentLayout.addView(mddTextView, lp);
		
		LinearLayout lineLayout=new LinearLayout(context);
		lineLayout.setGravity(Gravity.CENTER_VERTICAL);
		lp=new LinearLayout.LayoutParams(DensityUtil.dip2px1(280), LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, DensityUtil.dip2px(4), 0, DensityUtil.dip2px(20));
		contentLayout.addView(lineLayout,lp);
		
		// Width 0 with weight 1 gives each line an equal share of whatever the caption leaves, so
		// the caption stays centred in the row.
		lp=new LinearLayout.LayoutParams(0, 1,1.0f);
		View lineView=new View(context);
		lineView.setBackgroundColor(Color.parseColor("#E1E1E1"));
		lineLayout.addView(lineView, lp);
		
		StyledTextView saysTextView=new StyledTextView(context);
		saysTextView.setText("\u5c31\u8fd1\u7f8e\u5bb9\u7b2c\u4e00\u5bb6");
		saysTextView.setTextColor(Color.parseColor("#999999"));
		saysTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
		lineLayout.addView(saysTextView, lp);
		
		lineView=new View(context);
		lineView.setBackgroundColor(Color.parseColor("#E1E1E1"));
		lineLayout.addView(lineView, new LinearLayout.LayoutParams(0, 1,1.0f));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("服务协议", "");
		// initViewGroup has to precede initTopView, since the header is added to contentLayout,
		// which only exists after it.
		this.initViewGroup();
		this.initTopView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The agreement is fetched here rather than in onCreate, so it is requested on first show
		// and on every return to the screen.
		this.getAgreeContent();
	}
	
}
