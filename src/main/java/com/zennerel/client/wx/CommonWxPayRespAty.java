/*
 * Activity that forwards each WeChat response as an app-internal broadcast and then closes itself.
 * Its onResp replaces the base dispatch, so the empty pay and listener methods here are not
 * reached from responses; results are handled wherever a WxPayRespReceiver is registered.
 */
package com.zennerel.client.wx;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennerel.android.R;
import com.zennerel.client.bean.BaseEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * description: 微信支付结果接收页面
 */
public abstract class CommonWxPayRespAty extends BaseWxPayRespAty {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // handleIntent runs inside super.onCreate, so onResp and finish can happen before the
        // layout and views are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        initViews();
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPayError(int code, String errStr) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 将响应结果以广播发出
        WxPayRespReceiver.sendResp(this, baseResp);
        finish();
    }

    @Override
    public void onEntityResult(BaseEntity baseEntity, int what) {
    }

    @Override
    public void onError(int what, String errString) {
    }

    @Override
    public void onEntityLoaded(BaseEntity baseEntity) {
    }

    @Override
    public void onMessage(String msgString) {
    }
}
