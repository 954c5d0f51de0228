/*
 * Receives WeChat SDK callbacks in an Activity and turns pay responses into three abstract
 * outcomes. onCreate builds the IWXAPI and hands the launching Intent to handleIntent with this
 * Activity as handler, and onNewIntent does the same for later Intents, so onResp runs for each
 * delivered response. onResp sorts pay-type responses by error code into onPaySuccess, onPayCancel
 * or onPayError, which subclasses implement.
 */
package com.zennerel.client.wx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennerel.client.mvp.ui.aty.base.BaseTitleAty;
import com.zennerel.client.mvp.ui.c.DataListener;
import com.zennerel.client.mvp.ui.c.ErrorListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * description: 抽象封装微信支付结果的交互接口
 */

public abstract class BaseWxPayRespAty extends BaseTitleAty
        implements DataListener, ErrorListener, IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest Intent rather than the one that first
        // created the Activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信支付
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int respCode = resp.errCode;
            String respStr = resp.errStr;
            // Only ERR_OK and ERR_USER_CANCEL get their own callbacks; every other code, with its
            // errStr, goes to onPayError, and responses of non-pay types reach none of the three.
            if (respCode == BaseResp.ErrCode.ERR_OK) {
                onPaySuccess();
            } else if (respCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onPayCancel();
            } else {
                onPayError(respCode, respStr);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 支付成功、用户取消、支付失败三个回调接口
    public abstract void onPaySuccess();

    public abstract void onPayCancel();

    public abstract void onPayError(int code, String errStr);

}
