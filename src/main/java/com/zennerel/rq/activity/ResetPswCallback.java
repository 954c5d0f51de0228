/*
 * Compares the reply's result, as a string, with "1". On a match it toasts success and finishes
 * this last reset step; otherwise it toasts the server's msg and stays open, and a missing msg
 * shows "null".
 */
package com.zennerel.rq.activity;

import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 重置密码的回复：成功后回到登录页用新密码登录
class ResetPswCallback implements HttpClient.ResponseCallback {
    final RQ2_ResetPswLastActivity activity;

    ResetPswCallback(RQ2_ResetPswLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Map response) {
        boolean reset = "1".equals(String.valueOf(response.get("result")));
        Toast.makeText(activity, reset ? "密码重置成功，请用新密码登录" : String.valueOf(response.get("msg")),
                Toast.LENGTH_SHORT).show();
        if (reset)
            activity.finish();
    }
}
