/*
 * Applies LoginCallback's handling with the set-password activity and its shared preferences.
 */
package com.zennerel.rq.activity;

// 注册的回复：新账号即登录，与密码登录一样保存账号并关闭页面
class RegisterPswCallback extends LoginCallback {

    RegisterPswCallback(RQ2_RegisterPswActivity activity) {
        super(activity, activity.getSharedPreferences());
    }
}
