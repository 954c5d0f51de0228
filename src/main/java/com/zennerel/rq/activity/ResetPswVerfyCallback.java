package com.zennerel.rq.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 验证码核对通过：带着手机号和验证码打开设置新密码页
class ResetPswVerfyCallback implements HttpClient.ResponseCallback {
    final RQ2_ResetPswActivity activity;

    ResetPswVerfyCallback(RQ2_ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Map response) {
        if (!"1".equals(String.valueOf(response.get("result")))) {
            Toast.makeText(activity, String.valueOf(response.get("msg")), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, RQ2_ResetPswLastActivity.class);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("code", activity.resetForm.codeEdit.getText().toString());
        activity.startActivity(intent);
        activity.finish();
    }
}
