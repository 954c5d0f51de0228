/*
 * Shows a phone-and-password login form and posts the credentials to the login endpoint. onCreate
 * keeps the launching intent and builds the form with initView. A click on view id 4001 runs
 * verfyParams, and only when that passes does it send the map from initParams through login, whose
 * reply goes to LoginCallback. Ids 4002 and 4003 open the reset-password and fast-login screens.
 * Pressing back returns the kept intent with isFinish set, and a RESULT_OK delivered to
 * onActivityResult closes this screen as well.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.android.jpush.BasePushActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.LoginFormView;
import com.zennerel.library.util.HttpClient;
import com.zennerel.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class RQ1_LoginActivity extends BasePushActivity implements View.OnClickListener {

    private LoginFormView loginForm;
    private SharedPreferences prefs;

    /**
     * Intent that started this activity, set in onCreate; onKeyDown hands it back as result data.
     */
    Intent intent = null;

    /**
     * Opens the private accInfo preferences on the first call and returns the cached instance on
     * later calls.
     */
    final SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = this.getSharedPreferences("accInfo",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Builds the login request. The password is sent only as its MD5 hash, and requesttime is
     * whole seconds, e.g. 1234567 ms becomes 1234. Any exception while reading the form makes the
     * method return null rather than a partial map.
     */
    public Map initParams() {

        Map params = new HashMap();
        try {
            params.put("mobile", loginForm.mobileEdit.getText().toString());//手机
            params.put("psw", MD5Util.getMD5Code(loginForm.passwordEdit.getText()
                    .toString()));//密码
            params.put("appcode", AppConfig.appCode);//项目代码
            long timestamp = System.currentTimeMillis() / 1000;
            params.put("requesttime", timestamp);//时间
        } catch (Exception e) {
            params = null;
        }

        return params;
    }

    /**
     * Called from onCreate after super.onCreate. The form fills the whole content layout, and the
     * right title button, labelled for registration, gets its own listener.
     */
    public void initView(LinearLayout mMasterLayout) {
        titleBar.initText("登录", "注册");// 标题栏
        loginForm = new LoginFormView(context);
        loginForm.setOnClickListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMasterLayout.addView(loginForm, params);
        loginForm.setInputType();
        titleBar.setOnLeftClickListener(new LoginLeftClickListener(this));
        titleBar
                .setOnRightClickListener(new LoginRightClickListener(this));
    }

    public void login(final Map params) {
        new HttpClient().requestResponseByMap(context,
                HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/reg/login", params,
                new LoginCallback(this));
    }

    /**
     * Closes this screen whenever RESULT_OK arrives, whatever the request code; any other result
     * code only reaches the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case 4001:// 登陆
                // The request is sent only when both field checks pass; on failure verfyParams has
                // already shown a toast.
                if (verfyParams()) {
                    login(initParams());
                }
                break;
            case 4002:
                startActivity(new Intent(context, RQ2_ResetPswActivity.class));
                break;
            case 4003:
                //快速登陆
                startActivity(new Intent(context, RQ2_FastLoginActivity.class));
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initView(contentLayout);
    }

    @Override
    protected void onDestroy() {
        // Drops the inherited context reference before the base teardown runs.
        context = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back stores isFinish=true with RESULT_OK in the launching intent so the caller can
            // react, then finishes. The key is still passed to the superclass afterwards.
            case KeyEvent.KEYCODE_BACK:
                if (intent != null) {
                    intent.putExtra("isFinish", true);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the phone number first and reports only the first failure. Any length other than
     * exactly 11 characters fails, e.g. 10 digits. Otherwise a password shorter than 6 characters
     * fails. Lengths count the raw text, so spaces count too.
     */
    public boolean verfyParams() {

        boolean result = true;

        if (loginForm.mobileEdit.getText().toString().length() != 11) {
            Toast.makeText(context, "请输入11位的手机号码",
                    Toast.LENGTH_SHORT).show();
            result = false;
        } else if (loginForm.passwordEdit.getText().toString().length() < 6) {
            Toast.makeText(context, "请输入至少6位的密码",
                    Toast.LENGTH_SHORT).show();
            result = false;
        }

        return result;

    }

}
