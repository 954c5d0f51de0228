package com.zennerel.android.wxapi;

import com.zennerel.client.wx.CommonWxPayRespAty;

/** The screen WeChat opens with a payment's result; it hands the result on and closes. */
public class WXPayEntryActivity extends CommonWxPayRespAty {
}
