/*
 * Lets a user log in with a phone number and an SMS code instead of a password. View id 4000 asks
 * the server to text a code to the entered number, but only for an 11-character number. View id
 * 4001 sends the phone, the code, the app code and the request time through login, and
 * QuickLoginCallback handles the reply. The title bar's right button is labelled for password
 * login and is handled by QuickLoginRightClickListener.
 */
package com.zennerel.rq.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.SmsFormView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：快速登录
 */
public class RQ2_FastLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in initView; its mobileEdit and codeEdit are read on every click, so it must exist
     * before any click arrives.
     */
    SmsFormView quickLoginForm;
    private SharedPreferences prefs;
    /**
     * Opens the private accInfo preferences on the first call and reuses the cached instance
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
     * 方法功能：获取短信验证码
     */
    public void getCodeByWeb(String phone) {
        // Sends only appcode and mobile; SmsCodeCallback, bound to this activity, receives the
        // reply.
        Map mValue = new HashMap();
        mValue.put("appcode", AppConfig.appCode);//项目代码
        mValue.put("mobile", phone);//手机
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://android.demo.example/index.php/v1.1.7/Validatecode/smscode", mValue, new SmsCodeCallback(RQ2_FastLoginActivity.this));
    }

    /**
     * Reads both fields at call time and sends the code exactly as typed. requesttime is whole
     * seconds, e.g. 5999 ms gives 5.
     */
    public Map initParams() {
        Map params = new HashMap();
        params.put("appcode", AppConfig.appCode);//项目代码
        params.put("mobile", quickLoginForm.mobileEdit.getText().toString());//手机
        params.put("code", quickLoginForm.codeEdit.getText().toString());//验证码
        long timestamp = System.currentTimeMillis() / 1000;
        params.put("requesttime", timestamp);//时间
        return params;
    }

    public void initView(LinearLayout mMasterLayout) {
        titleBar.initText("快速登录","密码登录");
        quickLoginForm = new SmsFormView(context);
        quickLoginForm.setOnClickListener(this);
        // Forces the phone keyboard for the number, and restyles and relabels the shared form's
        // submit button for this screen.
        quickLoginForm.mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        quickLoginForm.submitButton.setBackgroundResource(R.drawable.bt_g30);
        quickLoginForm.submitButton.setText("快速登录");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 50 dp top margin is converted to pixels by DensityUtil.dip2px.
        params.setMargins(0, DensityUtil.dip2px(50), 0, 0);
        mMasterLayout.addView(quickLoginForm, params);
        titleBar.setOnLeftClickListener(new QuickLoginLeftClickListener(this));
        titleBar.setOnRightClickListener(new QuickLoginRightClickListener(this));
    }
    /**
     * 快速登录
     */
    public void login(final Map params) {
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/reg/quicklogin", params, new QuickLoginCallback(RQ2_FastLoginActivity.this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 4000:
                // Only an 11-character number triggers the SMS request; anything else shows a
                // toast and sends nothing.
                if (quickLoginForm.mobileEdit.getText().toString().length() == 11) {
                    getCodeByWeb(quickLoginForm.mobileEdit.getText().toString());
                } else {
                    Toast.makeText(context, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4001:
                login(initParams());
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
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back only finishes, with no result set, unlike the password login screen; the
                // key still goes to the superclass.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
