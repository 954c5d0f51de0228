/*
 * Shows a short toast for a code-request reply: a fixed sent message when result is 1, otherwise
 * the server's msg text.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 验证码请求的回复：提示已发送，或提示服务器的消息
class SmsCodeCallback implements HttpClient.ResponseCallback {
    final Activity activity;

    SmsCodeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Map response) {
        // String.valueOf makes a numeric 1 and the string "1" both count as sent; a missing result
        // becomes "null" and counts as not sent.
        boolean sent = "1".equals(String.valueOf(response.get("result")));
        Toast.makeText(activity, sent ? "验证码已发送" : String.valueOf(response.get("msg")),
                Toast.LENGTH_SHORT).show();
    }
}
