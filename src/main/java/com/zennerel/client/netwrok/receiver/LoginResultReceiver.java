/*
 * Turns four login-related broadcast actions into calls on a single listener. register creates a
 * receiver for those actions and registers it as not exported, so only broadcasts from this app
 * are delivered. It returns the receiver so the caller can unregister it later. The static send
 * helpers build an intent carrying just the action and optional extras. On receipt, only success
 * and logout reach the listener, while cancel and failure are matched and ignored.
 */
package com.zennerel.client.netwrok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zennerel.client.netwrok.listener.LoginResultListener;

/**
 * 广播接收器
 */
public class LoginResultReceiver extends BroadcastReceiver {

    private LoginResultListener listener;

    public LoginResultReceiver(LoginResultListener listener) {
        this.listener = listener;
    }


    public static BroadcastReceiver register(Context context, LoginResultListener listener) {
        LoginResultReceiver receiver = new LoginResultReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zennerel.android.action.loginSuccess");
        filter.addAction("com.zennerel.android.action.loginCancel");
        filter.addAction("com.zennerel.android.action.loginFailure");
        filter.addAction("com.zennerel.android.action.logout");
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    /**
     * A null bundle sends the intent without extras.
     */
    public static void sendBroadcast(Context context, String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.sendBroadcast(intent);
    }


    public static void sendLogoutBroadcast(Context context, Bundle bundle) {
        sendBroadcast(context, "com.zennerel.android.action.logout", bundle);
    }

    public static void sendLoginSuccessBroadcast(Context context, Bundle bundle) {
        sendBroadcast(context, "com.zennerel.android.action.loginSuccess", bundle);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped here, and a null listener is tolerated by the check in each
        // branch.
        if (intent == null) {
            return;
        }

        if ("com.zennerel.android.action.loginSuccess".equals(intent.getAction())) {
            if (listener != null) {
                listener.onLoginSuccess(intent);
            }
        } else if ("com.zennerel.android.action.loginCancel".equals(intent.getAction())) {

        } else if ("com.zennerel.android.action.loginFailure".equals(intent.getAction())) {

        } else if ("com.zennerel.android.action.logout".equals(intent.getAction())) {
            if (listener != null) {
                listener.onLogout(intent);
            }
        }
    }
}
