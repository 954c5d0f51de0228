/*
 * Carries WeChat pay results from the response Activity to waiting code through a broadcast.
 * sendResp packs the error code and string with a process-wide random token into an Intent limited
 * to this app's package. register attaches a new receiver holding a PayResultListener, and
 * onReceive checks the action and token before calling that listener. Each register should be
 * paired with unregister on the same context.
 */
package com.zennerel.client.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennerel.baselib.utils.pay.PayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.security.SecureRandom;

/**
 * description: 微信支付结果接收器
 */

public class WxPayRespReceiver extends BroadcastReceiver {
    private final static String ACTION_WX_RESP = "com.zennerel.android.action.wxResp";
    private final static String EXTRA_RESP_TOKEN = "respToken";
    /**
     * Generated once when the class loads, so only broadcasts sent from this same process carry a
     * matching token.
     */
    private final static String RESP_TOKEN = newRespToken();

    private PayHelper.PayResultListener wxPayCallback;

    /**
     * A receiver made this way has no callback, so it drops every result.
     */
    public WxPayRespReceiver() {
    }

    public WxPayRespReceiver(PayHelper.PayResultListener callback) {
        wxPayCallback = callback;
    }

    private static String newRespToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives 0–255, so each of the 16 bytes becomes exactly two hex digits, e.g.
            // byte -1 becomes ff, giving a 32-character token.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 发送微信支付结果
     *
     * @param baseResp 微信支付结果
     */
    public static void sendResp(Context context, BaseResp baseResp) {
        Intent intent = new Intent(ACTION_WX_RESP);
        // setPackage restricts delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_RESP_TOKEN, RESP_TOKEN);
        intent.putExtra("respCode", baseResp.errCode);
        intent.putExtra("respStr", baseResp.errStr);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播接收者
     *
     * @param context  上下文
     * @param callback 支付回调
     * @return 广播接收器
     */
    public static WxPayRespReceiver register(Context context, PayHelper.PayResultListener callback) {
        WxPayRespReceiver wxRespReceiver = new WxPayRespReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WX_RESP);
        context.registerReceiver(wxRespReceiver, filter);
        return wxRespReceiver;
    }

    /**
     * 反注册广播接收者
     *
     * @param context  上下文
     * @param receiver 广播接收器
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        // A null context or receiver is skipped; unregistering the same receiver twice still
        // throws from Android.
        if (context != null && null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_WX_RESP.equals(intent.getAction())) {
            return;
        }
        // Intents without the token, or carrying one from another process, are dropped.
        if (!RESP_TOKEN.equals(intent.getStringExtra(EXTRA_RESP_TOKEN))) {
            return;
        }
        //获取响应结果
        int respCode = intent.getIntExtra("respCode", -3);
        // respStr may be null when absent, and a missing respCode reads as -3, which ends in
        // onPayError.
        String respStr = intent.getStringExtra("respStr");
        // 其余错误码统一按支付失败处理
        if (respCode == BaseResp.ErrCode.ERR_OK) {
            if (null != wxPayCallback) {
                wxPayCallback.onPaySuccess();
            }
        } else if (respCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (null != wxPayCallback) {
                wxPayCallback.onPayCancel();
            }
        } else {
            if (null != wxPayCallback) {
                wxPayCallback.onPayError(respCode, respStr);
            }
        }
    }
}
