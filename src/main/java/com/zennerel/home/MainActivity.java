/*
 * Shows a full-screen splash image, starts the push library, and requests activity information
 * from the server. Once a result arrives, toHomeActivity delays moving to the home screen so the
 * splash stays up for about a second. startTime marks when the splash appeared, so the callback
 * can measure the time already spent.
 */
package com.zennerel.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.zennerel.android.R;
import com.zennerel.android.base.MddBaseActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends MddBaseActivity {
	
	long startTime;
	private ArrayList items	= new ArrayList(); 
	
	/**
	 * 获取活动信息
	 */
	public void getActivity(Map items) { 
		// The response is delivered to ActivityCallback, which is given this activity.
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/Act/getactivity", items,
				new ActivityCallback(this));
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		JPushInterface.init(getApplicationContext());
		ImageView mainImageView = new ImageView(this);
		mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mainImageView.setImageResource(R.drawable.icon_main);
		setContentView(mainImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Recorded before the request is sent, so the measured time includes the network round
		// trip.
		startTime = System.currentTimeMillis();
		Map m = new HashMap();
		m.put("appcode", AppConfig.appCode);
		getActivity(m);
	}

	
	/**
	 * 延时跳转到首页
	 * @param waitTime
	 */
	public void toHomeActivity(long waitTime) {
		// waitTime is treated as time already spent and topped up to 1000 ms: 300 gives a 700 ms
		// delay, and anything over 1000 gives 0.
		waitTime = waitTime > 1000 ? 0 : 1000 - waitTime; 
		// new Handler() binds to the calling thread's looper, so HomeDelayTask runs on that
		// thread.
		new Handler().postDelayed(new HomeDelayTask(this), waitTime);
	}
}
