/*
 * Reuses SmsCodeCallback's toast of the code-request reply for the reset-password screen.
 */
package com.zennerel.rq.activity;

// 重置密码验证码的回复
class ResetPswSmsCodeCallback extends SmsCodeCallback {

    ResetPswSmsCodeCallback(RQ2_ResetPswActivity activity) {
        super(activity);
    }
}
