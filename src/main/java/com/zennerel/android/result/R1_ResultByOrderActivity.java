/*
 * Shows a booking order's payment page and sends the order, coupon and payment requests to the
 * booking server. The whole layout is built in code: a scroll area stacks customer details,
 * appointment info, the service list, a coupon row and the payment-method list, and a fixed bottom
 * bar holds the amount and the pay button. Order data comes either as a JSON string extra, parsed
 * straight into initData, or as an orderId extra that getOrderDtl uses to fetch details, with the
 * reply going to OrderDetailListener. The static orderId, orderNumber, price, payPrice and
 * couponId are shared by the request methods and by the listener classes, which each receive this
 * activity. The init calls in onCreate must run before any data binding, because initData and
 * initData1 write into the views those calls create.
 */
package com.zennerel.android.result;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.android.adapter.ServiceAdapter;
import com.zennerel.android.adapter.PayTypeAdapter;
import com.zennerel.android.wxpay.WxPayRequest;
import com.zennerel.common.JsonParser;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.ColorTextUtil;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.view.FullListView;
import com.zennerel.library.view.MddPayDialog;
import com.zennerel.library.widget.coupon.CouponView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单支付页面
 */
public class R1_ResultByOrderActivity extends BaseRefundActivity {
	private Intent intent;
	private String result; // 传入的订单数据
	String serviceName; // 服务名称
	private FrameLayout rootLayout; // 最顶层的框架
	private LinearLayout contentLayout; // 中间部分的内容存放层

	// 支付方式元素
	FullListView payMethodList; // 支付方式列表
	PayTypeAdapter payMethodAdapter; // 支付方式适配器
	private String[] payMethods;
	/**
	 * Icons are matched to the names from R.array.pay_method by position inside PayTypeAdapter, so
	 * both lists must name the payment methods in the same order.
	 */
	private int[] payIcons = { R.drawable.wechat, R.drawable.epay, R.drawable.meidd }; // 支付类型的图片
	private StyledTextView customerView, timeView, addressView; // 用户信息
	private FullListView serviceListView; // 服务信息列表
	private ServiceAdapter serviceAdapter; // 服务内容适配器
	private AppoInfoView appoInfoView; // 预约信息
	StyledTextView payAmountView, payMethodLabel;
	Button payButton; // 支付按钮

	/**
	 * Static, so the value outlives this activity and is shared with any other instance; it is -1
	 * when the activity is started without an orderId extra and without JSON.
	 */
	public static int orderId = 0; // 订单Id
	String orderNumber; // 订单号
	/**
	 * Both prices stay "0.01" until initData or initData1 overwrites them with the server values.
	 */
	String payPrice = "0.01"; // 实付
	String price = "0.01"; // 原价
	@SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
	/**
	 * Formats to exactly two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00"); // 价格

	WxPayRequest wxPayHelper; // 微信支付助手
	ProgressDialog progressDialog;
	PayTypeAdapter unusedHelper;

	// 优惠券元素
	PopupWindow couponPopup;
	StyledTextView couponTitleView; // 优惠券标题
	StyledTextView couponMoneyView; // 优惠券金额
	private LinearLayout couponRow; // 选择优惠券整行
	CouponView couponView; // 优惠券视图
	List coupons; // 优惠券列表
	/**
	 * Starts at -1, and beOrder sends this value as coupon_id when no other id has been assigned.
	 */
	int couponId = -1; // 抵扣券ID

	// 钱包支付
	MddPayDialog payDialog; // 支付窗口
	String defaultAmount = "0.01";
	Map extraParams; // 额外参数
	Map extraData = null; // 额外信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in the application's activity list.
		MddApplication.getInstance().addActivity(this); // 添加Activity
		intent = this.getIntent();
		result = intent.getStringExtra("result");
		// initViewGroup must come first because it creates rootLayout and contentLayout. Each
		// later init appends to contentLayout, so the call order sets the top-to-bottom order on
		// screen.
		initViewGroup(); // 初始化布局
		initPersonInfoView(); // 初始化个人信息
		initAppoInfoView(); // 初始化预约信息
		initDisCountView(); // 初始化优惠券
		payMethods = getResources().getStringArray(R.array.pay_method); // 获得支付方式列表
		initPayView(payMethods, payIcons); // 初始化支付方式
		// The array is only needed while the adapter is built, so the field is cleared afterwards.
		payMethods = null;
		initPayBtnView(); // 初始化支付按钮
		// With no JSON the page starts empty and is filled when the detail request returns;
		// getIntExtra gives -1 if the id extra is missing too.
		if (result == null) {
			orderId = intent.getIntExtra("orderId", -1);
			getOrderDtl(initParams()); // 获取详情
		} else {
			// A parse or binding failure closes the page with a message, so no request goes out
			// for an order it could not read.
			try {
				this.initData(JsonParser.parseJSON2Map(result));
			} catch (Exception e) {
				CusTomToast.showToast(context, "订单信息有误", 1000);
				finish();
				return;
			}
		}
		// Reads orderId, so it has to run after orderId is set: from the intent extra in the fetch
		// path, or by initData in the JSON path. The failure path returns before reaching it.
		getAllCoupons(); // 获取每张优惠券，以便后面使用
	}

	@Override
	protected void onDestroy() {
		// Clears the application-wide isRunning flag before the normal teardown.
		MddApplication.isRunning = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and the event is still passed to super, so the default back
		// handling also runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// 取消支付进度对话框显示
		super.onPause();
		// Dismisses the WeChat helper's progress dialog whenever the screen is paused, so it does
		// not stay up while another app is in front.
		if ((wxPayHelper != null) && (wxPayHelper.getProgressDialog() != null)) {
			wxPayHelper.getProgressDialog().dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On every return to the foreground the pay button is enabled again and the submit spinner
		// from beOrder is closed.
		payButton.setEnabled(true);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * @ Description 初始化视图组
	 */
	public void initViewGroup() {
		// A FrameLayout root lets the bottom bar from initPayBtnView sit on top of the scroll view
		// at Gravity.BOTTOM.
		this.rootLayout = new FrameLayout(context);
		LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setContentView(rootLayout, rootParams);

		ScrollView contentScrollView = new ScrollView(context); // 滚动容器
		contentScrollView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The 48dp bottom margin keeps the scrollable content clear of the 49dp pay bar added
		// later.
		contentParams.setMargins(0, 0, 0, DensityUtil.dip2px(48));
		rootLayout.addView(contentScrollView, contentParams);

		contentLayout = new LinearLayout(context);
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true); // 不允许EditText自动获取焦点
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentScrollView.addView(contentLayout, contentLayoutParams);
	}

	/**
	 * @Decription： 初始化预约基本信息
	 */
	public void initAppoInfoView() {
		// Created empty here; initData or initData1 fills it with the order's appointment fields.
		appoInfoView = new AppoInfoView(context);
		appoInfoView.setBackgroundColor(Color.WHITE);
		appoInfoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12),
				DensityUtil.dip2px(9));
		LinearLayout.LayoutParams appoinfoViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		appoinfoViewParams.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		contentLayout.addView(appoInfoView, appoinfoViewParams);

		// 分界线
		View divier = new View(context);
		divier.setBackgroundColor(Color.parseColor("#E1E1E1"));
		LinearLayout.LayoutParams diverParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(divier, diverParams);

		// 服务列表
		serviceListView = new FullListView(context);
		serviceListView.setFocusable(false);
		serviceListView.setHeaderDividersEnabled(true);
		// The divider is transparent but 1px high, so rows are separated by a thin gap instead of
		// a line.
		serviceListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		serviceListView.setDividerHeight(1);
		serviceListView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(serviceListView, lvParams);
	}

	/**
	 * @Decription： 初始化优惠券视图
	 */
	public void initDisCountView() {
		StyledTextView headView = new StyledTextView(context); // 头部视图
		headView.setText("优惠券");
		headView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(2), DensityUtil.dip2px(12),
				DensityUtil.dip2px(5));
		headView.setTextColor(Color.parseColor("#333333"));
		headView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams hvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		hvParams.setMargins(0, DensityUtil.dip2px(5), 0, 0);
		contentLayout.addView(headView, hvParams);

		// 选择优惠券框线
		couponRow = new LinearLayout(context);
		couponRow.setBackgroundColor(Color.WHITE);
		couponRow.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams couponRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(40));
		contentLayout.addView(couponRow, couponRowParams);

		couponTitleView = new StyledTextView(context); // 优惠券标题
		couponTitleView.setText("请选择优惠券");
		couponTitleView.setBackgroundColor(Color.WHITE);
		couponTitleView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(2), DensityUtil.dip2px(12),
				DensityUtil.dip2px(2));
		couponTitleView.setTextColor(Color.parseColor("#333333"));
		couponTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams ptvParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		couponRow.addView(couponTitleView, ptvParams);

		couponMoneyView = new StyledTextView(context); // 优惠券金额
		couponMoneyView.setGravity(Gravity.CENTER_VERTICAL);
		// Placeholder amount until a coupon is chosen, or until initData1 shows the order's single
		// coupon.
		couponMoneyView.setText("-￥0.00");
		Drawable ArrowDrawable = getResources().getDrawable(R.drawable.icon_arrow_down);
		couponMoneyView.setCompoundDrawablesWithIntrinsicBounds(null, null, ArrowDrawable, null);
		couponMoneyView.setBackgroundColor(Color.WHITE);
		couponMoneyView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2));
		couponMoneyView.setTextColor(Color.parseColor("#333333"));
		couponMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams pmvParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		couponRow.addView(couponMoneyView, pmvParams);
		// Tapping anywhere on the row opens or closes the coupon popup; initData1 removes this
		// listener.
		couponRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showAllCoupon(); // 显示所有的
			}
		});
	}

	/**
	 * @Decription： 初始化用户信息视图
	 */
	public void initPersonInfoView() {
		// One params object is shared by both divider lines placed between the customer, time and
		// address rows.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtil.dip2px1(340), 1);
		LinearLayout.LayoutParams titleHeadLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(5));
		ImageView titleHeaderView = new ImageView(context);
		titleHeaderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		titleHeaderView.setImageResource(R.drawable.line_order_header);
		contentLayout.addView(titleHeaderView, titleHeadLayoutParams);

		// Each row is added to contentLayout and returned, so initData can set its text later.
		customerView = initDouTextView(contentLayout, context, "客户：");
		View line1 = new View(context);
		line1.setBackgroundColor(Color.parseColor("#E1E1E1"));
		contentLayout.addView(line1, lineParams);
		timeView = initDouTextView(contentLayout, context, "时间：");
		View line2 = new View(context);
		line2.setBackgroundColor(Color.parseColor("#E1E1E1"));
		contentLayout.addView(line2, lineParams);
		addressView = initDouTextView(contentLayout, context, "地址：");
	}

	/**
	 * @Decription： 提交支付请求
	 */
	protected void payOrder(Map map) {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Reserve/pay";
		// The whole map is posted as given; success and failure go to two separate listener
		// objects that hold this activity.
		new HttpClient().request(HttpClient.POST, url, map, new PayResponseListener(this), new PayErrorListener(this));
	}

	/**
	 * @Decription： 提交订单
	 */
	public void beOrder() {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Reserve/osure";
		// The order is confirmed with the current orderId and couponId, so a coupon choice must be
		// stored in couponId before this runs.
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(context));
		params.put("order_id", orderId);
		params.put("coupon_id", couponId); // 抵扣券ID
		params.put("appcode", AppConfig.appCode);
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("订单提交中。。。");
		// The spinner cannot be cancelled by the user; onResume is one place that closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new SubmitOrderListener(this));
	}

	/**
	 * @Decription： 获取订单详情
	 * @param params
	 */
	public void getOrderDtl(Map params) {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Corders/odetail";
		// Posts the map built by initParams; OrderDetailListener receives the reply and binds it
		// to this activity.
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new OrderDetailListener(this));
	}

	/**
	 * @Decription： 初始化请求订单的参数
	 */
	public Map initParams() {
		Map params = new HashMap();
		params.put("order_id", orderId);
		params.put("uid", AppConfig.getUserId(context));
		return params;
	}

	/**
	 * @Decription：初始化订单信息
	 */
	public void initData(Map resultMap) {
		// A missing key becomes the string "null" through the concatenation, so parseInt throws;
		// in the onCreate JSON path that exception shows the error toast and finishes the page.
		orderId = Integer.parseInt("" + resultMap.get("orderId")); // 预约ID
		orderNumber = "" + resultMap.get("orderNumber"); // 订单编号
		// Name and mobile are joined by four spaces, and a missing value prints as "null".
		customerView.setText(resultMap.get("nickname") + "    " + resultMap.get("mobile")); // 客户名称和电话
		// reserveTime is taken as seconds and multiplied by 1000 for Date, e.g. 3600 becomes
		// 3600000 ms.
		String time = dateFormat.format(new Date(Long.parseLong("" + resultMap.get("reserveTime")) * 1000)); // 预约的时间
		timeView.setText(time);
		addressView.setText("" + resultMap.get("address")); // 地址
		appoInfoView.initData(context, resultMap, View.VISIBLE); // 初始化预约信息
		Map serviceListMap = (Map)resultMap.get("serviceList"); // 服务列表信息
		serviceName = "" + serviceListMap.get("serviceName"); // 服务名称
		price = "" + serviceListMap.get("price"); // 服务的价格
		List list = (List)serviceListMap.get("list"); // 服务列表
		// An empty list means a single service. Its fields are copied into one row map added to
		// that same parsed list, shown in mode "N". A non-empty list wraps the whole
		// serviceListMap as one item in mode "Y", with setPrice supplying the header price, cover
		// and name.
		if (list != null && list.size() == 0) { // 表示不是服务列表
			Map map = new HashMap();
			map.put("imageUrl", "" + serviceListMap.get("serviceCover")); // 服务的配图
			map.put("serviceName", "" + serviceListMap.get("serviceName")); // 服务的名称
			map.put("servicePrice", "" + serviceListMap.get("price")); // 服务的价格
			map.put("serviceTime", "" + serviceListMap.get("serviceTime")); // 服务的时间
			list.add(map);
			serviceAdapter = new ServiceAdapter(context, list, "N");
		} else if (list != null && list.size() > 0) { // 是服务列表
			List serviceList = new ArrayList();
			serviceList.add(serviceListMap);
			serviceAdapter = new ServiceAdapter(context, serviceList, "Y");
			serviceAdapter.setPrice("" + serviceListMap.get("price"), "" + serviceListMap.get("serviceCover"), "" + serviceListMap.get("serviceName"));
		}
		serviceAdapter.setShow(false);
		serviceListView.setAdapter(serviceAdapter);
		// No coupon is taken off here; the amount to pay starts equal to the service price.
		payPrice = price; // 将应该支付的价格付给实际支付的价格
		try {
			// The payment-method section is hidden when the price is zero or less, e.g. "0.00". A
			// price that does not parse throws, is caught, and leaves the visibility as it was.
			if (Double.parseDouble(payPrice) > 0) {
				payMethodLabel.setVisibility(View.VISIBLE);
				payMethodList.setVisibility(View.VISIBLE);
			} else {
				payMethodLabel.setVisibility(View.GONE);
				payMethodList.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		// The price string is shown as received, so "25" displays as "￥25", not as a formatted
		// two-decimal value.
		payAmountView.setText("￥" + payPrice); // 支付的总金额
	}

	/**
	 * @Decription：同initData相似，增加优惠券数据的填充
	 * @param resultMap
	 */
	public void initData1(Map resultMap) {
		// Unlike initData, this does not set orderId, reads the address from serviceAddress, and
		// takes the price from the top-level paidAmount.
		orderNumber = "" + resultMap.get("orderNumber"); // 订单编号
		customerView.setText(resultMap.get("nickname") + "    " + resultMap.get("mobile")); // 用户姓名，电话号码
		String time = dateFormat.format(new Date(Long.parseLong("" + resultMap.get("reserveTime")) * 1000)); // 预约的时间
		timeView.setText(time);
		addressView.setText("" + resultMap.get("serviceAddress")); // 地址
		appoInfoView.initData1(context, resultMap, View.VISIBLE); // 初始化预约信息
		// 解析服务列表
		Map serviceListMap = (Map)resultMap.get("serviceList"); // 服务列表信息
		serviceName = "" + serviceListMap.get("serviceName"); // 服务的名称
		price = "" + resultMap.get("paidAmount"); // 支付的金额
		List list = (List)serviceListMap.get("list"); // 服务列表
		if (list != null && list.size() == 0) { // 非服务列表
			Map map = new HashMap();
			map.put("imageUrl", "" + serviceListMap.get("serviceCover")); // 服务的图片
			map.put("serviceName", "" + serviceListMap.get("serviceName")); // 服务的名称
			map.put("servicePrice", "" + serviceListMap.get("price")); // 服务的价格
			map.put("serviceTime", "" + serviceListMap.get("serviceTime")); // 服务的时间
			list.add(map);
			serviceAdapter = new ServiceAdapter(context, list, "N");
		} else if (list != null && list.size() > 0) { // 服务列表
			List serviceList = new ArrayList();
			serviceList.add(serviceListMap);
			serviceAdapter = new ServiceAdapter(context, serviceList, "Y");
			serviceAdapter.setPrice("" + serviceListMap.get("price"), "" + serviceListMap.get("serviceCover"), "" + serviceListMap.get("serviceName"));
		}
		payPrice = price;
		// 优惠券的解析，只处理一张优惠券的情况
		List couponList = (List)resultMap.get("couponList"); // 优惠券列表
		// The coupon is shown only when exactly one is listed; none or several leave the
		// placeholder title and amount.
		if (couponList != null && couponList.size() == 1) {
			Map couponMap = (Map)couponList.get(0); // 优惠券信息
			if (couponMap != null) {
				couponTitleView.setText("" + couponMap.get("title")); // 优惠券的标题
				couponMoneyView.setText("-￥" + couponMap.get("money")); // 优惠券的金额
			}
		}
		// Removing the row's listener locks the coupon so it cannot be changed for this order.
		couponRow.setOnClickListener(null);
		serviceAdapter.setShow(false);
		serviceListView.setAdapter(serviceAdapter);
		payPrice = price;
		payAmountView.setText("￥" + payPrice);
	}

	/**
	 * @Decription： 支付按钮
	 */
	public void initPayBtnView() {
		// The bar is 49dp high and pinned to the bottom of rootLayout, drawn over the scroll view.
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setBackgroundResource(R.drawable.bg_home_tab);
		bottomLayout.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(49), Gravity.BOTTOM);
		rootLayout.addView(bottomLayout, bottomParams);

		StyledTextView title = new StyledTextView(context); // 实际支付
		title.setText("实际支付：");
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(2), DensityUtil.dip2px(12),
				DensityUtil.dip2px(2));
		title.setTextColor(Color.parseColor("#999999"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomLayout.addView(title, titleParams);

		payAmountView = new StyledTextView(context); // 实际支付
		payAmountView.setGravity(Gravity.CENTER_VERTICAL);
		payAmountView.setPadding(0, DensityUtil.dip2px(2), DensityUtil.dip2px(12), DensityUtil.dip2px(2));
		payAmountView.setTextColor(Color.RED);
		payAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		// Weight 1 lets the amount fill the middle, which pushes the fixed 120dp button to the
		// right edge.
		LinearLayout.LayoutParams pmvParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		bottomLayout.addView(payAmountView, pmvParams);

		payButton = new Button(context); // 支付按钮
		payButton.setText("立即支付");
		payButton.setBackgroundResource(R.drawable.bt_r17);
		payButton.setTextColor(Color.WHITE);
		payButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		payButton.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(120),
				DensityUtil.dip2px(35));
		btParams.setMargins(0, 0, DensityUtil.dip2px(12), 0);
		bottomLayout.addView(payButton, btParams);
		payButton.setOnClickListener(new PayButtonListener(this));
	}

	/**
	 * @Decription： 初始化支付方式列表
	 * @param methods 支付方式名称
	 * @param icons 支付方式图标
	 */
	public void initPayView(String[] methods, int[] icons) {
		// 支付方式
		payMethodLabel = new StyledTextView(context);
		payMethodLabel.setText("支付方式");
		payMethodLabel.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(2), DensityUtil.dip2px(12),
				DensityUtil.dip2px(2));
		payMethodLabel.setTextColor(Color.parseColor("#333333"));
		payMethodLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams pmlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pmlParams.setMargins(0, DensityUtil.dip2px(5), 0, 0);
		contentLayout.addView(payMethodLabel, pmlParams);

		// 支付列表
		payMethodList = new FullListView(context);
		payMethodList.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The first entry is pre-selected, and changes of selection go to PayMethodItemListener.
		payMethodAdapter = new PayTypeAdapter(context, methods, icons);
		payMethodAdapter.setCurrentItem(0); // 最初以微信作为首选
		payMethodList.setAdapter(payMethodAdapter);
		contentLayout.addView(payMethodList, lvParams);
		payMethodAdapter.setOnItemListener(new PayMethodItemListener(this));
	}

	/**
	 * @Decription： 微信支付
	 */
	public void payByWX() {
		// Builds the WeChat request from orderNumber, serviceName and price, then starts it; the
		// result listener is attached after the request has been started.
		wxPayHelper = new WxPayRequest(context,orderNumber,serviceName, "悦享预约服务", price);
		wxPayHelper.payByWXchat(context);
		wxPayHelper.setOnResultListener(new WxPayResultListener(this));
	}

	/**
	 * @Decription：通知服务器钱包支付
	 * @param params
	 */
	public void toNotifyMddPay(Map params) {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Reserve/pay";
		// Uses the same pay endpoint as payOrder, but through requestResponseByMap, with the reply
		// handled by MddPayNotifyListener.
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new  MddPayNotifyListener(this));
	}

	final void showNoEnoughBalanceDialog() {
		// The negative button lets the user switch payment method and the positive one leads to
		// recharging; each has its own listener holding this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("很抱歉，您的钱包余额不足，无法完成支付。");
		builder.setNegativeButton(ColorTextUtil.addColor("#666666", "更换支付方式"), new BalanceChangePayListener(this));
		builder.setPositiveButton(ColorTextUtil.addColor("#4bb2f5", "账号充值"), new BalanceRechargeListener(this));
		builder.create().show();
	}

	final void showNoPayPasswdDialog() {
		// Same two-button layout as the balance dialog, with setting a payment password as the
		// positive action.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您未设置支付密码，设置后才能使用悦享钱包支付。");
		builder.setNegativeButton(ColorTextUtil.addColor("#666666", "更换支付方式"), new PasswdChangePayListener(this));
		builder.setPositiveButton(ColorTextUtil.addColor("#4bb2f5", "设置支付密码"), new SetPayPasswdListener(this));
		builder.create().show();
	}

	/**
	 * @Decription： 获取余额信息
	 */
	public void getBalance() {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Wallet/balance";
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(context));
		params.put("appcode", AppConfig.appCode);
		// The balance reply is handled by BalanceListener, which receives this activity.
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new BalanceListener(this));
	}

	/**
	 * @Decription： 请求所有的优惠券列表
	 */
	public void getAllCoupons() {
		String url = "https://api.booking-service.example/index.php/v1.1.7/Reserve/couponlist";
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(context));
		params.put("order_id", orderId);
		params.put("appcode", AppConfig.appCode);
		// Runs at startup and again each time the coupon popup is shown, always for the current
		// orderId; the reply goes to CouponListListener.
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new CouponListListener(R1_ResultByOrderActivity.this));
	}

	/**
	 * @Decription： 显示所有的优惠券
	 */
	public void showAllCoupon() {
		// Four cases: no coupons gives a toast; the first call builds and shows the popup; a popup
		// already showing is closed, so the row toggles it; otherwise the existing popup is shown
		// again. The toast check relies on the coupons field, so the row only opens a popup after
		// a coupon response has filled coupons.
		if (coupons == null || coupons.size() == 0) {
			CusTomToast.showToast(context, "没有可用的优惠券", 1000);
		} else if (couponPopup == null) {
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			View spaceView = new View(context);
			// The empty view with weight 1 fills the space above the coupon list, and tapping it
			// closes the popup.
			root.addView(spaceView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

			couponView = new CouponView(context); // 优惠券列表
			LinearLayout.LayoutParams dvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			root.addView(couponView, dvParams);
			couponView.setOnActionEndListener(new CouponSelectListener(this));
			spaceView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					couponPopup.dismiss();
				}
			});

			// A full-screen, focusable popup, so it takes input, and the keyboard resizes it
			// rather than covering the list.
			couponPopup = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			couponPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			couponPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			couponPopup.setFocusable(true);
			couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Closing the popup always re-enables the payment-method list.
					payMethodList.setEnabled(true); // 取消对支付方式的锁定
				}
			});
			// A non-null background lets the popup be dismissed by outside touches and the back
			// key on older Android versions.
			couponPopup.setBackgroundDrawable(new BitmapDrawable());
			// titleBar is the anchor, so the popup opens just below the title bar.
			couponPopup.showAsDropDown(titleBar);
			// Coupons are fetched again each time the popup opens, so the list reflects the
			// server's current state.
			getAllCoupons();
		} else if (couponPopup.isShowing()) {
			couponPopup.dismiss();
		} else {
			couponPopup.showAsDropDown(titleBar);
			getAllCoupons();
		}
	}

}
