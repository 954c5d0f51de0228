/*
 * Finishes the registration activity with no result, so the login activity that is waiting
 * receives the default result.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 返回
class RegisterLeftClickListener implements View.OnClickListener {
    final RQ2_RegisterActivity activity;

    RegisterLeftClickListener(RQ2_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
