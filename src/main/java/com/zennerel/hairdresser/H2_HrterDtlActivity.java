/*
 * Shows one hairdresser's profile screen, built entirely in code. A bottom booking bar, a vertical
 * scroll view and a transparent title bar are layered on a root relative layout, and the scroll
 * view's content stacks a header, tags, salon info, a tab row and a three-page ViewPager
 * (products, personal info, evaluations). onCreate must build the views in its fixed order because
 * later steps read ids and fields set by earlier ones, and it sets dataLoaded so that the first
 * onResume fires the four network requests once. The public init...Data methods take response maps
 * and fill the shared lists behind the adapters. Tabs and pager are kept in step through
 * currentTab, and the collect button toggles by reading collectFlag.
 */
package com.zennerel.hairdresser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerel.adapter.PageAdapter;
import com.zennerel.adapter.TagAdapter;
import com.zennerel.android.R;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.appoion.adapter.AppoionModel;
import com.zennerel.hairdresser.adapter.CertificateAdapter;
import com.zennerel.hairdresser.adapter.EvaluationAdapter;
import com.zennerel.hairdresser.adapter.WorkAdapter;
import com.zennerel.hairdresser.view.BeauticianHeaderView;
import com.zennerel.hairdresser.view.ParlorView;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.EmptyView;
import com.zennerel.library.view.FullListView;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitGridView;
import com.zennerel.library.view.ScrollLimitListView;
import com.zennerel.library.view.ScrollLimitListView.OnLoadListener;
import com.zennerel.library.view.ScrollLimitView;
import com.zennerel.util.DensityUtils;
import com.zennerel.widget.DetailBarView;
import com.zennerel.widget.StyledTextView;
import com.zennerel.view.TabItemView;
import com.zennerel.widget.view.FlowListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美发师详情
 */
public class H2_HrterDtlActivity extends android.support.v4.app.FragmentActivity implements OnLoadListener {
    /** 用于控制滑动渐变的变量 */
    protected float scrollAlpha = -1;
    /**
     * Index of the highlighted tab; tab i sits at child 2*i of tabLayout, and its id equals the
     * pager page it selects.
     */
    int currentTab = 0;
    Context context;
    /**工作经历数据*/
    private List workList;
    private WorkAdapter workAdapter;
    private EvaluationAdapter evaluationAdapter;
    private CertificateAdapter certAdapter;
    private List certList;
    private List tagList = null;
    private TagAdapter tagAdapter;
    /**
     * Page number for the evaluation requests: 0 for the first load from onResume, then increased
     * by onLoad before each further request.
     */
    private int pageIndex = 0;

    private Intent intent;
    /**产品列表布局 */
    private LinearLayout proLayout;
    private LinearLayout personInfoLayout;
    private LinearLayout evaluationLayout;
    /**美发师认证*/
    private FlowListView certListView;
    /**工作经历*/
    private FullListView workListView;

    private BeauticianHeaderView topView;
    private ParlorView parlorView;
    private LinearLayout contentLayout;
    private LinearLayout tabLayout;
    private RelativeLayout rootLayout;
    private StyledTextView descView;
    LinearLayout bottomLayout;
    LinearLayout tagLayout;
    DetailBarView titleBar;
    ScrollLimitGridView proGridView;
    ScrollLimitListView evaluationListView;
    MyMainScrollView mainScrollView;
    List proList;
    private List pageViews;

    public ViewPager viewPager;
    /** 是否显示底部按钮 */
    private boolean showBottom;
    /** 传入的预约对象 用来传递给预约页 */
    AppSettings appointment;
    /** 数据加载一次 */
    private boolean dataLoaded;
    /**
     * "1" when the user has collected this hairdresser, "0" otherwise; set from the base-info
     * response and read by the title bar's right button to choose between the collect and cancel
     * requests.
     */
    String collectFlag = "0";
    /**
     * Taken from the "beautician_id" extra, falling back to the passed appointment when the extra
     * is absent (-1); sent as "beautician_id" or "target_id" in every request.
     */
    int beauticianId;
    /**
     * Salon id parsed from "bpId"; together with parlorName and parlorAddress it is copied into
     * the appointment in onActivityResult.
     */
    int beautyId;
    String beauticianName;
    String parlorName;
    String parlorAddress;
    AppoionModel appoionModel;
    private final int pageMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before any content view is set, which the window
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MddApplication.getInstance().addActivity(this);
        intent = getIntent();
        // -1 marks an absent extra; any negative value makes the id come from the "appo"
        // appointment instead.
        beauticianId = intent.getIntExtra("beautician_id", -1);
        appointment = (AppSettings) intent.getSerializableExtra("appo");
        if (beauticianId < 0) {
            beauticianId = appointment.getBeauticianId();
        }
        showBottom = intent.getBooleanExtra("isShowBottom", false);
        context = this;
        // Order matters: initBtSend needs rootLayout, initScrollView anchors above bottomLayout's
        // id, and initBarView is added after the scroll view so it is drawn over it. The
        // contentLayout children appear top to bottom in call order, and refreshViewPagerParams
        // and initAllPageView need viewPager and mainScrollView to exist already.
        initViewGroup();//初始化跟部局
        initBtSend();//初始化底部按钮
        initScrollView();//初始化滚动view
        initBarView();//初始化标题
        initTop();//初始化头部View
        initTagView();//初始化个人特色标签
        initParlorView();//店铺信息共View
        initTab(getResources().getStringArray(R.array.tabs_hrter));
        initPageView();
        refreshViewPagerParams();
        initAllPageView();
        // Lets the first onResume start loading; onResume clears the flag, so later resumes do not
        // reload.
        dataLoaded = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1 leads anywhere. It reuses the appointment passed
        // in, or creates one with this hairdresser's id and name, fills in the salon fields from
        // the last base-info response and opens the booking screen with it as "appo".
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1: {
                        if (appointment == null) {
                            appointment = new AppSettings();
                            appointment.setBeauticianId(beauticianId);
                            appointment.setBtcName(beauticianName);
                        }
                        appointment.setBeautyId(beautyId);
                        appointment.setAddr(parlorAddress);
                        appointment.setBeautyName(parlorName);
                        Intent intent = new Intent(context, A1_NAppoionActivity.class);
                        intent.putExtra("appo", appointment);
                        startActivity(intent);
                        break;
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**初始化LL布局*/
    public void initViewGroup() {
        // Root of the whole screen; the bottom bar, scroll view and title bar are layered in it by
        // relative-layout rules and add order.
        rootLayout = new RelativeLayout(context);
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, lp);
    }

    /**初始化滚动****/
    public void initScrollView() {
        // Covers a call made before initViewGroup, so the scroll view always has a parent.
        if (rootLayout == null) {
            initViewGroup();
        }
        mainScrollView = new MyMainScrollView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // bottomLayout must already exist because initBtSend runs first; its id 3 makes the scroll
        // view end where the bottom bar begins.
        lp.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
        rootLayout.addView(mainScrollView, lp);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainScrollView.addView(contentLayout, lp2);
        mainScrollView.setOnScrollListener(new TitleBarScrollListener(this));
    }

    /**初始化顶部标题*/
    @SuppressLint("NewApi")
    public void initBarView() {
        titleBar = new DetailBarView(context);
        // The bar starts with a fully transparent background, an empty title and white icons so it
        // overlays the header image. initBaseInfoData later keeps the title text transparent and
        // picks white or colored collect icons depending on scrollAlpha.
        titleBar.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
        titleBar.getBackground().setAlpha(0);
        titleBar.initView(R.drawable.icon_dtl_arrow_left_white, "", Color.TRANSPARENT, DensityUtil.px2sp(36), R.drawable.icon_dtl_shape_white, R.drawable.icon_dtl_uncollent_white);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
        // Added after the scroll view, so it lies above it in drawing order and stays at the top
        // while the content scrolls under it.
        rootLayout.addView(titleBar, lp);
        titleBar.setOnLeftClickListener(new DetailBarView.OnLeftClickListener() {
            @Override
            public void onLeft(View view) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new DetailBarView.OnRightClickListener() {
            @Override
            public void onRight(View view) {
                // Chooses the request from collectFlag: cancel when already collected ("1"),
                // collect otherwise.
                if ("1".equals(collectFlag)) {
                    CancleCollectByWeb();
                } else {
                    CollectByWeb();
                }
            }
        });
    }


    /**初始化屏幕头部view*/
    public void initTop() {
        topView = new BeauticianHeaderView(context);
        topView.setBackgroundResource(R.drawable.hp_bg);
        // Fixed 180dp header and the first child of contentLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180));
        contentLayout.addView(topView, lp);
    }

    /**初始化个人特色标签*/
    public void initTagView() {
        tagLayout = new LinearLayout(context);
        tagLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(30));
        contentLayout.addView(tagLayout, lp2);
        // This local FlowListView shows the tags and is not the certListView field. The field
        // stays null here, so initPerInfoData builds its own certificate list later.
        FlowListView certListView = new FlowListView(context, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(3), 0, 0);
        tagLayout.addView(certListView, lp);
        // tagList is shared with tagAdapter; initBaseTagData refills it in place and notifies, so
        // it must not be replaced by a new list.
        tagList = new ArrayList();
        tagAdapter = new TagAdapter(context, tagList);
        certListView.setAdapter(tagAdapter);
    }

    /**
     * 初始化 2级界面滑动所加载的界面
     */
    public void initPageView() {
        viewPager = new ViewPager(context);
        viewPager.setId(1);
        // A limit of 3 keeps all three pages attached, so their views and scroll state survive
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Initial height is the screen height minus the status bar minus 88dp;
        // refreshViewPagerParams replaces it after the first layout pass.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.getHeight(context) - DensityUtil.getStatusHeight(this) - DensityUtil.dip2px(88));
        contentLayout.addView(viewPager, lp);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 根据底部按钮布局调整ViewPager高度
     */
    private void refreshViewPagerParams() {
        // The listener is never removed, so the height is recomputed after every layout pass of
        // the window, picking up the bottom bar's measured height. It is set only when it
        // changes, since setting it asks for another layout pass.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewPager.getLayoutParams();
                // Example: a 1920px screen with a 75px status bar, a 144px bottom bar and dip2px
                // giving 135 for 45dp and 444 for 148dp yields 1920-75-144-135-444 = 1122px. With
                // the bottom bar GONE its height is 0, and the pager gets 144px more.
                int height = DensityUtil.getHeight(context) - DensityUtil.getStatusHeight(H2_HrterDtlActivity.this) - bottomLayout.getHeight() - DensityUtil.dip2px(3 * 15) - DensityUtil.dip2px(148);
                if (lp.height != height) {
                    lp.height = height;
                    viewPager.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 美容院与美发师的view 复合view
     */
    public void initParlorView() {
        parlorView = new ParlorView(context);
        parlorView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(80));
        contentLayout.addView(parlorView, lp);
        parlorView.setOnSelectLinster(new ParlorSelectListener(this));
    }

    /**
     * 数据请求完加载美发师详情各view
     * @param data 美发师基本信息
     */
    public void initBaseInfoData(Map data) {
        Log.i("info", data.toString());
        // Appending "" turns every value into a string, so an absent key yields the text "null"
        // rather than null; beauticianName, parlorName and parlorAddress can hold that text.
        collectFlag = data.get("isCollect") + "";
        beauticianName = data.get("beautiName") + "";
        // The title is filled in but stays invisible here.
        titleBar.ttileView.setText(beauticianName);
        titleBar.ttileView.setTextColor(Color.TRANSPARENT);
        topView.initData(context, data);
        parlorView.initData(context, data);
        // If "bpId" is absent or not a number, the parse throws and the address and name
        // assignments after it are skipped too, so all three keep their previous values.
        try {
            beautyId = Integer.parseInt(data.get("bpId") + "");
            parlorAddress = data.get("parlorAddress") + "";
            parlorName = data.get("parlorName") + "";
        } catch (Exception e) {
        }
        // Recomputes collectFlag as strictly "1" or "0". While scrollAlpha is still at its initial
        // -1 the bar is transparent, so the white icon is used; any other value selects the
        // colored icon.
        if ("1".equals(data.get("isCollect") + "")) {
            collectFlag = "1";
            if (scrollAlpha == -1) {
                titleBar.setCollentImageView(R.drawable.icon_dtl_collented_white);
            } else {
                titleBar.setCollentImageView(R.drawable.icon_dtl_collented);
            }
        } else {
            collectFlag = "0";
            if (scrollAlpha == -1) {
                titleBar.setCollentImageView(R.drawable.icon_dtl_uncollent_white);
            } else {
                titleBar.setCollentImageView(R.drawable.icon_dtl_uncollent_red);
            }
        }
    }

    /**
     * 美发师个人详情 标签
     */
    public void initBaseTagData(Map data) {
        // Tags arrive as one string separated by ";". Example: "a;;b" splits into "a", "" and "b";
        // the empty entry is skipped, as is the text "null" produced for an absent key, leaving
        // two tags.
        String[] strList = (data.get("beautiTag") + "").split(";");
        if (tagList != null) {
            tagList.clear();
        }

        for (int i = 0; i < strList.length; i++) {
            if (strList[i] != null && !"null".equals(strList[i]) && !"".equals(strList[i])) {
                tagList.add(strList[i]);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    public void initTab(String[] data) {
        // lp2 makes 1px wide, 20dp tall divider lines; lp3 gives each tab zero width and weight 1,
        // so the tabs share the row equally.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(1, DensityUtil.dip2px(20));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tabLayout = new LinearLayout(context);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
        LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
        lpa.setMargins(0, DensityUtil.dip2px(15), 0, 0);
        contentLayout.addView(tabLayout, lpa);
        for (int i = 0; i < data.length; i++) {
            TabItemView tab = new TabItemView(context);
            // The tab's id is its index, and the click handler uses it both as currentTab and as
            // the pager page.
            tab.setId(i);
            tab.textView.setText(data[i]);
            if (currentTab == i) {
                tab.textView.setTextColor(Color.parseColor("#F04877"));
                tab.indicatorView.setBackgroundColor(Color.parseColor("#F04877"));
                tab.indicatorView.setVisibility(View.VISIBLE);
            } else {
                tab.textView.setTextColor(Color.parseColor("#999999"));
                tab.indicatorView.setBackgroundColor(Color.parseColor("#999999"));
                tab.indicatorView.setVisibility(View.GONE);
            }
            // Tabs go to even child positions and dividers to odd ones, so tab i is child 2*i;
            // initTabColor relies on this layout.
            tabLayout.addView(tab, i * 2, lp3);
            if (i != data.length - 1) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E1E1E1"));
                tabLayout.addView(line, i * 2 + 1, lp2);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // The old tab is unhighlighted before currentTab changes and the new one
                    // highlighted after; swapping these calls would leave two tabs highlighted.
                    initTabColor(false);
                    currentTab = id;
                    initTabColor(true);
                    // Bounds check against the pages actually created, so a tab without a page
                    // only changes color.
                    if (id > -1 && id < pageViews.size()) {
                        viewPager.setCurrentItem(id);
                    }
                }
            });
        }
    }

    /**
     * @param select 是否选中
     */
    public void initTabColor(boolean select) {
        if (tabLayout != null) {
            // Reads the tab at child 2*currentTab, so currentTab must already name the tab meant.
            // Select uses pink text with a visible indicator; deselect uses grey text and hides
            // the indicator.
            TabItemView tab = (TabItemView) tabLayout.getChildAt(currentTab * 2);
            int color;
            if (select) {
                color = Color.parseColor("#F04877");
                tab.indicatorView.setVisibility(View.VISIBLE);
            } else {
                color = Color.parseColor("#999999");
                tab.indicatorView.setVisibility(View.GONE);
            }
            tab.textView.setTextColor(color);
            tab.indicatorView.setBackgroundColor(color);
        }
    }

    /** 初始化ViewPager的各分页视图 */
    private void initAllPageView() {
        // The order here is the pager index that tab ids map to: 0 products, 1 personal info, 2
        // evaluations.
        pageViews = new ArrayList();
        pageViews.add(initProView());
        pageViews.add(initPersonInfo());
        pageViews.add(initEvaluationView());
        viewPager.setAdapter(new PageAdapter(pageViews));
    }

    /** 初始化产品视图View */
    public View initProView() {
        proLayout = new LinearLayout(context);
        proLayout.setGravity(Gravity.CENTER);
        proLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        proLayout.setLayoutParams(param);
        proList = new ArrayList();
        proGridView = new ScrollLimitGridView(context);
        proGridView.setFocusable(false);
        View headView = new View(context);
        // An empty header view occupies position 0 of the two-column grid, which the scroll-up
        // check below accounts for.
        proGridView.addHeaderView(headView);
        proGridView.setNumColumns(2);
        proGridView.setPadding(DensityUtil.dip2px1(12), 0, DensityUtil.dip2px1(12), 0);
        proGridView.setHorizontalSpacing(DensityUtil.dip2px1(11));
        proGridView.setVerticalSpacing(DensityUtil.dip2px1(8));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        proList.add(new HashMap());
        proGridView.setMyMainScrollView(mainScrollView);
        proGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the clicked row's map; its "sid" is parsed as an int and passed as "proId"
                // to the product detail screen, and nothing opens when the id string is empty.
                Map item = (Map) proGridView.getItemAtPosition(position);
                String proId = item.get("sid") + "";
                Intent intent = new Intent(context, H3_ProDtlActivity.class);
                if (!"".equals(proId)) {
                    intent.putExtra("proId", Integer.parseInt(proId));
                    startActivity(intent);
                }
            }
        });


        proGridView.setOnChildScrollUpListener(new ScrollLimitView.onChildScrollUpListener() {
            @Override
            public boolean onChildScrollUp() {
                // Reports that the grid itself can scroll up only when its second child exists and
                // its top has moved above the grid's top edge. While the header is on screen, that
                // child is the first row. Otherwise it returns false.
                if (proGridView.getChildAt(1) == null || proGridView.getChildAt(1).getTop() >= 0) {
                    return false;
                }
                return true;
            }
        });
        proLayout.addView(proGridView, param2);
        return proLayout;
    }

    /**
     * 初始化个人详情
     */
    public View initPersonInfo() {
        // Second page: a ScrollLimitView holding personInfoLayout, which stays empty until
        // initPerInfoData adds the description, certificate and work sections.
        ScrollLimitView scrollLimitView = new ScrollLimitView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        personInfoLayout = new LinearLayout(context);
        personInfoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        personInfoLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollLimitView.addView(personInfoLayout, param);
        scrollLimitView.setLayoutParams(params);
        scrollLimitView.setMyMainScrollView(mainScrollView);
        scrollLimitView.setOnChildScrollUpListener(new ScrollLimitView.onChildScrollUpListener() {
            @Override
            public boolean onChildScrollUp() {
                // Same scroll-up check as the grid, using the third child of personInfoLayout;
                // with two or fewer children it always reports false.
                if (personInfoLayout.getChildCount() <= 2 || personInfoLayout.getChildAt(2).getTop() >= 0) {
                    return false;
                }
                return true;
            }
        });
        return scrollLimitView;
    }

    /**
     * 添加美容师个人信息
     * @param data 个人信息数据
     */
    public void initPerInfoData(Map data) {
        // Does nothing until initPersonInfo has created personInfoLayout. The field lists are
        // created once and then only cleared and refilled, because the adapters keep references to
        // them.
        if (personInfoLayout != null) {
            if (workList == null) {
                workList = new ArrayList();
            }
            if (certList == null) {
                certList = new ArrayList();
            }
            String desc = data.get("beauticianDesc") + "";
            // The description view is added only for real text; an absent key gives the string
            // "null", which is skipped like an empty one.
            if (!"".equals(desc) && !"null".equals(desc)) {
                descView = new StyledTextView(context);
                descView.setText(desc);
                descView.setBackgroundColor(Color.WHITE);
                descView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(14));
                descView.setTextColor(Color.parseColor("#333333"));
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
                personInfoLayout.addView(descView);
            }
            // This local certList shadows the field; the response list is copied into the field
            // list that the adapter holds. An absent or empty list leaves earlier certificates and
            // views untouched.
            List certList = (List) data.get("certificateList");
            if (certList != null && certList.size() > 0) {
                this.certList.clear();
                this.certList.addAll(certList);
                // On the first call this adds the label, a 150px-high list and a new adapter;
                // after that it only notifies the existing adapter.
                if (certListView == null) {
                    TextView certLabelTv = new TextView(context);
                    certLabelTv.setText("认证证书");
                    certLabelTv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
                    certLabelTv.setTextColor(Color.parseColor("#999999"));
                    certLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
                    personInfoLayout.addView(certLabelTv);
                    certListView = new FlowListView(context, null);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px1(150));
                    lp2.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
                    personInfoLayout.addView(certListView, lp2);
                    certAdapter = new CertificateAdapter(context, this.certList);
                    certListView.setAdapter(certAdapter);
                } else {
                    if (certAdapter != null) {
                        certAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Work history follows the certificate pattern: copy into the field list, build the
            // label, list and adapter once, then only notify.
            List workList = (List) data.get("workList");
            if (workList != null && workList.size() > 0) {
                this.workList.clear();
                this.workList.addAll(workList);
                if (workListView == null) {
                    TextView workLabelTv = new TextView(context);
                    workLabelTv.setText("工作经历");
                    workLabelTv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
                    workLabelTv.setTextColor(Color.parseColor("#999999"));
                    workLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
                    personInfoLayout.addView(workLabelTv);
                    workListView = new FullListView(context);
                    // A transparent 1px divider spaces the rows without drawing a visible line.
                    workListView.setDivider(new ColorDrawable(0x00FFFFFF));
                    workListView.setDividerHeight(1);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp2.setMargins(0, 0, 0, DensityUtil.dip2px(15));
                    personInfoLayout.addView(workListView, lp2);
                    workAdapter = new WorkAdapter(context, this.workList);
                    workListView.setAdapter(workAdapter);
                    workListView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false leaves the touch to the list's normal handling.
                            return false;
                        }
                    });
                } else {
                    if (workAdapter != null) {
                        workAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 初始化评价视图View
     */
    public View initEvaluationView() {
        evaluationLayout = new LinearLayout(context);
        evaluationLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        evaluationLayout.setLayoutParams(lp);
        // The list and the adapter are each created only when absent, so calling this again reuses
        // them and just refreshes the adapter.
        if (evaluationList == null) {
            evaluationList = new ArrayList();
        }
        if (evaluationListView == null) {
            evaluationListView = new ScrollLimitListView(context);
            // Enables load-more and registers this activity, so a load-more request on the list
            // calls onLoad for the next page.
            evaluationListView.setLoadMore(context, true);
            evaluationListView.setOnLoadListener(this);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            evaluationLayout.addView(evaluationListView, lp2);
            evaluationListView.setMyMainScrollView(mainScrollView);
            evaluationListView.setOnChildScrollUpListener(new ScrollLimitView.onChildScrollUpListener() {
                @Override
                public boolean onChildScrollUp() {
                    // The scroll-up check skips the header views: the list reports it can scroll
                    // up only when the first child after the headers exists and its top is above
                    // the list's top.
                    if (evaluationListView.getChildAt(evaluationListView.getHeaderViewsCount()) == null || evaluationListView.getChildAt(evaluationListView.getHeaderViewsCount()).getTop() >= 0) {
                        return false;
                    }
                    return true;
                }
            });
            evaluationListView.setOnItemClickListener(new EvaluationItemClickListener(this));
        }

        if (evaluationAdapter == null) {
            evaluationAdapter = new EvaluationAdapter(context, evaluationList);
            // The empty view is added to the same layout and shown by the list while
            // evaluationList has no items.
            EmptyView emptyView = new EmptyView(context);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            evaluationLayout.addView(emptyView, lp3);
            evaluationListView.setEmptyView(emptyView);
            evaluationListView.setAdapter(evaluationAdapter);

        } else {
            evaluationAdapter.notifyDataSetChanged();
        }
        return evaluationLayout;
    }


    /**
     * Backing list for evaluationAdapter; pages are appended to it, never replaced, so all loaded
     * pages stay listed.
     */
    List evaluationList;

    @Override
    public void onLoad() {
        // pageIndex is increased before the request, so after the initial page 0 the calls ask for
        // pages 1, 2 and so on.
        pageIndex++;
        getCommentsByWeb(pageIndex);
    }

    public void initEvaluationData(Map data) {
        List dataList = (List) data.get("list");
        // Gives the list this page's row count, 0 when "list" is absent. Rows are appended to
        // evaluationList, and an empty page instead makes the outer scroll view scrollable again.
        evaluationListView.setResultSize(dataList == null ? 0 : dataList.size());
        if (dataList != null && dataList.size() > 0) {
            evaluationList.addAll(dataList);
        } else {
            mainScrollView.setScrollable(true);
        }
        // Covers data that arrives before initEvaluationView has created the adapter; otherwise
        // the existing adapter is refreshed.
        if (evaluationAdapter == null) {
            evaluationAdapter = new EvaluationAdapter(context, evaluationList);
            EmptyView emptyView = new EmptyView(context);
            evaluationListView.setEmptyView(emptyView);
            evaluationListView.setAdapter(evaluationAdapter);
        } else {
            evaluationAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取美发师详情
     */
    private void getBaseInfo() {
        Map params = new HashMap();
        params.put("beautician_id", beauticianId);
        params.put("appcode", AppConfig.appCode);
        params.put("uid", AppConfig.getUserId(context));
        new HttpClient().request(HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/Beautician/bbase", params,
                new BaseInfoListener(this), new BaseInfoErrorListener(this));
    }

    private void getCommentsByWeb(final int index) {
        if (evaluationListView != null) {
            evaluationListView.setCurrentStatus(true);
        }
        Map params = new HashMap();
        params.put("beautician_id", beauticianId);
        params.put("pages", index);
        params.put("appcode", AppConfig.appCode);
        new HttpClient().request(HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/Comments/clist", params,
                new CommentsListener(this, index), new CommentsErrorListener(this));
    }

    /**
     * 获取美发师产品列表
     */
    private void getProListByWeb() {
        Map params = new HashMap();
        params.put("beautician_id", beauticianId);
        // The salon id here comes from AppConfig, not from the beautyId field, and one request
        // with "pages" 0 and "nums" 100 covers the products; the grid has no load-more.
        params.put("bp_id", AppConfig.getBeautyId(context));
        params.put("city", AppConfig.getCity(context));
        params.put("pages", 0);
        params.put("nums", 100);
        params.put("appcode", AppConfig.appCode);
        new HttpClient().request(HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/Services/slist", params,
                new ProListListener(this), new ProListErrorListener(this));
    }

    /**
     * 获取美发师个人信息
     */
    private void getPerInfoByWeb() {
        Map params = new HashMap();
        params.put("appcode", AppConfig.appCode);
        params.put("beautician_id", beauticianId);
        new HttpClient().request(HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/Beautician/bprofile", params,
                new PerInfoListener(this), new PerInfoErrorListener(this));
    }

    /**创建底部按钮*/
    public void initBtSend() {
        bottomLayout = new LinearLayout(context);
        // Id 3 lets initScrollView place the scroll view above this bar.
        bottomLayout.setId(3);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setBackgroundResource(R.drawable.bg_home_tab);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(48));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rootLayout.addView(bottomLayout, lp);
        // Without the booking button the bar is GONE, so it takes no space and
        // refreshViewPagerParams reads a height of 0.
        if (showBottom) {
            StyledTextView bt = new StyledTextView(context);
            bt.setText("预约美容师");
            bt.setTextColor(Color.WHITE);
            bt.setGravity(Gravity.CENTER);
            bt.setBackgroundResource(R.drawable.bt_r30);
            bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
            android.widget.FrameLayout.LayoutParams lpb = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Example: if dp2px gives 90 for 30dp, the bar gets 90px of padding left and right and
            // 18px top and bottom around the button.
            int paddingsize = DensityUtils.dp2px(context, 30);
            bottomLayout.setPadding(paddingsize, paddingsize / 5, paddingsize, paddingsize / 5);
            bottomLayout.addView(bt, lpb);
            bt.setOnClickListener(new AppointmentClickListener(this));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Collect and cancel send the same parameters ("type" 1, with the hairdresser as target) to
     * different endpoints. Unlike the data loads, both use the request variant that also takes the
     * context.
     */
    public void CollectByWeb() {
        Map params = new HashMap();
        params.put("uid", AppConfig.getUserId(context));
        params.put("target_id", beauticianId);
        params.put("type", 1);
        params.put("appcode", AppConfig.appCode);
        new HttpClient().request(context, HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/User/collection", params,
                new CollectListener(this), new CollectErrorListener(this));

    }

    public void CancleCollectByWeb() {
        Map params = new HashMap();
        params.put("uid", AppConfig.getUserId(context));
        params.put("target_id", beauticianId);
        params.put("type", 1);
        params.put("appcode", AppConfig.appCode);
        new HttpClient().request(context, HttpClient.POST, "https://android.salon.example/index.php/v1.1.7/User/collectioncancle", params,
                new CancelCollectListener(this), new CancelCollectErrorListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false instead of passing the key on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the four loads only on the first resume after onCreate, so returning from another
        // screen does not reload. The evaluation request uses the current pageIndex, which is 0 at
        // that point.
        if (dataLoaded) {
            getBaseInfo();
            getProListByWeb();
            getPerInfoByWeb();
            getCommentsByWeb(pageIndex);
            dataLoaded = false;
        }
    }
}
