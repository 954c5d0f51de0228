/*
 * Shows one article. It reads articleId from the launching intent, builds a scrollable layout of
 * title, time, line and body, and posts a detail request. The response listener hands a data map
 * to initData, which fills the three text views. Those views are created in initViewGroup, which
 * onCreate runs before sending the request. The time is read as seconds and shown in
 * year.month.day form, and the body is HTML drawn into bodyView by HtmlRenderer.
 */
package com.zennerel.mc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.common.html.HtmlRenderer;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class M2_BtcDtlActivity extends BaseActivity {

    // 变量
    private LinearLayout contentLayout;
    private ComTextView titleView;
    private ComTextView timeView;
    private ComTextView bodyView;

    private Intent intent;
    private Map params;
    private int articleId;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy.MM.dd");

    /**
     * 获取文章详情
     */
    public void getActielDtl() {

        // The parameters are built once and reused, so a later call still sends the article_id
        // from the first call.
        if (params == null) {
            params = new HashMap();
            params.put("appcode", AppConfig.appCode);
            params.put("article_id", articleId);
            params.put("type", 1);
        }
        new HttpClient().requestResponseByMap(context, HttpClient.POST,
                "http://app.example/index.php/v1.1.7/User/articledetail", params,
                new ArticleDetailResponseListener(this));
    }

    public void initData(Map dataMap) {

        // Concatenating with an empty string turns a missing title into the text null instead of
        // throwing.
        titleView.setText(dataMap.get("title") + "");
        try {
            // The value is in seconds and is multiplied by 1000 for Date's milliseconds, so "1500"
            // becomes 1500000. Missing or non-numeric values fail to parse and fall into the
            // catch, which shows 未知.
            long time = Long.parseLong(dataMap.get("time") + "");
            timeView.setText(dateFormat.format(new Date(time * 1000)));
        } catch (Exception e) {
            timeView.setText("未知");
        }

        // A missing content value is likewise rendered as the literal text null.
        new HtmlRenderer(context).ShowHtml(bodyView, dataMap.get("content") + "");
    }

    /**
     * 初始化主ViewGroup
     */
    public View initViewGroup() {
        ScrollView rootView = new ScrollView(context);
        // This same params object is also used when the content layout is added to the ScrollView.
        android.view.ViewGroup.LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);

        contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(contentLayout, rootParams);

        // 标题
        titleView = new ComTextView(context);
        // Keeps the title to a single line and ends it with an ellipsis when it is too long.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(30));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        titleParams.setMargins(DensityUtil.dip2px(12),
                DensityUtil.dip2px(10), DensityUtil.dip2px(12),
                DensityUtil.dip2px(4));
        contentLayout.addView(titleView, titleParams);

        // 时间
        timeView = new ComTextView(context);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(20));
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        timeParams.setMargins(DensityUtil.dip2px(12), 0,
                DensityUtil.dip2px(12), DensityUtil.dip2px(10));
        contentLayout.addView(timeView, timeParams);

        // 线
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#E1E1E1"));
        // A 1px grey rule between the time and the body, inset 12dp on both sides.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        lineParams.setMargins(DensityUtil.dip2px(12), 0,
                DensityUtil.dip2px(12), 0);
        contentLayout.addView(lineView, lineParams);

        // 内容
        bodyView = new ComTextView(context);
        bodyView.setLineSpacing(5, 1.1f);
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        txtParams.setMargins(DensityUtil.dip2px(12), 0,
                DensityUtil.dip2px(12), 0);
        contentLayout.addView(bodyView, txtParams);

        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permits every operation on this thread, including disk and network access, from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        titleBar.initText("美容资讯", "");
        intent = getIntent();
        // The launching intent must carry extras, because this line throws without them; getInt
        // returns 0 when the articleId key is absent.
        articleId = intent.getExtras().getInt("articleId");
        // The views must exist before the request, since the response fills them through initData.
        setContentView(initViewGroup());
        getActielDtl();
    }

    @Override
    protected void onDestroy() {
        // Clears the inherited context reference before the base class's own teardown.
        context = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the activity explicitly, and the event is still passed on to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
