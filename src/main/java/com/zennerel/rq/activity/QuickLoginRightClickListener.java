/*
 * Also just finishes the quick-login activity; whatever lies beneath it in the back stack shows
 * next.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 密码登录：回到下面的密码登录页
class QuickLoginRightClickListener implements View.OnClickListener {
    final RQ2_FastLoginActivity activity;

    QuickLoginRightClickListener(RQ2_FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
