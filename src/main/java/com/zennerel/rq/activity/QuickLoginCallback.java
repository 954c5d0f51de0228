/*
 * Reuses LoginCallback unchanged, storing the account in the quick-login activity's preferences.
 */
package com.zennerel.rq.activity;

// 快速登录的回复：与密码登录一样保存账号并关闭页面
class QuickLoginCallback extends LoginCallback {

    QuickLoginCallback(RQ2_FastLoginActivity activity) {
        super(activity, activity.getSharedPreferences());
    }
}
