package com.zennerel.rq.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 验证码核对通过：带着手机号和验证码打开设置密码页，注册的结果交给打开注册页的登录页
class RegisterVerfyCallback implements HttpClient.ResponseCallback {
    final RQ2_RegisterActivity activity;

    RegisterVerfyCallback(RQ2_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Map response) {
        if (!"1".equals(String.valueOf(response.get("result")))) {
            Toast.makeText(activity, String.valueOf(response.get("msg")), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, RQ2_RegisterPswActivity.class);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("code", activity.registerForm.codeEdit.getText().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
