/*
 * Builds a salon detail screen entirely in code: a full-screen RelativeLayout holds a bottom
 * booking bar, a scroll view above it, and a title bar laid over the top. The scroll view holds a
 * header image, a ParlorInfoView and a four-page TabViewPager. onCreate reads the salon id,
 * appointment settings and bottom-bar flag from the intent, then builds the views in a fixed
 * order, because each step relies on views made by the one before. The base-info request goes out
 * last. initParBaseInfoData spreads a result map over the header, the info view and the tabs, and
 * sets collectFlag. The title bar's right button then sends the collect or cancel request.
 */
package com.zennerel.parlor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennerel.android.R;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.parlor.view.ParlorInfoView;
import com.zennerel.util.DensityUtils;
import com.zennerel.view.TabViewPager;
import com.zennerel.widget.DetailBarView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美容院详情页面
 */
public class P1_NParlorDtlActivity extends FragmentActivity {
    public static boolean loadingFlag = false;

    /**
     * Salon id from the "beautyId" extra, -1 when the extra is absent; it is handed to all four
     * tabs and sent with every request here.
     */
    int parlorId;

    String parlorName;

    String address;

    AppSettings appointment;

    LinearLayout bookButton;

    DetailBarView titleBar;

    private RelativeLayout rootLayout;

    private ImageView headerImage;

    ParlorInfoView infoView;

    Context context;

    private LinearLayout contentLayout;

    /**
     * Read from "isShowBottom", false when absent; it decides whether the booking bar gets its
     * button or is set GONE.
     */
    private boolean showBottom;

    private InfoTab infoTab;

    private AptitudeTab aptitudeTab;

    private ServiceTab serviceTab;

    private WorksTab worksTab;

    TabViewPager tabLayout;

    /** "1" while the user follows this salon (the server's isCollect, then each tap), otherwise "0"; picks the right button's request. */
    String collectFlag = "0";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes ahead of
        // super.onCreate and initView's setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Lifts every StrictMode check for this thread, so disk or network work on the main thread
        // is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        MddApplication.getInstance().addActivity(this);
        context = this;

        intent = getIntent();
        appointment = (AppSettings) intent.getSerializableExtra("appo");
        parlorId = intent.getIntExtra("beautyId",-1);
        showBottom = intent.getBooleanExtra("isShowBottom",false);

        // The order matters: initView makes rootLayout, initBtSend gives the bar the id that
        // initBackView anchors to, initParInfo must add its view before initTabPage so info sits
        // above the tabs, and initBarView comes last so the title bar is drawn over the scroll
        // view.
        initView();
        initBtSend();
        initBackView();
        initParInfo();
        initTabPage();
        refreshViewPagerParams();
        initBarView();

        // Sent only after every view exists, since initParBaseInfoData writes into the header
        // image, infoView and the tabs.
        getParlorBaseInfoByWeb();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void refreshViewPagerParams(){
        // The listener runs once the booking bar has taken part in a layout pass, so bookButton
        // must already exist.
        bookButton.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    public void initBtSend() {
        bookButton = new LinearLayout(context);
        // Fixed id 3 is what the scroll view's ABOVE rule points to; another child of rootLayout
        // with the same id would confuse that rule.
        bookButton.setId(3);
        bookButton.setGravity(Gravity.CENTER);
        bookButton.setBackgroundResource(R.drawable.bg_home_tab);

        // A 48dp-high bar across the full width, pinned to the parent's bottom by the rule added
        // just below.
        rootLayout.addView(bookButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bookButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        if (showBottom) {
            ComTextView tvBook = new ComTextView(context);
            tvBook.setText("预约美容院");
            tvBook.setTextColor(Color.WHITE);
            tvBook.setGravity(Gravity.CENTER);
            tvBook.setBackgroundResource(R.drawable.bt_r30);
            tvBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // The sides get 30dp and the top and bottom a fifth of that, 6dp; at 3x density that
            // is 90px and 18px.
            int padding = DensityUtils.dp2px(context, 30);
            bookButton.setPadding(padding, (padding / 5), padding, (padding / 5));
            bookButton.addView(tvBook, params1);

            tvBook.setOnClickListener(new BookClickListener(this));
        } else {
            // Without the flag the bar keeps its place in rootLayout but, being GONE, takes no
            // space.
            bookButton.setVisibility(View.GONE);
        }
    }

    /**
     * -1 means the title bar is still fully clear; showCollectIcon picks white icons for -1 and
     * coloured ones for any other value.
     */
    protected float titleAlpha = -1;

    protected String selectedTab = "0";

    public void initBackView() {
        // The one scrolling container for the header, the info view and the tab pager; three of
        // the tabs receive it in initTabPage.
        scrollView = new MyMainScrollView(context, null);
        rootLayout.addView(scrollView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // Keeps the scrolling content from running under the booking bar; this relies on
        // bookButton having been created already.
        params2.addRule(RelativeLayout.ABOVE, bookButton.getId());

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The header image is 180dp high and crops to fill the full width.
        contentLayout.addView(headerImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180)));

        scrollView.setOnScrollListener(new ScrollListener(this));
    }

    public void initTabPage() {
        // All four tabs get the same salon id; only the aptitude, service and works tabs also get
        // the scroll view.
        infoTab = new InfoTab(parlorId);
        aptitudeTab = new AptitudeTab(parlorId);
        aptitudeTab.setMyMainScrollView(scrollView);
        serviceTab = new ServiceTab(parlorId);
        serviceTab.setMyMainScrollView(scrollView);

        worksTab = new WorksTab(parlorId);
        worksTab.setMyMainScrollView(scrollView);

        // This list is handed to initViewPager in this order: info, aptitude, service, works.
        ArrayList scrollers = new ArrayList();
        scrollers.add(infoTab);
        scrollers.add(aptitudeTab);
        scrollers.add(serviceTab);
        scrollers.add(worksTab);

        infoTab.setOnScrollChangeListaner(new InfoScrollListener(this));
        worksTab.setOnScrollChangeListener(new WorksScrollListener(this));
        tabLayout = new TabViewPager(context);
        // The pager is as tall as the screen minus the status bar and 48dp; a 1920px screen with a
        // 72px status bar at 3x density gives 1920 - 72 - 144 = 1704px.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getHeight(context) - DensityUtil.getStatusHeight(P1_NParlorDtlActivity.this) - DensityUtil.dip2px(48));
        params4.setMargins(0, DensityUtil.dip2px(15), 0, 0);
        // The tab strip is 60dp high, and its titles come from the tabs_par string array.
        tabLayout.initTab(context, this.getResources().getStringArray(R.array.tabs_par), DensityUtil.dip2px(60));
        tabLayout.initViewPager(context, getSupportFragmentManager(), scrollers);
        contentLayout.addView(tabLayout, params4);

        tabLayout.setOnMyPageChangeListener(new PageChangeListener(this));

    }

    public void initParInfo() {
        // Added to contentLayout straight after the header image and before the tab pager, so it
        // shows between the two.
        infoView = new ParlorInfoView(context);
        infoView.setBackgroundColor(Color.WHITE);
        infoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(infoView, params3);
    }

    protected LinearLayout tagsLayout;

    public void initView() {
        rootLayout = new RelativeLayout(context);
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    MyMainScrollView scrollView;

    private Intent intent;

    public void initTagsView(Map data) {
        // Added to rootLayout rather than the scroll content, so it stays fixed while the content
        // scrolls; the 150dp top margin is measured from the top of the screen.
        tagsLayout = new LinearLayout(context);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(150), 0, 0);
        rootLayout.addView(tagsLayout, params3);
    }

    public ComTextView getTagView() {
        // Returns a small centred text view that is not attached to anything; the caller must add
        // it to a parent itself.
        ComTextView tvTag = new ComTextView(context);
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(18));
        tvTag.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return tvTag;
    }

    /**
     * 初始化导航条
     */
    @SuppressLint("NewApi")
    public void initBarView(){
        titleBar = new DetailBarView(context);
        titleBar.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
        // A background alpha of 0 makes the bar start out fully clear, which matches the white
        // icons and titleAlpha's -1.
        titleBar.getBackground().setAlpha(0);
        titleBar.initView(R.drawable.icon_dtl_arrow_left_white, "", 0,
                DensityUtil.px2sp(36),R.drawable.icon_dtl_shape_white,R.drawable.icon_dtl_uncollent_white);
        FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
        // Added after the scroll view, so the RelativeLayout draws it on top of the scrolling
        // content.
        rootLayout.addView(titleBar, params7);
        titleBar.setOnLeftClickListener(new LeftClickListener(this));
        titleBar.setOnRightClickListener(new RightClickListener(this));
    }

    /** The follow icon for collectFlag: white over the clear title bar (titleAlpha -1), else coloured. */
    void showCollectIcon() {
        // Any value other than the text "1" counts as not followed, including "null", which a
        // missing isCollect turns into.
        boolean collected = "1".equals(collectFlag);
        titleBar.setCollentImageView(titleAlpha == -1
                ? (collected ? R.drawable.icon_dtl_collented_white : R.drawable.icon_dtl_uncollent_white)
                : (collected ? R.drawable.icon_dtl_collented : R.drawable.icon_dtl_uncollent_red));
    }

    /**
     * 取消收藏
     */
    public void CancleCollectByWeb() {
        // The same four fields as CollectByWeb; only the endpoint and the callback differ, and
        // type stays 2 in both.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", AppConfig.getUserId(context));
        maps.put("target_id", parlorId);
        maps.put("type", 2);
        maps.put("appcode", AppConfig.appCode);
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://api.parlor.example/index.php/v1.1.7/User/collectioncancle", maps, new CancelCollectCallback(this));
    }

    /**
     * 收藏
     */
    public void CollectByWeb() {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", AppConfig.getUserId(context));
        maps.put("target_id", parlorId);
        maps.put("type", 2);
        maps.put("appcode", AppConfig.appCode);
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://api.parlor.example/index.php/v1.1.7/User/collection", maps, new CollectCallback(this));
    }

    public void initParBaseInfoData(Map data) {
        // Only the first image URL is shown; when the list is null or empty the header keeps no
        // image.
        List imgsList = (List) data.get("imageUrl");
        if (imgsList != null && imgsList.size() > 0) {
            ImageLoader.getInstance().displayImage(imgsList.get(0) + "", headerImage, MddApplication.getSquareSerOptions(context, 0));
        }

        // Concatenating with "" turns a missing key into the text "null" rather than a null
        // reference.
        parlorName = data.get("name")+"";
        collectFlag = data.get("isCollect") + "";
        showCollectIcon();
        address = data.get("address")+"";

        // These null checks let the method run even before initTabPage has made the tabs.
        if(serviceTab!=null)
        serviceTab.setParlorInfo(parlorName,address);
        if(aptitudeTab!=null)
            aptitudeTab.setParlorInfo(parlorName,address);

        if(infoTab!=null)
            infoTab.setInfoDate(data);

        // infoView is not null-checked, so initParInfo must have run before this.
        infoView.initData(data);
    }

    /**
     * 网络获取美容院基本信息
     */
    private void getParlorBaseInfoByWeb() {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("bp_id", parlorId);
        // The user id is sent along with the salon id, and the uid comes from AppConfig for this
        // context.
        maps.put("uid", AppConfig.getUserId(context));
        maps.put("appcode", AppConfig.appCode);
        String url = "http://api.parlor.example/index.php/v1.1.7/Beautyparlor/bbase";
        new HttpClient().requestResponseByMap(HttpClient.POST, url, maps, new ParlorBaseInfoCallback(this));
    }
}
