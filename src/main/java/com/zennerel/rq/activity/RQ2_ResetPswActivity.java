/*
 * First step of a password reset: an SMS code is requested for an 11-character phone number, and
 * the typed code is then checked on the server. getCodeByWeb records the number and posts it to
 * the SMS code endpoint, with ResetPswSmsCodeCallback handling the reply. A submit with a
 * non-empty code sends appcode, the code and the recorded number through verfyCodeByWeb, and
 * ResetPswVerfyCallback receives the answer. The check uses the same code-check endpoint as
 * registration.
 */
package com.zennerel.rq.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.SmsFormView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：重置密码
 */
public class RQ2_ResetPswActivity extends BaseActivity implements View.OnClickListener {

    SmsFormView resetForm;
    /**
     * Recorded in getCodeByWeb; null until a code has been requested, and unchanged by later edits
     * to the phone field.
     */
    String mobile;
    private String code = "";

    /**
     * 方法：获取短信验证码
     */
    public void getCodeByWeb(String mobile) {
        Map params = new HashMap();
        params.put("appcode", AppConfig.appCode);
        this.mobile = mobile;
        params.put("mobile", mobile);
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://android.demo.example/index.php/v1.1.7/Validatecode/smscode", params, new ResetPswSmsCodeCallback(this));
    }

    public void initView(LinearLayout mMasterLayout) {

        titleBar.initText("重置密码", "");// 标题栏
        titleBar.setOnLeftClickListener(new ResetPswLeftClickListener(this));

        resetForm = new SmsFormView(context);
        resetForm.setOnClickListener(this);
        // Uses a numeric keyboard for the form's inputs.
        resetForm.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, DensityUtil.dip2px(50), 0, DensityUtil.dip2px(20));
        mMasterLayout.addView(resetForm, mlp);

    }

    /**
     * 方法：验证手机号验证码是否正确
     */
    public void verfyCodeByWeb(final Map params) {

        new HttpClient().requestResponseByMap(context, HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/Reg/codecheck", params, new ResetPswVerfyCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 4000:
                // Only an 11-character number triggers the SMS request; anything else shows a
                // toast.
                if (resetForm.mobileEdit.getText().toString().length() == 11) {
                    getCodeByWeb(resetForm.mobileEdit.getText().toString());
                } else {
                    Toast.makeText(context, "请填写正确手机号码",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 4001:
                // Only emptiness is checked here; matching the code is left to the server.
                if (resetForm.codeEdit.getText().toString().length() > 0) {
                    Map params = new HashMap();
                    params.put("appcode", AppConfig.appCode);
                    params.put("code", resetForm.codeEdit.getText().toString());
                    // Sends the recorded number, which can differ from what the phone field now
                    // shows.
                    params.put("mobile", mobile);
                    verfyCodeByWeb(params);
                } else {
                    CusTomToast.showToast(context,
                            "请输入正确的验证码", 1500);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(contentLayout);
    }

    @Override
    protected void onDestroy() {
        // Drops the inherited context reference before the base teardown runs.
        context = null;
        super.onDestroy();
    }

}
