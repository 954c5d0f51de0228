/*
 * Shows a screen with a custom title bar over a scrollable styled text area, and fetches its text
 * from a web service with a POST on the first resume. onCreate builds the title bar and the
 * layout; onResume sends the request once, guarded by pendingLoad, and passes the response to a
 * StateContentCallback built with this activity. context is set in onCreate and cleared in
 * onDestroy.
 */
package com.zennerel.statement;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

 public class RQStateActivity extends Activity {
	 // @formatter:off  
      Context context;
      StyledTextView contentView;
      /**
       * Stays true until the first onResume sends the request, so later resumes of the same
       * instance do not fetch again.
       */
      private boolean pendingLoad = true;
	  protected ActionBar actionBar; 
	  protected TitleBarView titleBar; 
	  
		public void getStateContentByWeb() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("appcode", AppConfig.appCode);
				new HttpClient().requestResponseByMap(context, HttpClient.POST,
						"http://android.service.example/index.php/v1.1.7/Sysarticle/syscontent/1",
						map, new StateContentCallback(this));
		}
		@SuppressLint("NewApi")
		public void initActionView() {
			actionBar = this.getActionBar();
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			// Uses context, so this must run after onCreate assigns it.
			titleBar = new TitleBarView(context);
			titleBar.setBackgroundResource(R.drawable.white_line_6);
			titleBar.initView(
					R.drawable.arrow_left, "", Color.parseColor("#F04877"), DensityUtil.px2sp(36.0f),
					"", Color.parseColor("#F04877"), DensityUtil.px2sp(30.0f));
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			titleBar.setLayoutParams(layoutParams);
			actionBar.setCustomView(titleBar);
			titleBar.setOnLeftClickListener(new BackClickListener(this));
		}
		  public void initViewGroup() {
				ScrollView sv = new ScrollView(context);
				sv.setBackgroundColor(Color.parseColor("#F0F0F4"));
				setContentView(sv, new android.view.ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

				contentView = new StyledTextView(context);
				contentView.setLineSpacing(5, 1.1f);
				// 12dp of horizontal padding is converted to pixels; there is no vertical padding.
				contentView.setPadding(DensityUtil.dip2px(12.0f), 0, DensityUtil.dip2px(12.0f),
						0);
				sv.addView(contentView);
			}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);  
			context = this;
			// Must come before titleBar.initText, because titleBar is only created inside
			// initActionView.
			initActionView();
			titleBar.initText("免责声明", "");
			initViewGroup();
			pendingLoad = true;
		}
		@Override
		protected void onDestroy() {
			// getStateContentByWeb passes context to HttpClient, so it must not be called after
			// this point.
			context = null;
			super.onDestroy();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The key event still goes on to the superclass after finishing.
				this.finish();
			}
			return super.onKeyDown(keyCode, event);
		} 
		@Override
		protected void onResume() {
			if(pendingLoad){
				getStateContentByWeb();
				// The flag is cleared once the request has been started, whatever its outcome.
				pendingLoad = false;
			} 
			super.onResume();
		}
}
