package com.zennerel.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the refund forms: the refund header (step 0) above contentLayout. The order comes as
 * the "orderId" extra; its refund summary is loaded and handed to initData.
 */
public class BaseRefundActivity extends com.zennerel.rq.activity.BaseActivity {
	public TextView sendButton;
	public EditText cardHolderView, cardNumberView, bankView;
	public int orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getIntExtra("orderId", -1);
		titleBar.initText("申请退款", "");
		initTitleview(0);
		noticeView.setText("以下为本次退款申请的信息，请确认");
		Map params = new HashMap();
		params.put("order_id", orderId);
		params.put("uid", AppConfig.getUserId(context));
		new HttpClient().requestResponseByMap(Request.Method.POST,
				"http://android.shop.example/index.php/v1.1.7/Corders/refunddetail", params, new RefundInfoCallback(this));
	}

	/** Shows the refund summary of the order; subclasses show what they need of it. */
	public void initData(Map map) {
		if (infoView == null) {
			infoView = new TextView(context);
			infoView.setTextColor(Color.WHITE);
			infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			infoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), 0);
			headerLayout.addView(infoView);
		}
		infoView.setText("服务项目：" + map.get("serviceName") + "\n实际退费：￥" + map.get("refundAmount"));
	}

	/**
	 * Adds a white row "label  input" to contentLayout. kind 0: typed in; kind 1: chosen from the
	 * banks list.
	 */
	public EditText initEditView(String label, String hint, int kind) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		TextView labelView = new TextView(context);
		labelView.setText(label);
		labelView.setTextColor(Color.parseColor("#333333"));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		row.addView(labelView);
		EditText input = new EditText(context);
		input.setHint(hint);
		input.setSingleLine();
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		if (kind == 1) {
			input.setFocusable(false);
			input.setOnClickListener(new BankPickListener(this, input));
		}
		row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		params.setMargins(0, 1, 0, 0);
		contentLayout.addView(row, params);
		return input;
	}
}
