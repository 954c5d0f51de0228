/*
 * Builds a payment-success screen entirely in code and fills it from an order-detail request.
 * onCreate stacks a custom title bar, a scrollable vertical content column and a bottom bar fixed
 * at 48dp, then reads the order id from the launching intent and posts the request. Each section
 * builder appends to contentLayout, so the order of calls in onCreate fixes the order of sections
 * on screen. initData later fills those views from an order map. The user can call the beautician
 * or a support number, or return home through the bottom button.
 */
package com.zennerel.android.result;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.android.adapter.ServiceAdapter;
import com.zennerel.android.base.BaseRefundActivity;
import com.zennerel.image.DisplayOptions;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.order.adapter.OrderTrackAdapter;
import com.zennerel.library.order.view.OrderHeaderView;
import com.zennerel.library.order.view.PayInfoView;
import com.zennerel.library.util.ActivityUtil;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.view.FullListView;
import com.zennerel.utils.phone.CallUtil;
import com.zennerel.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功界面，显示订单详情和客服热线
 */
public class R2_PayResultActivity extends BaseRefundActivity implements
        View.OnClickListener {

    protected ActionBar actionBar;
    protected TitleBarView headerView;
    private FrameLayout rootLayout;
    /**
     * Both come from intent extras in onCreate and default to -1 when the extra is absent; orderId
     * is sent as order_id in initParams.
     */
    private int orderId, index;
    private Intent intent;
    private RelativeLayout payBarLayout;
    private LinearLayout contentLayout;
    /**
     * beauticianMobile is set in initData only when the order state is not "0" or "2". Otherwise
     * it stays null, and linkForBtc shows a toast instead of dialling.
     */
    private String beauticianMobile,payType;
    protected OrderHeaderView orderHeaderView;
    private FullListView serviceListView;
    protected FullListView trackListView;
    protected OrderTrackAdapter trackAdapter;
    protected PayInfoView payInfoView;
    private AppoInfoView beauticianView;
    /**
     * Created in initOrderTrackView and shared with trackAdapter. initData clears and refills this
     * same instance, so notifyDataSetChanged shows the new rows without a new adapter.
     */
    protected List stateList;
    private ServiceAdapter serviceAdapter;
    private ComTextView serviceInfoView;
    private AppSettings appointmentInfo;// 数据保存
    /**
     * The pattern puts two spaces between the date part and the time part, for example
     * year.month.day, two spaces, then hour:minute.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    private String orderStatus;
    /**
     * True only when the order's serviceList map has isPackage equal to exactly "Y"; a missing key
     * or any other value gives false.
     */
    private boolean isPackage;// 此订单是否是套餐订单

    /**
     * PayHandler is constructed with this activity.
     */
    Handler handler = new PayHandler(this);

    /**
     * 自定义标题栏
     *
     * @describe
     */
    @SuppressLint("NewApi")
    private void customBarView() {
        // getActionBar returns null when the activity theme has no action bar, and the next call
        // would then throw. The custom TitleBarView replaces the home icon and title.
        actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        headerView = new TitleBarView(context);
        headerView.setBackgroundResource(R.drawable.white_line_6);
        // px2sp converts the 36 and 30 design sizes; the left icon and both colours are passed in
        // together in a single call.
        headerView.initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"), DensityUtil.px2sp(36), "", Color.parseColor("#F04877"),
                DensityUtil.px2sp(30));
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerView.initText("支付成功", "");
        actionBar.setCustomView(headerView);
        // BackClickListener receives this activity.
        headerView.setOnLeftClickListener(new BackClickListener(this));
    }

    /**
     * 获取服务器订单详情的数据
     */
    public void getOrderDtl(Map params) {
        // Sends the map from initParams as a POST request. The success and error listeners are
        // each constructed with this activity.
        new HttpClient().request(HttpClient.POST, "https://android.beautyshop.example/index.php/v1.1.7/Corders/odetail", params, new OrderDtlSuccessListener(this), new OrderDtlErrorListener(this));
    }

    /**
     * 美容师信息和服务列表
     */
    public void initAppoInfoView() {
        // contentLayout must already exist, so initLayout has to run first. The beautician card
        // sits 10dp below the previous section.
        beauticianView = new AppoInfoView(context);
        beauticianView.setBackgroundColor(Color.WHITE);
        beauticianView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12), DensityUtil.dip2px(9));
        LinearLayout.LayoutParams beautySpParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        beautySpParam.setMargins(0, DensityUtil.dip2px(10), 0, 0);
        contentLayout.addView(beauticianView, beautySpParam);

        // A 1px grey line separates the beautician card from the service list below it.
        View spaceView2 = new View(context);
        spaceView2.setBackgroundColor(Color.parseColor("#E1E1E1"));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        contentLayout.addView(spaceView2, param);

        serviceListView = new FullListView(context);
        // An empty ColorDrawable selector hides the press highlight. With setFocusable(false), the
        // list rows do not react as selectable items.
        serviceListView.setSelector(new ColorDrawable());
        serviceListView.setFocusable(false);
        serviceListView.setHeaderDividersEnabled(true);
        serviceListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        serviceListView.setDividerHeight(1);
        serviceListView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams serviceListParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp bottom margin separates the service list from the payment section that
        // initPalyInfo appends next.
        serviceListParam.setMargins(0, 0, 0, DensityUtil.dip2px(10));
        contentLayout.addView(serviceListView, serviceListParam);
    }

    /**
     * 初始化订单条件
     *
     * @param order
     */
    public void initAppoiCondition(Map order) {
        // Every value is built with + "", so a missing key becomes the text "null". For the three
        // id fields, Integer.parseInt then throws NumberFormatException.
        appointmentInfo = new AppSettings();
        appointmentInfo.setServiceName(order.get("serviceName") + "");
        appointmentInfo.setServiceId(Integer.parseInt(order.get("serviceId") + ""));
        appointmentInfo.setAddr(order.get("serviceAddress") + "");
        appointmentInfo.setBeautyId(Integer.parseInt(order.get("bpId") + ""));
        appointmentInfo.setBeautyName(order.get("bpName") + "");
        appointmentInfo.setBtcName(order.get("beauticianName") + "");
        appointmentInfo.setBeauticianId(Integer.parseInt(order.get("beauticianId") + ""));
        appointmentInfo.setPhone(order.get("mobile") + "");
        appointmentInfo.setUserName(order.get("nickname") + "");
    }

    /**
     * 将模块的数据加载并显示<br>
     *
     * @describe
     */
    @SuppressLint("SimpleDateFormat")
    public void initData(Map order) {
        // 有代金券时显示第一张
        List cList = (List) order.get("couponList");
        // Only the first coupon is shown. For example, a coupon with money 10 is shown as "-￥10"
        // next to its title.
        if (cList != null && cList.size() > 0) {
            Map coupon = (Map) cList.get(0);
            payInfoView.setCoupon(coupon.get("title") + "", "-￥" + coupon.get("money"));
        }

        @SuppressWarnings("unchecked")
        Map serviceObj = (Map) order.get("serviceList");
        // serviceObj is read without a null check, so the response must contain a serviceList map.
        if ("Y".equals(serviceObj.get("isPackage"))) {
            isPackage = true;
        } else {
            isPackage = false;
        }
        // 初始化订单
        initAppoiCondition(order);
        orderHeaderView.initData(order);
        // 更新美容师信息
        ImageLoader.getInstance().displayImage(order.get("beauticianImage") + "", beauticianView.avatarView, DisplayOptions.getOptions(context, 20));
        beauticianView.nameView.setText(order.get("beauticianName") + "");
        beauticianView.shopNameView.setText(order.get("bpName") + "");
        orderStatus = order.get("state") + "";
        // In states "0" and "2" the phone row is hidden and beauticianMobile is left as it was.
        // Any other state shows the row and stores the number for linkForBtc.
        if ("0".equals(orderStatus) || "2".equals(orderStatus)) {
            beauticianView.mobileView.setVisibility(View.GONE);
        } else {
            beauticianView.mobileView.setVisibility(View.VISIBLE);
            beauticianMobile = order.get("beauticianMobile") + "";
            beauticianView.setMobile(beauticianMobile);
        }

        @SuppressWarnings("unchecked")
        List<Map> sList = (List<Map>) serviceObj.get("list");
        // An empty list gets one entry made from the serviceList fields and uses mode "N". A
        // non-empty list is replaced by a one-item list that holds the serviceList map itself,
        // uses mode "Y", and takes the order price, cover and name through setPrice.
        if (sList != null && sList.size() == 0) {
            Map service = new HashMap();
            service.put("imageUrl", serviceObj.get("serviceCover") + "");
            service.put("serviceName", serviceObj.get("serviceName") + "");
            service.put("servicePrice", serviceObj.get("price") + "");
            service.put("serviceTime", serviceObj.get("serviceTime") + "");
            sList.add(service);
            serviceAdapter = new ServiceAdapter(context, sList, "N");
            serviceAdapter.setShow(false);
        } else if (sList != null && sList.size() > 0) {
            List<Map> poList = new ArrayList<Map>();
            poList.add(serviceObj);
            serviceAdapter = new ServiceAdapter(context, poList, "Y");
            serviceAdapter.setShow(false);
            serviceAdapter.setPrice(order.get("price") + "", serviceObj.get("serviceCover") + "", serviceObj.get("serviceName") + "");
        }
        // If "list" is missing, neither branch runs, and the adapter from an earlier call, or
        // null, is set.
        serviceListView.setAdapter(serviceAdapter);

        payInfoView.initData(order);
        
        // 记录支付方式
        payType = order.get("payType")+"";
        
        // Clearing and refilling keeps the instance shared with trackAdapter. initOrderTrackView
        // must have run first, or stateList and trackAdapter are null.
        List stateObj = (List) order.get("stateList");
        if (stateList != null)
            stateList.clear();
        if (stateObj != null)
            stateList.addAll(stateObj);
        trackAdapter.notifyDataSetChanged();

        // 初始化订单详情
        initServiceView(order);
    }

    /**
     * 初始化布局
     *
     * @describe
     */
    public void initLayout() {
        // 加载布局
        rootLayout = new FrameLayout(context);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The FrameLayout becomes the content view before any child is added. The bottom bar and
        // the scroll view then overlap as layers inside it.
        setContentView(rootLayout, rootParams);
        ScrollView scrollView = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The 48dp bottom margin matches the height of the bar added in initPayBtnView, so the end
        // of the scroll content is not hidden behind it.
        scrollParams.setMargins(0, 0, 0, DensityUtil.dip2px(48));
        rootLayout.addView(scrollView, scrollParams);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        // The 25dp bottom padding leaves a gap under the last section inside the scroll area.
        contentLayout.setPadding(0, 0, 0, DensityUtil.dip2px(25));
        FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(contentLayout, contentParam);
    }

    /**
     * 添加可点击的客服电话
     *
     * @param callCenterView
     */
    public void initOnClickView(ComTextView callCenterView) {
        SpannableString msp = new SpannableString("400 0000 000");
        // The span covers the whole number, from 0 to its length, and PhoneSpan receives this
        // activity to handle the tap.
        msp.setSpan(new PhoneSpan(this), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped span from flashing a background colour.
        callCenterView.setHighlightColor(Color.TRANSPARENT);
        // Appending keeps the "客服电话：" label that initServiceView set before this call.
        callCenterView.append(msp);
        // Without LinkMovementMethod, clickable spans in a TextView do not receive touch events,
        // and the number could not be tapped.
        callCenterView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 订单跟踪视图
     */
    public void initOrderTrackView() {
        // The null check means the label and the list are added once; a second call adds nothing.
        if (trackListView == null) {
            ComTextView trackLabelView = new ComTextView(context);
            trackLabelView.setText("订单跟踪");
            trackLabelView.setTextColor(Color.parseColor("#999999"));
            // The converted value is applied as pixels.
            trackLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
            LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Left and top margins align the grey label with the 12dp side padding used by the
            // other sections.
            trackParams.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(13), 0, DensityUtil.dip2px(3));
            contentLayout.addView(trackLabelView, trackParams);
            // 订单跟踪列表
            trackListView = new FullListView(context);
            trackListView.setFocusable(false);
            trackListView.setBackgroundColor(Color.WHITE);
            trackListView.setDividerHeight(0);
            trackListView.setPadding(0, DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7));
            LinearLayout.LayoutParams trackListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The list starts empty. Rows appear only after initData fills this list and notifies
            // the adapter.
            stateList = new ArrayList();
            trackAdapter = new OrderTrackAdapter(context, stateList);
            trackListView.setAdapter(trackAdapter);
            contentLayout.addView(trackListView, trackListParams);
        }
    }

    /**
     * 下单基本信息视图<br>
     *
     * @describe
     */
    public void initOrderView() {
        // The guard stops a second decorative line and header from being stacked if this method is
        // called again.
        if (orderHeaderView == null) {
            View headImageView = new View(context);
            headImageView.setBackgroundResource(R.drawable.line_order_header);
            // A 5dp strip from line_order_header is drawn directly above the header view.
            LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(5));
            contentLayout.addView(headImageView, lineParam);
            // 头视图
            orderHeaderView = new OrderHeaderView(context);
            orderHeaderView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(orderHeaderView, orderParams);
        }
    }

    /**
     * 初始化支付信息
     *
     * @describe
     */
    public void initPalyInfo() {
        // Unlike the order and track builders, this method has no guard, so each call appends
        // another PayInfoView.
        payInfoView = new PayInfoView(context);
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(payInfoView, payParams);
    }

    /**
     * 订单详情请求参数
     *
     * @return
     */
    public Map initParams() {
        // The map holds three keys: order_id, uid and appcode. order_id is -1 when the intent
        // carried no orderId.
        Map map = new HashMap();
        map.put("order_id", orderId);// 订单id
        map.put("uid", AppConfig.getUserId(context));// 用户id
        map.put("appcode", AppConfig.appCode);
        return map;
    }

    /**
     * 支付宝支付
     *
     * @describe
     */
    public void payByAli(String serverData) {
        // AlipayTask runs on a new thread, so serverData is handled off the UI thread.
        AlipayTask task = new AlipayTask(this, serverData);
        new Thread(task).start();
    }

    /**
     * 底部返回首页按钮栏
     */
    public void initPayBtnView() {
        payBarLayout = new RelativeLayout(context);
        payBarLayout.setBackgroundResource(R.drawable.bg_home_tab);
        // The bar takes the full screen width and a height of 48dp, with Gravity.BOTTOM. It covers
        // the strip that initLayout left free below the scroll view.
        FrameLayout.LayoutParams payBarParam = new FrameLayout.LayoutParams(DensityUtil.getWidth(context), DensityUtil.dip2px(48),
                Gravity.BOTTOM);
        rootLayout.addView(payBarLayout, payBarParam);// 把底部工具栏添加到view中

        ComTextView homeBtnView = new ComTextView(context);
        // The id 3001 is the value that onClick switches on to recognise this button.
        homeBtnView.setId(3001);
        homeBtnView.setText("返回首页");
        homeBtnView.setGravity(Gravity.CENTER);
        homeBtnView.setOnClickListener(this);
        homeBtnView.setBackgroundResource(R.drawable.bg_stroke_r32);
        homeBtnView.setTextColor(Color.parseColor("#F04877"));
        // The text size is given in pixels, like the other labels, after px2sp converts the 24
        // design size.
        homeBtnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
        RelativeLayout.LayoutParams homeBtnParam = new RelativeLayout.LayoutParams(DensityUtil.dip2px(80), DensityUtil.dip2px(30));
        // The 12dp right margin keeps the 80x30dp button away from the screen edge.
        homeBtnParam.setMargins(0, 0, DensityUtil.dip2px(12), 0);
        // These rules pin the button to the right edge and centre it
        // vertically.
        homeBtnParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        homeBtnParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        payBarLayout.addView(homeBtnView, homeBtnParam);
    }

    /**
     * 显示订单编号和客服电话
     *
     * @param order
     */
    public void initServiceView(Map order) {
        // Built once; later calls with another order return without changing the number already
        // shown.
        if (serviceInfoView == null) {
            LinearLayout infoLayout = new LinearLayout(context);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            infoLayout.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(8));
            LinearLayout.LayoutParams linePrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(infoLayout, linePrams);
            // 订单号
            ComTextView orderNoView = new ComTextView(context);
            orderNoView.setTextColor(Color.parseColor("#999999"));
            orderNoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
            // If the order has no orderNumber, the label shows the text "null" after the colon.
            orderNoView.setText("订单编号：" + order.get("orderNumber"));
            LinearLayout.LayoutParams noParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoLayout.addView(orderNoView, noParam);
            // 客服电话
            ComTextView callCenterView = new ComTextView(context);
            // The 3dp top padding separates the support line from the order number above it.
            callCenterView.setPadding(0, DensityUtil.dip2px(3), 0, 0);
            callCenterView.setTextColor(Color.parseColor("#999999"));
            callCenterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
            callCenterView.setText("客服电话：");
            LinearLayout.LayoutParams callCenterParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoLayout.addView(callCenterView, callCenterParam);
            // initOnClickView must run after setText, because it appends the clickable number to
            // this text.
            initOnClickView(callCenterView);
        }
    }

    /**
     * 联系美容师电话
     *
     * @describe
     */
    public void linkForBtc() {
        // The "null" check is needed because initData builds the number with + "", so a missing
        // value becomes that text. A null, empty or "null" number shows a toast for 1000 ms
        // instead of dialling.
        if (beauticianMobile == null || "".equals(beauticianMobile) || "null".equals(beauticianMobile)) {
            CusTomToast.showToast(context, "美容师电话号码有误", 1000);
        } else {
            CallUtil.toCallService(context, beauticianMobile);
        }
    }

    // 按钮点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 3001:// 返回首页
                // MddApplication.message is set to "home" before ActivityUtil.finishActivity is
                // called and before this activity finishes.
                MddApplication.message = "home";
                ActivityUtil.finishActivity(this.getApplicationContext(), null);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 收到广播后关闭页面
     *
     * @describe
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast delivered to this method closes the screen; the intent is not examined.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application instance.
        MddApplication.getInstance().addActivity(this);
        // context is assigned before the builders run, because every one of them creates views
        // from it.
        context = this;
        // 自定义标题视图
        customBarView();
        // initLayout must come first, because the later builders append to contentLayout and
        // rootLayout. initOrderTrackView must come before the request, so the tracking list exists
        // when initData refills it.
        initLayout();
        initOrderView();// 订单头部信息
        initAppoInfoView();// 加载美容师信息和服务列表信息
        initPalyInfo();// 支付信息
        initOrderTrackView();// 订单跟踪信息
        initPayBtnView();// 底部按钮栏
        intent = getIntent();
        // The extras are read after the views are built but before initParams, which uses orderId.
        orderId = intent.getIntExtra("orderId", -1);
        index = intent.getIntExtra("index", -1);
        getOrderDtl(initParams());
    }

    /**
     * Returns a ListView that is not attached to any parent. Its LinearLayout params mean the 15dp
     * margins apply only when a LinearLayout holds it.
     */
    public View orderListView() {
        ListView orderList = new ListView(context);
        orderList.setDividerHeight(1);
        orderList.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams orderListParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        orderListParam.setMargins(0, DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15));
        orderList.setLayoutParams(orderListParam);
        return orderList;
    }


}
