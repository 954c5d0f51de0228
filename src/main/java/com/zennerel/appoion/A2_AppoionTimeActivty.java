/*
 * Shows a full-screen service time picker for the bp_id and beautician_id passed by the launching
 * screen, preselecting the earlier checked_time and index. TimeCheckListener handles the time the
 * user picks.
 */
package com.zennerel.appoion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zennerel.library.widget.time.ServiceTimeView;

import java.util.HashMap;
import java.util.Map;

public class A2_AppoionTimeActivty extends BaseTimeActivity {
	/** 上一个页面传递的值 */
	Intent intent;
	private Map params;
	private ServiceTimeView timePicker;
	private int bpId;
	/** 美容师ID */
	private int beauticianId;
	/** 选择的时间 */
	private String checkedTime;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (params == null) {
			params = new HashMap();
		}
		intent = getIntent();
		// Missing extras read as -1 and still go into the request map.
		bpId = intent.getIntExtra("bp_id", -1);
		beauticianId = intent.getIntExtra("beautician_id", -1);
		checkedTime = intent.getStringExtra("checked_time");
		index = intent.getIntExtra("index", -1);
		params.put("bp_id", bpId);
		params.put("beautician_id", beauticianId);
		timePicker = new ServiceTimeView(context);
		timePicker.setBackgroundColor(Color.parseColor("#F0F0F4"));
		// This local shadows the params field, so the map is reached below as this.params.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		timePicker.setOnCheckTimeLinstener(new TimeCheckListener(this));
		setContentView(timePicker, params);
		timePicker.setParams(this.params, checkedTime, index);
	}

}
