/*
 * Builds the settings screen: a four-row list, a logout button below it, and a background check
 * for a newer app version. onCreate must call initData before initViewGroup, because the adapter
 * is built from items. Each row is a map with a title key and, for some rows, an other key holding
 * the current version or the cache size. Row clicks and the logout button are handled by separate
 * listener classes that receive this activity. The version check result goes to
 * CheckUpdateResponseListener.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.mc.adapter.SetListAdapter;
import com.zennerel.common.AppUpdater;
import com.zennerel.util.CacheManager;
import com.zennerel.library.view.ComTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置
 */
public class M1_SetActivity extends BaseActivity {

    // 变量
    String versionText;
    String cacheText;
    /**
     * Row maps whose list order is fixed by initData: update check, change password, clear cache,
     * service promise.
     */
    List items;
    SetListAdapter adapter;
    boolean updateChecked = false;

    /**
     * 检查更新
     */
    public void getCheckUpdate(int versionCode) {

        // version_code is the local build number that onCreate passes in, sent with appcode for
        // the server to compare.
        Map params = new HashMap();
        params.put("appcode", AppConfig.appCode);
        params.put("version_code", versionCode);
        new HttpClient().requestResponseByMap(HttpClient.POST,
                "http://app.example/index.php/v1.1.7/Appupload/index", params,
                new CheckUpdateResponseListener(this));
    }

    public void initData() {
        // Built only once, so a repeated call does not duplicate the rows.
        if (items == null) {
            items = new ArrayList();

            // 0
            Map itemUpdate = new HashMap();
            itemUpdate.put("title", "检查更新");
            itemUpdate.put("other",
                    "当前版本 " + AppUpdater.getVersionName(context));
            items.add(itemUpdate);

            // 1
            Map itemMotify = new HashMap();
            itemMotify.put("title", "修改密码");
            items.add(itemMotify);

            // 2
            Map itemClear = new HashMap();
            itemClear.put("title", "清理缓存");
            // Starts as null, so a failed cache-size lookup stores null under other instead of
            // stopping the screen from building.
            String totalCacheSize = null;
            try {
                totalCacheSize = CacheManager
                        .getTotalCacheSize(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemClear.put("other", totalCacheSize);
            items.add(itemClear);

            // 3
            Map itemCommi = new HashMap();
            itemCommi.put("title", "服务承诺");
            items.add(itemCommi);
        }
    }

    public void initViewGroup() {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        android.view.ViewGroup.LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT)); // 分隔线
        listView.setDividerHeight(1);
        // Height 0 with weight 1 makes the list take all the space left over after the button
        // below it.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1);
        rootLayout.addView(listView, listParams);
        adapter = new SetListAdapter(context, items);
        listView.setAdapter(adapter);

        ComTextView bt_exit = new ComTextView(context);
        bt_exit.setText("退出登录");
        bt_exit.setTextColor(Color.parseColor("#666666"));
        bt_exit.setGravity(Gravity.CENTER);
        bt_exit.setBackgroundResource(R.drawable.bg_666666_30);
        bt_exit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(28));
        LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(40));
        // The button sits at the bottom with 20dp below it and 30dp on each side.
        exitParams.setMargins(DensityUtil.dip2px(30), 0,
                DensityUtil.dip2px(30), DensityUtil.dip2px(20));
        rootLayout.addView(bt_exit, exitParams);

        // 退出当前帐号
        bt_exit.setOnClickListener(new ExitClickListener(this));

        // 监听
        listView.setOnItemClickListener(new SetItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.initText("设置", "");
        initData();
        initViewGroup();
        // Runs after the views exist; the result arrives asynchronously through the listener.
        getCheckUpdate(AppUpdater.getLocalVersionCode(context));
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
