/*
 * Shows the user's follows as three tabbed fragment pages inside a white vertical root layout.
 * onCreate calls initGroupView before initPageView, because initPageView adds the TabViewPager to
 * rootLayout. initPageView creates the three fragments and appends them to a shared list in tab
 * order. It then gives the pager the tab titles from the tabs_follow array along with that list.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.view.TabViewPager;

import java.util.ArrayList;

/**
 * 关注
 */
public class M1_MyFollowActivity extends BaseActivity {

    // 变量
    private LinearLayout rootLayout;

    private M4_FollowFragment m4_Fragment;
    private M5_FollowFragment m5_Fragment;
    private M6_FollowFragment m6_Fragment;
    /**
     * Fragments in the order they are added, which is the order handed to the pager.
     */
    private ArrayList fragments;

    /**
     * 初始化根布局
     */
    public void initGroupView() {
        rootLayout = new LinearLayout(context);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);
    }

    /**
     * 初始化分页
     */
    public void initPageView() {
        m4_Fragment = new M4_FollowFragment();
        m5_Fragment = new M5_FollowFragment();
        m6_Fragment = new M6_FollowFragment();
        // Created only once; calling initPageView again would append three more fragments to the
        // same list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(m4_Fragment);
        fragments.add(m5_Fragment);
        fragments.add(m6_Fragment);

        TabViewPager tabs_viewpager = new TabViewPager(
                context);
        // Passes 3, the same as the number of fragments added above.
        tabs_viewpager.setOffscreenPageLimit(3);
        LinearLayout.LayoutParams offsetParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Tab titles come from a string array resource, and the value passed is 74dp converted to
        // pixels.
        tabs_viewpager.initTab(context,
                getResources().getStringArray(R.array.tabs_follow), DensityUtil.dip2px(74));
        tabs_viewpager.initViewPager(context,
                getSupportFragmentManager(), fragments);
        // The pager fills the root below the title bar, both in width and in height.
        rootLayout.addView(tabs_viewpager, offsetParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.initText("我的关注", "");
        initGroupView();
        initPageView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
