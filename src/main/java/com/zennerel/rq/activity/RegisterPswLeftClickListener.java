/*
 * Finishes the set-password activity on any click, with no result and no request to the server.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 返回
class RegisterPswLeftClickListener implements View.OnClickListener {
    final RQ2_RegisterPswActivity activity;

    RegisterPswLeftClickListener(RQ2_RegisterPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
