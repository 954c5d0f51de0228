/*
 * Shows the refund explanation article. onCreate builds a scrolling layout of title, divider and
 * body, then requests the article from the server. The refund description listeners receive the
 * reply, and initData fills in the title and renders the HTML content into the body. The layout
 * must exist before initData runs, because titleView and contentView are assigned only in
 * initViewGroup.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.zennerel.common.html.HtmlRenderer;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.rq.activity.BaseActivity;
import com.zennerel.widget.StyledTextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * O3_RefundDescActivity<br/>
 * 退款说明
 * 
 */
public class O3_RefundDescActivity extends BaseActivity {
	
	private LinearLayout layout;
	private StyledTextView titleView;
	private StyledTextView contentView;
	@SuppressLint("SimpleDateFormat") 
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	
	
	/**
	 * Posts the app code with a type of 4. Results go to RefundDescResponseListener and failures
	 * go to RefundDescErrorListener.
	 */
	public void getActielDtl(){
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("type", 4);
		new HttpClient().request(this.context, Request.Method.POST, "http://android.shop.example/index.php/v1.1.7/Sysarticle/syscontent", params, 
				new RefundDescResponseListener(this), 
				new RefundDescErrorListener(this));
	}
	
	/**
	 * A missing key comes out as the text "null", because each value is concatenated with an empty
	 * string. The body goes through HtmlRenderer rather than plain setText, so any markup in
	 * content is rendered.
	 */
	public void initData(Map map){
		titleView.setText(map.get("title") + "");
		HtmlRenderer htmlRenderer = new HtmlRenderer(context);
		htmlRenderer.ShowHtml(contentView, map.get("content") + "");
	}
	
	/**
	 * The same rootLp object sizes both the scroll view and the inner layout, so both fill the
	 * parent. The title is kept to one line and truncated with an ellipsis at the end. A 1-pixel
	 * grey line separates the title from the body, which uses 5 extra pixels plus 1.1 times line
	 * spacing.
	 */
	public View initViewGroup(){
		ScrollView rootView = new ScrollView(context);
		rootView.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(rootLp);
		
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		rootView.addView(layout, rootLp);
		
		titleView = new StyledTextView(context);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextColor(Color.parseColor("#333333"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(30));
		LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleLp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
		layout.addView(titleView, titleLp);
		
		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#E1E1E1"));
		LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lineLp.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		layout.addView(line, lineLp);
		
		contentView = new StyledTextView(context);
		contentView.setLineSpacing(5.0f, 1.1f);
		LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLp.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		layout.addView(contentView, contentLp);
		
		return rootView;
	}
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The thread policy permits everything, so StrictMode does not flag disk or network work
		// done on the main thread on this screen.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.permitAll().build());  
		titleBar.initText("退款说明", "");
		setContentView(initViewGroup());
		getActielDtl();
		
		
	}
	

	@Override
	protected void onDestroy() {
		// context is cleared before the base class runs its own teardown.
		context = null;
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back finishes the activity explicitly, and the key event is still passed on to super.
	   if(keyCode == KeyEvent.KEYCODE_BACK){
		  finish();
	   }
		return super.onKeyDown(keyCode, event);
	}
}
