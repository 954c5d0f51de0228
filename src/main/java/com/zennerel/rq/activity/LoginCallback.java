package com.zennerel.rq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 登录回复：成功时保存账号、发出登录成功广播并带结果关闭页面，失败时提示服务器的消息
class LoginCallback implements HttpClient.ResponseCallback {
    final Activity activity;
    final SharedPreferences prefs;

    LoginCallback(RQ1_LoginActivity activity) {
        this(activity, activity.getSharedPreferences());
    }

    LoginCallback(Activity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onResponse(Map response) {
        if (!"1".equals(String.valueOf(response.get("result")))) {
            Toast.makeText(activity, String.valueOf(response.get("msg")), Toast.LENGTH_SHORT).show();
            return;
        }
        Map info = (Map) response.get("info");
        prefs.edit().putInt("uid", ((Number) info.get("uid")).intValue())
                .putString("userName", String.valueOf(info.get("nickname")))
                .putString("phone", String.valueOf(info.get("mobile"))).commit();
        LoginResultReceiver.sendLoginSuccessBroadcast(activity, null);
        Intent data = activity.getIntent();
        data.putExtra("isFinish", false);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
