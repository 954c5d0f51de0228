/*
 * Closes the password-reset activity on any click, setting no result and sending nothing.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 返回
class ResetPswLeftClickListener implements View.OnClickListener {
    final RQ2_ResetPswActivity activity;

    ResetPswLeftClickListener(RQ2_ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
