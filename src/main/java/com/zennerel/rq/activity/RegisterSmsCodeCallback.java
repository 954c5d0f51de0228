/*
 * Adds nothing to SmsCodeCallback; it only ties it to the registration activity.
 */
package com.zennerel.rq.activity;

// 注册验证码的回复：已注册的手机号由服务器拒绝并提示
class RegisterSmsCodeCallback extends SmsCodeCallback {

    RegisterSmsCodeCallback(RQ2_RegisterActivity activity) {
        super(activity);
    }
}
