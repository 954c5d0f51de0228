/*
 * Shows one article's detail screen. onCreate reads the "articleId" extra and builds a scroll view
 * holding a title, a date, a divider and an HTML body. It then posts a request whose response is
 * handled by an ArticleResponseCallback given this activity. initData writes a response map into
 * those views, so it only works after initViewGroup has created them. The back key opens the home
 * screen and closes this one, while the title bar's left button uses BackClickListener.
 */
package com.zennerel.acthome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.common.html.HtmlRenderer;
import com.zennerel.widget.StyledTextView;
import com.zennerel.home.HomeActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.mc.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情
 */
public class DtlActivity extends BaseActivity{
	/** 标题 */  
	private StyledTextView titleView ;
	/** 时间 */
	private StyledTextView timeView ;
	/** 详情布局 */
	private LinearLayout contentLayout ;
	/** 详情内容 */
	private StyledTextView contentView ;
	/** 启动意图 */
	private Intent intent  ;
	/**文章id */
	private int articleId ;
	/** 请求参数 */
	private Map requestParams  ;
	/** 时间格式 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy.MM.dd") ; 
	/**
	 * 获取服务端数据
	 */
	public void getActielDtl(){
		// Parameters are built on the first call and reused afterwards, so articleId must already
		// be set; onCreate sets it before calling this method.
		if(requestParams == null){
			requestParams = new HashMap() ; 
			requestParams.put("appcode",AppConfig.appCode ) ;
			requestParams.put("article_id", articleId) ;
			requestParams.put("type", 1) ;
		}
		// The activity is passed into the callback, which is how the response can reach initData
		// on this instance.
		new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://api.example/index.php/v1.1.7/User/articledetail", requestParams, new ArticleResponseCallback(this)); 
	}
	
	/**
	 * 初始化返回数据
	 * @param params
	 */
	public void initData( Map params){
		// String concatenation turns a missing title into the literal text "null" rather than
		// throwing.
		titleView.setText(""+params.get("title")) ;
		// The server sends seconds since the epoch; for example "90" becomes 90000 ms before
		// formatting as yyyy.MM.dd.
		String createDate = ""+params.get("time") ;
		try {
			//时间类型转换（秒转毫秒）
			timeView.setText(dateFormat.format(new Date(Long.parseLong(createDate) * 1000L)));
		} catch (Exception e) {
			// A missing time (the string "null") or a non-numeric value fails in parseLong and
			// lands here, so the date shows as unknown.
			timeView .setText("未知") ;
		}
		new HtmlRenderer(context).ShowHtml(contentView, ""+params.get("content"));
	}
	
	
	/**
	 * 初始化布局
	 * @return
	 */
	public View initViewGroup(){
		//定义主滚动布局
		ScrollView scrollView = new ScrollView(context) ;
		// The same MATCH_PARENT params object sizes both the scroll view and its single child
		// layout.
		ViewGroup.LayoutParams lp= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT) ;
		scrollView .setLayoutParams(lp);
		
		/*布局流*/
		contentLayout = new LinearLayout(context) ;
		contentLayout .setBackgroundColor(Color.WHITE);
		contentLayout .setOrientation(LinearLayout.VERTICAL);
		scrollView .addView(contentLayout , lp);
		
		//标题
		titleView = new StyledTextView(context) ;
		titleView .setSingleLine(); //单行
		titleView .setEllipsize(TextUtils.TruncateAt.END);
		titleView .setTextColor(Color.parseColor("#333333"));
		// The px2sp result is applied with the pixel unit.
		titleView .setTextSize(TypedValue.COMPLEX_UNIT_PX , DensityUtil.px2sp(30));
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT) ;
		ll.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
		contentLayout .addView(titleView , ll);
		
		//时间
		timeView = new StyledTextView(context) ;
		timeView .setTextColor(Color.parseColor("#999999"));
		timeView .setTextSize(TypedValue.COMPLEX_UNIT_PX , DensityUtil.px2sp(20));
		ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT) ;
		ll.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		contentLayout .addView(timeView , ll);
		
		//分割线
		View view = new View(context) ;
		view .setBackgroundColor(Color.parseColor("#E1E1E1"));
		// The divider is a full-width line one pixel tall, inset by the side margins.
		ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , 1) ;
		ll.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		contentLayout .addView(view ,ll);
		
		//详情内容
		contentView = new StyledTextView(context) ;
		// Adds 5 px of extra spacing and scales line height by 1.1.
		contentView .setLineSpacing(5, 1.1F);
		ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		ll.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12),0);
		contentLayout .addView(contentView , ll);
		
		
		return scrollView  ;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lifts every thread-policy check for the main thread before the request below is started.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		titleBar.initText("美容资讯", "") ;
		intent = getIntent() ;
		// The launching intent must carry extras, or getExtras returns null; a missing key yields
		// article id 0.
		articleId = intent .getExtras().getInt("articleId") ;
		// Views are created before the request so initData has targets when the response arrives.
		setContentView(initViewGroup());
		
		getActielDtl() ;
		//返回按钮
		titleBar.setOnLeftClickListener(new BackClickListener(DtlActivity.this));
	}
	
	
	@Override
	protected void onDestroy() {
		// Drops the activity's context reference before the base class tears down.
		context = null ;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Opens the home screen and finishes, then still passes the event to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//回到主界面
			startActivity(new Intent(context, HomeActivity.class));
			finish() ;
		}
		return super.onKeyDown(keyCode, event);
	}
}
