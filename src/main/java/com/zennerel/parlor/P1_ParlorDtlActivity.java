/*
 * Builds a beauty-shop detail screen entirely in code: a full-screen FrameLayout holds a scroll
 * view, and its vertical content column gets a header image, an info card, a tab strip and a
 * ViewPager, with a title bar laid over the top. onCreate reads the shop id from the launching
 * intent and runs the init methods in an order where each one adds views to containers that
 * earlier ones created. Each onResume posts the id to a web endpoint with listener objects built
 * around this activity. initParBaseInfoData fills the header image, card and title from a result
 * map, finding the card's views by child index. The tab strip and initTabColor share the
 * currentTab index.
 */
package com.zennerel.parlor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.library.util.HttpClient;
import com.zennerel.hairdresser.HairdresserFragment;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.utils.GeoUtils;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.widget.StyledTextView;
import com.zennerel.view.TabItemView;
import com.zennerel.widget.TabPagerAdapter;
import com.zennerel.widget.LabeledRow;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.base.MddApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：美容店铺页面
 */
public class P1_ParlorDtlActivity extends FragmentActivity {

    /**
     * The order matters: initViewGroup creates rootLayout, initScrollView needs it and creates
     * contentLayout, and the card, tabs and pager are then appended to that column top to bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去头部工具
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The intent is read after super.onCreate; beautyId falls back to -1 when the extra is
        // missing, and that value is still sent as beauty_id.
        intent = getIntent();
        beautyId = intent.getIntExtra("beautyId", -1);

        // context must be assigned before any init call, because every view below is constructed
        // with it.
        context = this;
        //初始化界面
        initViewGroup();
        initScrollView();
        // The bar is added to rootLayout after the scroll container, so the FrameLayout draws it
        // on top of the scrolling content.
        initBarView();
        initParInfo();
        // The number of tabs equals the length of this string array.
        initTab(getResources().getStringArray(R.array.tabs_par));
        initPageView();
    }


    @Override
    protected void onResume() {
        // The fetch runs on every resume, not only on first creation, so the card refreshes
        // whenever the screen comes back to the front.
        super.onResume();
        //获取数据
        getParlorBaseInfoByWeb();
    }

    /**
     * 从网络获取门店基本信息
     */
    private void getParlorBaseInfoByWeb() {
        // The request body carries only the shop id.
        Map<String, Object> valuePairs = new HashMap<String, Object>();
        valuePairs.put("beauty_id", beautyId);
        // Both listeners are built with this activity, so they hold a reference to it while the
        // request runs.
        new HttpClient().request(HttpClient.POST,
                "http://android.app.example/index.php/Beautyparlor/bbase", valuePairs,
                new ParlorInfoResponseListener(this), new ParlorInfoErrorListener(this));

    }

    /**
     * 初始化顶部工具栏
     */
    private TitleBarView titleBar;

    /**
     * The bar starts fully transparent (alpha 0); View.setAlpha needs API level 11, which the
     * NewApi suppression covers.
     */
    @SuppressLint("NewApi")
    public void initBarView() {
        titleBar = new TitleBarView(context);
        titleBar.setAlpha(0);
        titleBar.setBackgroundResource(R.drawable.white_line_6);
        // Both texts start empty; the title is filled in later by initParBaseInfoData through
        // initText.
        titleBar.initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"), DensityUtil.px2sp(context,
                36), "", Color.parseColor("#F04877"), DensityUtil.px2sp(context, 30));
        //设置中间
        titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.nav_keep_red), null);
        // The bar is 48dp high and sits in rootLayout rather than contentLayout, so it stays fixed
        // while the content scrolls.
        FrameLayout.LayoutParams lps_titlebar = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 48));
        rootLayout.addView(titleBar, lps_titlebar);
        //监听标题的调整
        titleBar.setOnLeftClickListener(new ParlorBackClickListener(this));
    }

    /**
     * 初始化美容门店卡片信息
     */
    private RelativeLayout infoLayout;

    /**
     * The five children are added at explicit indices 0 to 4, and initParBaseInfoData reads them
     * back with getChildAt, so this order is a contract: 0 text, 1 star row, 2 divider, 3 phone
     * icon, 4 distance text.
     */
    public void initParInfo() {
        infoLayout = new RelativeLayout(context);
        infoLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lps_infolayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 80));
        contentLayout.addView(infoLayout, lps_infolayout);
        //美容门店名称
        StyledTextView nameText = new StyledTextView(context);
        nameText.setId(1);
        nameText.setMaxLines(2);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(context, 24));
        nameText.setTextColor(Color.parseColor("#333333"));
        // A fixed 230 by 80 dp box with at most two lines, offset 12dp left and 15dp down.
        RelativeLayout.LayoutParams lps_name = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 230), DensityUtil.dip2px(context, 80));
        lps_name.setMargins(DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 12), 0);
        infoLayout.addView(nameText, 0, lps_name);
        //美容门店星级评价
        LinearLayout starLayout = new LinearLayout(context);
        starLayout.setId(2);
        RelativeLayout.LayoutParams lps_starlayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lps_starlayout.setMargins(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 15));
        // RelativeLayout.TRUE switches on rules that take no anchor view.
        lps_starlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Index 1 is the star row that initParBaseInfoData walks child by child.
        infoLayout.addView(starLayout, 1, lps_starlayout);
        LinearLayout.LayoutParams lps_starimage = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Negative horizontal margins of 3 converted units on both sides pull neighbouring stars
        // closer together.
        lps_starimage.setMargins(DensityUtil.dip2px1(context, -3), 0, DensityUtil.dip2px1(context, -3), 0);
        // All five stars start visible; initParBaseInfoData later hides those at or above the
        // computed score.
        for (int i = 0; i < 5; i++) {
            ImageView starImage = new ImageView(context);
            starImage.setImageResource(R.drawable.diamond);
            starLayout.addView(starImage, i, lps_starimage);
        }
        //分割线
        View div = new View(context);
        div.setId(3);
        div.setBackgroundColor(Color.parseColor("#E1E1E1"));
        // A 1px-wide, 23dp-tall vertical line whose 58dp right margin equals the phone icon's
        // width, so it sits just left of that right-aligned icon.
        RelativeLayout.LayoutParams lps_line = new RelativeLayout.LayoutParams(1, DensityUtil.dip2px(context, 23));
        lps_line.setMargins(0, 0, DensityUtil.dip2px(context, 58), 0);
        lps_line.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lps_line.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        infoLayout.addView(div, 2, lps_line);
        //电话图标
        ImageView telemImage = new ImageView(context);
        telemImage.setId(4);
        telemImage.setImageResource(R.drawable.telephone);
        // 58 by 23 dp, aligned right and centred vertically, the same as the divider.
        RelativeLayout.LayoutParams lps_telem = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 58), DensityUtil.dip2px(context, 23));
        lps_telem.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lps_telem.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        infoLayout.addView(telemImage, 3, lps_telem);
        //地址图标
        StyledTextView mapText = new StyledTextView(context);
        mapText.setId(5);
        mapText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.map), null, null, null);
        mapText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(context, 24));
        mapText.setTextColor(Color.parseColor("#999999"));
        RelativeLayout.LayoutParams lps_map = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 150dp left margin and the 15dp bottom margin put this text on the star row's bottom
        // line, to the right of the stars.
        lps_map.setMargins(DensityUtil.dip2px(context, 150), 0, 0, DensityUtil.dip2px(context, 15));
        lps_map.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        infoLayout.addView(mapText, 4, lps_map);
    }

    /**
     * 初始化美容店铺基本信息
     */
    public void initParBaseInfoData(Map<String, Object> result) {
        // Values are turned into strings by concatenating with an empty string, so a missing key
        // becomes the text "null"; for the numeric fields below, parseInt then throws
        // NumberFormatException.
        ImageLoader.getInstance().displayImage(result.get("imageUrl") + "", parlorImage, MddApplication.defaultOptions);
        //地址
        View view0 = infoLayout.getChildAt(0);
        // Index 0 is the first text added in initParInfo.
        if (view0 instanceof TextView) {
            ((TextView) view0).setText("" + result.get("address"));
        }
        //店铺评分星级
        //1.服务态度
        //2.及时性
        //3.服务技术能力
        View view1 = infoLayout.getChildAt(1);
        if (view1 instanceof LinearLayout) {
            ViewGroup sv = (ViewGroup) view1;
            // commentTotal and the three score totals must all be present as integer text, or
            // parsing throws.
            int commentTotal = Integer.parseInt(result.get("commentTotal") + "");
            int score = 0;
            //没有评价时不计算平均分
            if (commentTotal != 0) {
                // Integer average: the sum of the three totals is divided by commentTotal and then
                // by 3, truncating each time. For example, totals 40, 45 and 50 with 10 comments
                // give 135 / 10 = 13, then 13 / 3 = 4, so 4 stars show. A score of 5 or more shows
                // all five.
                score = (Integer.parseInt(result.get("professionalScore") + "") +
                        Integer.parseInt(result.get("punctualityScore") + "") +
                        Integer.parseInt(result.get("communicationScore") + "")) /
                        commentTotal / 3;
            }

            for (int i = 0; i < 5; i++) {
                // The cast relies on the five ImageView children created in initParInfo.
                ImageView iv = (ImageView) sv.getChildAt(i);
                // Stars whose index is below score stay visible, so a score of s shows s stars.
                if (i < score) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }

            }
        }
        //距离
        View view4 = infoLayout.getChildAt(4);
        if (view4 instanceof TextView) {
            // If parsing or the distance call throws, distance stays 0 and the text falls to the
            // "<50m" branch.
            double distance = 0;
            // The branches below treat the result as metres.
            try {
                distance = GeoUtils.GetdiqiuDistance(GeoUtils.currentLatitude, GeoUtils.currentLongitude,
                        Double.parseDouble(result.get("latitude") + ""),
                        Double.parseDouble(result.get("longitude") + ""));
            } catch (Exception e) {
                //坐标无效时距离保持为0
            }
            // Traces: 345.2 gives Math.ceil 346.0, a double, so the text reads "346.0m"; 12000
            // gives ">10km"; 2345 and 80 take the third branch and give "2.3km" and "0.1km"; 0 or
            // 30 gives "<50m".
            if (100 < distance && distance < 1000) {
                ((TextView) view4).setText(Math.ceil(distance) + "m");
            } else if (distance > 10000) {
                ((TextView) view4).setText(">10km");
            } else if (10000 > distance && 50 < distance) {
                // The pattern "0.0" always prints one decimal place, so 1000 prints "1.0km".
                java.text.DecimalFormat myformat = new java.text.DecimalFormat("0.0");
                ((TextView) view4).setText(myformat.format(distance / 1000) + "km");
            } else {
                ((TextView) view4).setText("<50m");
            }

        }
        //更改标题栏名称
        titleBar.initText(result.get("name") + "", "");

    }

    /**
     * 初始化整个美容的布局
     */
    private FrameLayout rootLayout;

    /**
     * Must run before every other init method, since the bar and the scroll container are both
     * added to rootLayout; it also becomes the activity's content view.
     */
    public void initViewGroup() {
        rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, lps);
    }

    /**
     * 初始化滚动界面
     */
    private LinearLayout contentLayout;
    private ImageView parlorImage;

    /**
     * The null check lets this method run on its own; it builds the chain rootLayout → scroll
     * container → vertical contentLayout → header image.
     */
    public void initScrollView() {
        if (rootLayout == null) {
            initViewGroup();
        }
        // Built with no attribute set.
        MyMainScrollView scrollContainer = new MyMainScrollView(context, null);
        FrameLayout.LayoutParams lps_scrollView = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rootLayout.addView(scrollContainer, lps_scrollView);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams lps_contentView = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        scrollContainer.addView(contentLayout, lps_contentView);
        //初始化美容店铺图片
        parlorImage = new ImageView(context);
        // CENTER_CROP fills the 180dp-high strip and crops whatever doesn't fit.
        parlorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams lps_headerIV = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 180));
        contentLayout.addView(parlorImage, lps_headerIV);
    }

    /**
     * 初始化布局
     */
    private LinearLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Tabs and separators are interleaved: tab i is child 2i and the separator after it is child
     * 2i+1, with none after the last tab. Three tabs give tab, line, tab, line, tab, five children
     * in all. initTabColor relies on tab i sitting at 2i.
     */
    public void initTab(String[] Strtabs) {
        //定义布局参数
        LinearLayout.LayoutParams lps_v = new LinearLayout.LayoutParams(1, DensityUtil.dip2px(context, 20));
        // Zero width with weight 1 splits the strip's width equally among the tabs; separators are
        // a fixed 1px by 20dp.
        LinearLayout.LayoutParams lps_child = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

        tabLayout = new LinearLayout(context);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setBackgroundResource(R.drawable.white_line_6);
        LinearLayout.LayoutParams lps_tabLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40));
        lps_tabLayout.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
        contentLayout.addView(tabLayout, lps_tabLayout);
        //向里添加元素
        for (int i = 0; i < Strtabs.length; i++) {
            TabItemView item = new TabItemView(context);
            // Each item's id equals its tab index.
            item.setId(i);
            item.textView.setText(Strtabs[i]);
            //设置颜色
            if (currentTab == i) {
                item.textView.setTextColor(Color.parseColor("#F04877"));
                item.indicatorView.setBackgroundColor(Color.parseColor("#F04877"));
                item.indicatorView.setVisibility(View.VISIBLE);
            } else {
                item.textView.setTextColor(Color.parseColor("#999999"));
                item.indicatorView.setBackgroundColor(Color.parseColor("#999999"));
                item.indicatorView.setVisibility(View.GONE);
            }
            tabLayout.addView(item, 2 * i, lps_child);
            //添加分隔线
            if (i != Strtabs.length - 1) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E1E1E1"));
                tabLayout.addView(line, 2 * i + 1, lps_v);
            }
            // A separate listener instance, built with this activity, goes to each tab.
            item.setOnClickListener(new ParlorTabClickListener(this));
        }


    }

    /**
     * 改变颜色
     */
    int currentTab = 0;

    /**
     * Recolours only the tab at currentTab: true means pink, false means grey. It neither changes
     * currentTab nor toggles the indicator's visibility. To move the highlight, call it with
     * false, change currentTab, then call it with true.
     */
    public void initTabColor(boolean flag) {
        if (tabLayout != null) {
            // The child index is currentTab * 2 because of the interleaved separators; the cast
            // only holds at even indices.
            TabItemView item = (TabItemView) tabLayout.getChildAt(currentTab * 2);
            if (flag) {
                item.textView.setTextColor(Color.parseColor("#F04877"));
                item.indicatorView.setBackgroundColor(Color.parseColor("#F04877"));
            } else {
                item.textView.setTextColor(Color.parseColor("#999999"));
                item.indicatorView.setBackgroundColor(Color.parseColor("#999999"));
            }

        }
    }

    /**
     * 初始化页面滚动
     */
    private ArrayList fragments;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * The pager comes from an inflated layout, and the whole inflated root, not the pager alone,
     * is appended to the content column.
     */
    @SuppressLint("CommitTransaction")
    public void initPageView() {
        View viewPg = getLayoutInflater().inflate(R.layout.viewpager, null);
        viewPager = (ViewPager) viewPg.findViewById(R.id.viewPager);
        // An offscreen limit of 3 with three pages keeps every page created while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        //设置ViewPager页面参数
        LinearLayout.LayoutParams lps_viewPager = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        //fragment处理
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        HairdresserFragment hairdresserFragment1 = new HairdresserFragment();
        HairdresserFragment hairdresserFragment2 = new HairdresserFragment();
        HairdresserFragment hairdresserFragment3 = new HairdresserFragment();
        fragments = new ArrayList();
        fragments.add(hairdresserFragment1);
        fragments.add(hairdresserFragment2);
        fragments.add(hairdresserFragment3);
        // The pager's adapter is this TabPagerAdapter, which holds its own three
        // HairdresserFragment pages in tab order.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HairdresserFragment());
        adapter.addFragment(new HairdresserFragment());
        adapter.addFragment(new HairdresserFragment());

        new CouponPagerAdapter(fragmentManager, fragmentTransaction,
                fragments);

        viewPager.setAdapter(adapter);
        // Page 0 matches currentTab's starting value of 0.
        viewPager.setCurrentItem(0);

        // Height is WRAP_CONTENT here; resetViewPagerHeight can later set an explicit pixel
        // height.
        contentLayout.addView(viewPg, lps_viewPager);
        //viewpager监听
        viewPager.setOnPageChangeListener(new ParlorPageChangeListener(this));

    }

    /**
     * 初始化美容服务界面
     */
    private LinearLayout serviceLayout;
    private ListView serviceListView;
    private ListView stylistListView;
    private LinearLayout evaluationLayout;

    /**
     * Each call replaces evaluationLayout with a new vertical layout holding one empty ListView
     * and returns it.
     */
    public View initEvaluationView() {
        evaluationLayout = new LinearLayout(context);
        evaluationLayout.setGravity(Gravity.CENTER);
        evaluationLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpsm2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        evaluationLayout.setLayoutParams(lpsm2);
        ListView listView = new ListView(context);
        LinearLayout.LayoutParams lps_listView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        evaluationLayout.addView(listView, lps_listView);
        return evaluationLayout;
    }

    /**
     * Stacks the service list, a grey header and the stylist list vertically; each call builds new
     * views and overwrites the fields.
     */
    public View initSerView() {
        serviceLayout = new LinearLayout(context);
        serviceLayout.setGravity(Gravity.CENTER);
        serviceLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lps_serviceLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        serviceLayout.setLayoutParams(lps_serviceLayout);
        //销售项目
        serviceListView = new ListView(context);
        LinearLayout.LayoutParams lps_serviceListView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        serviceLayout.addView(serviceListView, lps_serviceListView);
        //美容师
        StyledTextView headerText = new StyledTextView(context);
        headerText.setTextColor(Color.parseColor("#999999"));
        // The header text is a fixed string, not taken from fetched data.
        headerText.setText("美容师（12）");
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(context, 28));
        LinearLayout.LayoutParams lps_headerText = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lps_headerText.setMargins(DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 15), 0, 0);
        serviceLayout.addView(headerText, lps_headerText);
        stylistListView = new ListView(context);
        LinearLayout.LayoutParams lps_stylistListView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        serviceLayout.addView(stylistListView, lps_stylistListView);
        return serviceLayout;
    }

    /**
     * 初始化介绍界面
     */
    private LinearLayout introLayout;

    /**
     * Builds a vertical block: an empty title, a qualification heading, three labelled rows each
     * followed by a divider, then a "see more" text.
     */
    public View introParView() {
        introLayout = new LinearLayout(context);
        introLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        introLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lps_introLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        introLayout.setLayoutParams(lps_introLayout);
        //辅助标题
        StyledTextView introTitle = new StyledTextView(context);
        LinearLayout.LayoutParams lps_titleView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        introLayout.addView(introTitle, lps_titleView);
        //简介
        StyledTextView parQua = new StyledTextView(context);
        parQua.setTextColor(Color.parseColor("#999999"));
        parQua.setText("美容院资质");
        parQua.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(context, 28));
        LinearLayout.LayoutParams lps_parQua = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lps_parQua.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 5));
        introLayout.addView(parQua, lps_parQua);
        //信用等级
        LabeledRow creditRow = new LabeledRow(context);
        creditRow.labelView.setText("信用等级：");
        // Only the credit row gets 12dp horizontal padding.
        creditRow.setPadding(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12), 0);
        LinearLayout.LayoutParams lps_creditRow = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40));
        introLayout.addView(creditRow, lps_creditRow);
        //分割线
        View line_divider = new View(context);
        line_divider.setBackgroundColor(Color.parseColor("#E1E1E1"));
        // 290dp wide and 1px high; the same params object serves all three dividers.
        LinearLayout.LayoutParams lps_line = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 290), 1);
        introLayout.addView(line_divider, lps_line);
        //店铺编号
        LabeledRow parNum = new LabeledRow(context);
        parNum.labelView.setText("店铺编号：");
        LinearLayout.LayoutParams lps_parNum = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40));
        introLayout.addView(parNum, lps_parNum);
        //分割线
        View line_divider1 = new View(context);
        line_divider1.setBackgroundColor(Color.parseColor("#E1E1E1"));
        introLayout.addView(line_divider1, lps_line);
        //星级认证
        LabeledRow starCer = new LabeledRow(context);
        starCer.labelView.setText("星级认证：");
        LinearLayout.LayoutParams lps_starCer = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40));
        introLayout.addView(starCer, lps_starCer);
        //分割线
        View line_divider2 = new View(context);
        line_divider2.setBackgroundColor(Color.parseColor("#E1E1E1"));
        introLayout.addView(line_divider2, lps_line);
        //查看更多
        StyledTextView plusMore = new StyledTextView(context);
        plusMore.setGravity(Gravity.CENTER);
        plusMore.setTextColor(Color.parseColor("#999999"));
        plusMore.setText("查看更多");
        plusMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(context, 24));
        LinearLayout.LayoutParams lps_plusMore = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lps_plusMore.setMargins(0, DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12));
        introLayout.addView(plusMore, lps_plusMore);
        return introLayout;
    }

    /**
     * 根据子View调整ViewPager高度
     */
    public void resetViewPagerHeight(int item) {
        // item is used as a child index of the ViewPager; a null child leaves the height as it
        // was.
        View childView = viewPager.getChildAt(item);
        if (childView != null) {
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the child reports its
            // natural height without constraints.
            childView.measure(0, 0);
            int h = childView.getMeasuredHeight();
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Adds 50 pixels of slack; a measured height of 600 gives 650.
            params.height = h + 50;
            viewPager.setLayoutParams(params);
        }

    }

    private Intent intent;
    private Context context;
    /**
     * -1 when the intent carries no beautyId extra.
     */
    private int beautyId;//当前门店的ID
}
