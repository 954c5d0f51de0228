/*
 * Receiver that returns early on a null intent and matches the login-exception action, but does
 * nothing when it matches.
 */
package com.zennerel.client.netwrok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态广播接收器
 */
public class LoginStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        if ("com.zennerel.android.action.loginException".equals(intent.getAction())) {
        }
    }
}
