/*
 * Hosts two fragments, a search page and an address page, in one container with only one of them
 * shown at a time. initLayout gives the root layout id 1 so that fragment transactions can target
 * it. addFragment then adds both fragments with tags "0" and "1", showing search and hiding
 * address. If the activity is rebuilt, the fragments the fragment manager restores are found by
 * tag and reused instead of being added again. changeFragment switches between the two by hiding
 * one and showing the other.
 */
package com.zennerel.mc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

/**
 * 创建地址
 */
public class M2_CreateAddrActivity extends BaseActivity {

    // 变量
    private LinearLayout rootLayout;
    /**
     * This id is given to rootLayout and used as the container in every fragment transaction.
     */
    private final int containerId = 1;

    private M3_SearchFragment searchFragment;
    private M3_AddressFragment addressFragment;

    /**
     * 添加Fragment
     */
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // 重建后沿用恢复的fragment
        searchFragment = (M3_SearchFragment) fm.findFragmentByTag("0");
        addressFragment = (M3_AddressFragment) fm.findFragmentByTag("1");
        // A restored search fragment means both were already added, so no second pair is added.
        if (searchFragment != null)
            return;
        FragmentTransaction ft = fm.beginTransaction();

        searchFragment = new M3_SearchFragment();
        addressFragment = new M3_AddressFragment();

        ft.add(containerId, searchFragment, "0")
                .add(containerId, addressFragment, "1");
        // Both fragments are in the container, but only search is visible at first.
        ft.show(searchFragment).hide(addressFragment);
        ft.commit();
    }

    /**
     * 切换fragment布局
     */
    public void changeFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();// 获取碎片管理器
        FragmentTransaction ft = fm.beginTransaction();// 开启事务
        // 0 selects search and 1 selects address; any other value commits an empty transaction.
        switch (index) {
            case 0:
                // Hides the address page, then shows search, or adds a new search fragment under
                // tag "0" if none exists.
                ft.hide(addressFragment);
                if (searchFragment != null) {
                    ft.show(searchFragment);
                } else {
                    searchFragment = new M3_SearchFragment();
                    ft.add(containerId, searchFragment,
                            "0");
                }
                break;
            case 1:
                // Mirror of case 0: hides search, then shows address or adds it under tag "1".
                ft.hide(searchFragment);
                if (addressFragment != null) {
                    ft.show(addressFragment);
                } else {
                    addressFragment = new M3_AddressFragment();
                    ft.add(containerId, addressFragment,
                            "1");
                }
                break;
            default:
                break;
        }
        ft.commit();// 提交事务
    }

    /**
     * Returns whichever instance is current, a restored one found by tag or one created here.
     */
    public M3_AddressFragment getM3_AddressFragment() {
        return addressFragment;
    }

    public M3_SearchFragment getM3_SearchFragment() {
        return searchFragment;
    }

    /**
     * 初始化根布局
     */
    public void initLayout(Context context) {
        rootLayout = new LinearLayout(context);
        // The id has to be set before addFragment runs, so the container can be found when the
        // transaction commits.
        rootLayout.setId(containerId);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.initText("添加新地址", "");
        initLayout(context);
        addFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void toBack() {
        getSupportFragmentManager().popBackStack();
    }

}
