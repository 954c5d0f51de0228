/*
 * Starts registration from the login page's context with request code 1, so its outcome returns to
 * the login activity's onActivityResult.
 */
package com.zennerel.rq.activity;

import android.content.Intent;
import android.view.View;

// 注册：注册成功的结果回到登录页，登录页随之关闭
class LoginRightClickListener implements View.OnClickListener {
    final RQ1_LoginActivity activity;

    LoginRightClickListener(RQ1_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity.context, RQ2_RegisterActivity.class), 1);
    }
}
