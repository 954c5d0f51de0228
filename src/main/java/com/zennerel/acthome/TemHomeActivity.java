/*
 * Loads the page named by the "url" extra into a full-screen WebView with a JavaScript bridge
 * exposed as "interface". Bridge callbacks come back through onEnter, which launches an activity
 * by action with an article id, and onCancel, which opens the home screen. Both of them close this
 * activity. Below API 17 no page is loaded and the user goes straight home.
 */
package com.zennerel.acthome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.zennerel.d.JsCallbackListener;
import com.zennerel.d.JsBridge;
import com.zennerel.home.HomeActivity;

public class TemHomeActivity extends Activity implements JsCallbackListener{
	private WebView webView ;
	/**地址连接 */
	private String url  ;
	@SuppressLint("SetJavaScriptEnabled")
	public void initViewGroup(){
		//实例化
		webView = new WebView(this) ;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
		//向页面注入名为 interface 的 JavaScript 桥接对象
		JsBridge jsBridge = null  ;
		// JELLY_BEAN_MR1 is API level 17.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //构建版本API
			jsBridge = new JsBridge(this) ;
			jsBridge .setOnClicklistener(this);
			webView .addJavascriptInterface(jsBridge , "interface") ;
		} else {
			//4.2 以下页面能经注入的对象反射执行任意代码：不注入桥接，跳过活动页进入首页
			onCancel() ;
			return ;
		}
		//启用JavaScript
		webView .getSettings().setJavaScriptEnabled(true);
		//加载地址
		webView .loadUrl(url);
		// On the early-return path no content view is set, since the activity is already
		// finishing.
		this .setContentView(webView , lp);
	}

	@Override
	public void onCancel() { 
		this.startActivity(new Intent(TemHomeActivity.this, HomeActivity.class));
		this .finish() ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		this .requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Null when the extra is absent.
		url = getIntent() .getStringExtra("url");
		initViewGroup() ;
	}
	
	@Override
	public void onEnter(int articleId, String action) {
		// A null or empty action is ignored and the page stays open.
		if(action != null && !"".equals(action)){
			Intent intent = new Intent() ; 
			intent .putExtra("articleId", articleId) ;
			intent.setAction(action) ;
			// Resolved implicitly, so the target needs an intent filter with this action and the
			// default category, or startActivity throws.
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			this .startActivity(intent);
			this .finish() ;
		}
	}
}
