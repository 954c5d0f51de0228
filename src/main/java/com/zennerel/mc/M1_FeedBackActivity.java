/*
 * Builds the feedback screen in code and posts the user's text to the server. The screen is a
 * vertical root holding a fixed-height scrollable input box with a character counter, with a
 * submit button below it. onCreate must call initViewGroup first, because initEditComTextView and
 * initBtSend both add their views to rootLayout, which stays null until then. The text watcher and
 * the click listener are each given this activity. submitFeedBack reads the edit field, so it only
 * works after initEditComTextView has created it.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;

import java.util.HashMap;
import java.util.Map;

public class M1_FeedBackActivity extends BaseActivity {

    // 变量
    private LinearLayout rootLayout;
    /**
     * Created in initEditComTextView; submitFeedBack reads its trimmed text as the content sent to
     * the server.
     */
    EditText edit;
    /**
     * Counter label that starts at 0/500 and sits over the bottom-right corner of the input frame.
     */
    ComTextView textView;
    ComTextView bt_send;

    /**
     * 初始化发送按钮
     */
    public void initBtSend() {
        // Runs after the input area has been added, so the button is appended below it; rootLayout
        // must already exist.
        bt_send = new ComTextView(context);
        bt_send.setTextColor(Color.WHITE);
        bt_send.setText("提交");
        bt_send.setGravity(Gravity.CENTER);
        // The unit is raw pixels, so whatever px2sp returns is applied directly as a pixel size.
        bt_send.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(28));
        bt_send.setBackgroundResource(R.drawable.bt_r30);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(40));
        // 40dp tall and full width less 30dp on each side, with a 20dp gap above the input area
        // and no bottom margin.
        sendParams.setMargins(DensityUtil.dip2px(30),
                DensityUtil.dip2px(20), DensityUtil.dip2px(30),
                0);
        rootLayout.addView(bt_send, sendParams);

        // Click handling lives in a separate listener class that receives this activity.
        bt_send.setOnClickListener(new FeedBackClickListener(this));
    }

    /**
     * 初始化文本输入框
     */
    public void initEditComTextView() {
        // The outer area is fixed at 118dp, and the ScrollView lets the frame inside scroll if its
        // content grows taller.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(118));
        rootLayout.addView(scrollView, scrollParams);

        // 输入框
        FrameLayout frameLayout = new FrameLayout(context);
        // 12dp side padding and 5dp bottom padding inset both the edit text and the counter from
        // the white area's edges.
        frameLayout.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12),
                DensityUtil.dip2px(5));
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(118));
        scrollView.addView(frameLayout, frameParams);

        // 输入
        edit = new EditText(context);

        // Caps input at 500 characters, the same limit the counter shows; typed or pasted text
        // beyond that is cut off.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(500)};
        edit.setFilters(filters);

        edit.setGravity(Gravity.TOP);
        // Removing the background drops the default EditText underline, so the white scroll area
        // shows through.
        edit.setBackgroundDrawable(null);
        edit.setLineSpacing(5, 1.1f);
        edit.setHint("请填写您的20~500个字的宝贵意见");
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(24));
        edit.setTextColor(Color.parseColor("#333333"));
        edit.setHintTextColor(Color.parseColor("#999999"));
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(118));
        frameLayout.addView(edit, contentParams);

        // 字数提示
        textView = new ComTextView(context);
        textView.setText("0/500");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(20));
        textView.setTextColor(Color.parseColor("#999999"));
        // The counter shares the FrameLayout with the edit text, so it is drawn on top of the edit
        // text at the bottom-right corner.
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        frameLayout.addView(textView, countParams);

        // 监听
        edit.addTextChangedListener(new FeedBackTextWatcher(this));

    }

    /**
     * 初始化界面 rootLayout
     */
    public View initViewGroup() {
        // Only creates and returns the root; onCreate passes it to setContentView.
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.initText("意见反馈", "");
        // Order matters here: the root is set first, then the input area, then the button, which
        // gives their top-to-bottom order.
        setContentView(initViewGroup());
        initEditComTextView();
        initBtSend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 提交反馈
     */
    public void submitFeedBack() {
        // The content is trimmed, so leading and trailing whitespace is never sent; blank input is
        // sent as an empty string.
        Map params = new HashMap();
        params.put("uid", AppConfig.getUserId(context));
        params.put("appcode", AppConfig.appCode);
        params.put("content", edit.getText().toString().trim());
        // POSTs the three fields, and FeedBackResponseListener receives the result together with
        // this activity.
        new HttpClient().requestResponseByMap(context, HttpClient.POST,
                "http://app.example/index.php/v1.1.7/User/feedback", params,
                new FeedBackResponseListener(this));
    }
}
