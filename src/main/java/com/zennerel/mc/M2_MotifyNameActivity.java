/*
 * Lets the user change their nickname. A white input row, a hint line and a confirm button are
 * placed over a grey FrameLayout using fixed top margins. onCreate opens the accInfo preferences,
 * builds the views, and then prefills the edit box with the stored userName. The confirm click is
 * handled by ConfirmNameClickListener. commitUserName posts uid, nickname and appcode, and passes
 * the response to SetNicknameResponseListener. It sends the nickname field, not the edit box text,
 * so that field must be set before the call.
 */
package com.zennerel.mc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class M2_MotifyNameActivity extends BaseActivity {

    // 变量
    Intent intent;
    /**
     * Opened once in onCreate from the private accInfo preferences file.
     */
    SharedPreferences prefs;
    ComTextView confirmButton;
    EditText nameEdit;
    String userName;
    /**
     * Not assigned in this class; it must hold the new name before commitUserName is called.
     */
    String nickname;
    private Map params = null;

    /**
     * 提交用户名
     */
    public void commitUserName() {

        // The map is created once and reused; all three puts overwrite their keys on every call.
        if (params == null) {
            params = new HashMap();
        }

        params.put("uid", AppConfig.getUserId(context));
        params.put("nickname", nickname);
        params.put("appcode", AppConfig.appCode);
        new HttpClient().requestResponseByMap(context, HttpClient.POST,
                "http://app.example/index.php/v1.1.7/User/setNickname", params,
                new SetNicknameResponseListener(this));
    }

    /**
     * 初始化主ViewGroup
     */
    public void initViewGroup() {

        /* 根布局 */
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
        android.view.ViewGroup.LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // In a FrameLayout the children overlap, so vertical spacing comes only from the top
        // margins set below.
        setContentView(rootLayout, rootParams);

        LinearLayout nameLayout = new LinearLayout(context);
        nameLayout.setGravity(Gravity.CENTER_VERTICAL);
        nameLayout.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(48));
        // A 48dp white row at the top that holds the label and the edit box.
        rootLayout.addView(nameLayout, nameParams);

        ComTextView comTextView = new ComTextView(context);
        comTextView.setText("设置昵称：");
        comTextView.setTextColor(Color.parseColor("#999999"));
        comTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(24));
        LinearLayout.LayoutParams comParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        comParams.setMargins(DensityUtil.dip2px(12), 0,
                DensityUtil.dip2px(12), 0);
        nameLayout.addView(comTextView, comParams);

        nameEdit = new EditText(context);
        nameEdit.setHint("新昵称");
        // Accepts at most 20 characters; longer input is cut off.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        nameEdit.setFilters(filters);
        nameEdit.setBackgroundColor(Color.TRANSPARENT);
        nameEdit.setTextColor(Color.parseColor("#333333"));
        nameEdit.setHintTextColor(Color.parseColor("#999999"));
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(28));
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        nameLayout.addView(nameEdit, editParams);

        ComTextView tipTextView = new ComTextView(context);
        tipTextView.setText("建议中文不超过4个汉字,英文不超过20个字符");
        tipTextView.setTextColor(Color.parseColor("#999999"));
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(20));
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A 58dp top margin places the tip 10dp below the 48dp input row.
        tipParams.setMargins(DensityUtil.dip2px(12),
                DensityUtil.dip2px(58), 0, 0);
        rootLayout.addView(tipTextView, tipParams);

        // 确定修改
        confirmButton = new ComTextView(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(android.graphics.Color.WHITE);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setBackgroundResource(R.drawable.bt_r30);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.px2sp(28));
        FrameLayout.LayoutParams confirmParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(40));
        // An 88dp top margin places the button below the tip line, with 30dp on each side.
        confirmParams.setMargins(DensityUtil.dip2px(30),
                DensityUtil.dip2px(88), DensityUtil.dip2px(30),
                0);
        rootLayout.addView(confirmButton, confirmParams);

        // 监听
        confirmButton.setOnClickListener(new ConfirmNameClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check means the preferences are opened only once per instance.
        if (prefs == null) {
            prefs = getSharedPreferences("accInfo",
                    Context.MODE_PRIVATE);
        }
        intent = getIntent();

        titleBar.initText("昵称设置", "");
        initViewGroup();
        // Must run after initViewGroup has created nameEdit; the empty-string default leaves the
        // box blank when no name is stored.
        userName = prefs.getString("userName", "");
        nameEdit.setText(userName);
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
