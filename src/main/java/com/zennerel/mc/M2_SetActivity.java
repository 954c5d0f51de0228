/*
 * Shows the settings screen: a vertical root holding a list that fills the free height, with a
 * logout button pinned below it. The ListView has height 0 and weight 1, so it takes whatever
 * space the 40-high button and its bottom margin leave, which keeps the button at the bottom of
 * the screen. Button clicks go to LogoutClickListener, which is given this activity. onCreate sets
 * context before building any views.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.util.DensityUtil;

public class M2_SetActivity extends BaseActivity{
	
	
	public void initViewGroup(){
		LinearLayout rootLayout=new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(rootLayout, lp);
	
		ListView listView=new ListView(context);
		// Zero height with weight 1 makes the list absorb all remaining height instead of sizing
		// to its content.
		rootLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
		
		StyledTextView quitTextView=new StyledTextView(context);
		quitTextView.setText("退出登录");
		quitTextView.setTextColor(Color.parseColor("#666666"));
		quitTextView.setGravity(Gravity.CENTER);
		quitTextView.setBackgroundResource(R.drawable.bg_666666_30);
		quitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams ll =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		ll.setMargins(DensityUtil.dip2px(30), 0, DensityUtil.dip2px(30), DensityUtil.dip2px(20));
		rootLayout.addView(quitTextView, ll);
		
		quitTextView.setOnClickListener(new LogoutClickListener(this));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is assigned before initViewGroup, because every view and the density-based sizes
		// here are created with it.
		context=this;
		this.titleBar.initText("设置", "");
		this.initViewGroup();
	}
	
}
