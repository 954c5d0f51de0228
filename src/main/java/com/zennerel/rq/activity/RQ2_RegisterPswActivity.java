/*
 * Second registration step: the user chooses and confirms a password, which is sent with the phone
 * number and SMS code passed in through the launching intent. onCreate builds the form and then
 * reads mobile and code from the intent extras. A click on view id 4001 calls initParams, and
 * register posts only a non-null map, with RegisterPswCallback handling the reply. The same
 * agreement notice as the first step sits under the form, and RegisterPswAgreementSpan handles
 * taps on its title.
 */
package com.zennerel.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zennerel.android.jpush.BasePushActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.PswFormView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 创建密码页，注册第二页
 * </p>
 */
public class RQ2_RegisterPswActivity extends BasePushActivity implements View.OnClickListener {

    private Intent intent;
    private SharedPreferences prefs;
    private PswFormView pswForm;

    /**
     * Filled from the intent extras mobile and code; each is null if the launcher did not supply
     * it, and is sent as it stands.
     */
    private String mobile;
    private String code;

    /**
     * Opens the private accInfo preferences on the first call and returns the cached instance
     * afterwards.
     */
    final SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = this.getSharedPreferences("accInfo",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Shows a toast and returns null when the password has 5 characters or fewer, e.g. 12345, or
     * when the confirmation differs. Two matching 6-character entries such as abc123 produce the
     * map. Length is checked first, so a short password gets the format message even when the two
     * fields also differ.
     */
    public Map initParams() {
        Map params = null;
        if (pswForm.passwordEdit.getText().toString().length() > 5) {
            if (!pswForm.passwordEdit.getText().toString().equals(pswForm.confirmPasswordEdit.getText().toString())) {
                CusTomToast.showToast(context, "两次输入的密码不一致", 1500);
                return null;
            }
            params = new HashMap();
            params.put("appcode", AppConfig.appCode);
            params.put("mobile", mobile);
            // Only the MD5 hash of the password is sent, and requesttime is in whole seconds.
            params.put("psw", MD5Util.getMD5Code(pswForm.passwordEdit.getText().toString()));
            params.put("code", code);
            long timestamp = System.currentTimeMillis() / 1000;
            params.put("requesttime", timestamp);//时间
        } else {
            CusTomToast.showToast(context, "密码格式不正确", 1500);
        }
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initView runs before the extras are read. That order works because mobile and code are
        // used only later, when a click makes initParams build the request.
        initView(contentLayout);
        //获取mobile和code
        intent = getIntent();

        mobile = intent.getStringExtra("mobile");
        code = intent.getStringExtra("code");
    }

    public void initView(LinearLayout mMasterLayout) {

        titleBar.initText("注册", "");// 标题栏

        pswForm = new PswFormView(context);
        pswForm.setOnClickListener(this);
        // Both password fields mask their input.
        pswForm.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswForm.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams mlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, DensityUtil.dip2px(50), 0, DensityUtil.dip2px(20));
        mMasterLayout.addView(pswForm, mlp);

        ComTextView mComTextView=new ComTextView(context);
        mComTextView.setGravity(Gravity.CENTER);
        mComTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(20));
        LinearLayout.LayoutParams mlp2=new LinearLayout.LayoutParams(DensityUtil.dip2px1(300), LinearLayout.LayoutParams.MATCH_PARENT);

        mComTextView.setText("完成注册，即表示您同意");
        String str = "《示例应用免责声明》";
        SpannableString s = new SpannableString(str);

        mComTextView.setTextColor(Color.parseColor("#999999"));
        mMasterLayout.addView(mComTextView, mlp2);


        // Same span layout as the first registration page: clickable title, underline and grey
        // colour across the full string.
        s.setSpan(new RegisterPswAgreementSpan(this), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //下划线
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mComTextView.append(s);
        mComTextView.setMovementMethod(LinkMovementMethod.getInstance());//设置链接可以响应点击事件

        titleBar.setOnLeftClickListener(new RegisterPswLeftClickListener(this));
    }

    /**
     * 密码验证页注册接口
     */
    public void register(final Map params) {
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/reg/regfrom", params, new RegisterPswCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 4001:
                Map params = initParams();
                // A null map means validation failed and a toast was already shown, so nothing is
                // sent.
                if (params != null) {
                    register(params);
                }
                break;
        }
    }
}
