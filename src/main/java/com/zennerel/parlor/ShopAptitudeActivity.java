/*
 * Shows a salon's certification screen. It reads the salon id from the intent, binds the name,
 * phone, address and certificate views from activity_aptitude, and posts a request with that id.
 * initData fills the three text views from a map and adds one image view per entry in its
 * honorlist, loading each image by URL.
 */
package com.zennerel.parlor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.mc.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家资质
 */
public class ShopAptitudeActivity extends BaseActivity {
	private TextView nameView,phoneView,addressView;
	private LinearLayout certificateLayout;
	private Intent intent;
	private int beautyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aptitude);
		intent = getIntent();
		// Bundle.getInt gives 0 when "beautyId" is missing.
		beautyId = intent.getExtras().getInt("beautyId");
		titleBar.initText("美容院资质", "");
		initView();
		requestData();

	}

	/**
	 * 描 述：初始化视图
	 */
	private void initView() {
		nameView = (TextView) findViewById(R.id.aptitude_name);
		phoneView = (TextView) findViewById(R.id.aptitude_phone);
		addressView = (TextView) findViewById(R.id.aptitude_address);
		certificateLayout = (LinearLayout) findViewById(R.id.aptitude_certificate_layout);
	}

	/*
	 * 描 述：初始化数据
	 */
	public void initData(Map map) {
		String returnUrl = "";
		ImageLoader imageLoader = ImageLoader.getInstance();
		certificateLayout.removeAllViews();//此句一定要要，不然数据叠加显示
		nameView.setText(map.get("bpname") + "");
		phoneView.setText(map.get("telephone") + "");
		addressView.setText(map.get("address") + "");
		List imgs = (List) map.get("honorlist");
		// Nothing is added for a null or empty list; otherwise the images are 200 by 150dp with
		// 12dp side margins and appear in list order.
		if (imgs != null && !imgs.isEmpty()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(200), DensityUtil.dip2px(150));
			params.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
			for (int i = 0; i < imgs.size(); i++) {
				ImageView img = new ImageView(context);
				certificateLayout.addView(img, params);
				returnUrl = imgs.get(i) + "";
				// Each image view is already in the layout when its load starts, so the image
				// fills in later in place.
				imageLoader.displayImage(returnUrl, img);
			}
		}
	}

	/**
	 * 描 述：网络请求
	 */
	public void requestData() {
		String url = "http://api.parlor.example/index.php/v1.1.7/Beautyparlor/bphonor";
		Map<String, Object> maps = new HashMap<String, Object>();
		// Only the salon id and app code are sent; no user id goes with this request.
		maps.put("bp_id", beautyId);
		maps.put("appcode", AppConfig.appCode);
		new HttpClient().request(HttpClient.POST, url, maps, new SuccessListener(ShopAptitudeActivity.this), new ErrorListener(ShopAptitudeActivity.this));

	}

}
