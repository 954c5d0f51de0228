/*
 * The reply handler shared by password, quick and registration logins; the subclasses only supply
 * the activity and its preferences. onInfo stores the account, broadcasts the login and returns
 * the launching intent as an OK result before finishing.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 登录回复：成功时保存账号、发出登录成功广播并带结果关闭页面，失败时提示服务器的消息
class LoginCallback extends ReplyListener {
    final Activity activity;
    final SharedPreferences prefs;

    LoginCallback(RQ1_LoginActivity activity) {
        this(activity, activity.getSharedPreferences());
    }

    LoginCallback(Activity activity, SharedPreferences prefs) {
        super(activity, Toast.LENGTH_SHORT);
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    protected void onInfo(Object value) {
        Map info = (Map) value;
        // uid must arrive as a Number or the cast fails. nickname and mobile go through
        // String.valueOf, so a missing one is stored as "null". commit writes synchronously,
        // before the broadcast.
        prefs.edit().putInt("uid", ((Number) info.get("uid")).intValue())
                .putString("userName", String.valueOf(info.get("nickname")))
                .putString("phone", String.valueOf(info.get("mobile"))).commit();
        LoginResultReceiver.sendLoginSuccessBroadcast(activity, null);
        Intent data = activity.getIntent();
        // This path sets isFinish to false, while the login page's back button sets it to true.
        data.putExtra("isFinish", false);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
