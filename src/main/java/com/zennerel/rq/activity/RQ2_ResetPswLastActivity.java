/*
 * Final step of a password reset: the user enters and confirms a new password, which is posted
 * with the phone number and code received from the previous screen. onCreate reads mobile and code
 * from the intent extras before building the form. A click on view id 4001 calls initParams, and
 * only a non-null map goes through resetPsw to the reset endpoint, with ResetPswCallback receiving
 * the reply.
 */
package com.zennerel.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.PswFormView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：重置密码
 */
public class RQ2_ResetPswLastActivity extends BaseActivity implements View.OnClickListener {

    private PswFormView pswForm;
    Intent intent;

    /**
     * Extras from the launching intent; null when absent.
     */
    private String mobile;
    private String code;

    private SharedPreferences prefs;

    final SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = this.getSharedPreferences("accInfo",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Validates in order. Fewer than 6 characters, e.g. 12345, shows a format toast and returns
     * null; otherwise unequal fields show a mismatch toast and return null. Only when both checks
     * pass, e.g. abc123 typed twice, is the map built.
     */
    public Map initParams() {
        if (pswForm.passwordEdit.getText().toString().length() < 6) {
            CusTomToast.showToast(context, "密码格式不正确", 1500);
            return null;
        }
        if (!pswForm.passwordEdit.getText().toString().equals(pswForm.confirmPasswordEdit.getText().toString())) {
            CusTomToast.showToast(context, "两次输入的密码不一致", 1500);
            return null;
        }
        Map mValue = new HashMap();
        mValue.put("appcode", AppConfig.appCode);
        mValue.put("mobile", mobile);
        // Hashes the confirmation field, which equals the password field once the checks above
        // pass. requesttime is whole seconds.
        mValue.put("psw", MD5Util.getMD5Code(pswForm.confirmPasswordEdit.getText().toString()));
        mValue.put("code", code);
        long timestamp = System.currentTimeMillis() / 1000;
        mValue.put("requesttime", timestamp);//时间
        return mValue;
    }

    public void initView(LinearLayout mMasterLayout) {

        titleBar.initText("重置密码", "");// 标题栏
        titleBar.setOnLeftClickListener(new ResetPswLastLeftClickListener(this));

        pswForm = new PswFormView(context);
        pswForm.setOnClickListener(this);
        pswForm.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswForm.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, DensityUtil.dip2px(50), 0, DensityUtil.dip2px(20));
        mMasterLayout.addView(pswForm, mlp);

    }

    /**
     * 方法：重置密码
     */
    public void resetPsw(final Map params) {
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/pmanage/resetpsw", params, new ResetPswCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 4001:
                Map params = initParams();
                if (params != null) {
                    resetPsw(params);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before initView, so mobile and code are set before any click can reach
        // initParams.
        intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        code = intent.getStringExtra("code");

        initView(contentLayout);
    }

    @Override
    protected void onDestroy() {
        // Clears the inherited context reference before the base teardown.
        context = null;
        super.onDestroy();
    }
}
