/*
 * Closes the quick-login activity on any click and sets no result, so its caller sees the default
 * result.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 返回
class QuickLoginLeftClickListener implements View.OnClickListener {
    final RQ2_FastLoginActivity activity;

    QuickLoginLeftClickListener(RQ2_FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
