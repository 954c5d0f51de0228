/*
 * Closes the final password-reset step on any click, without sending the new password or setting a
 * result.
 */
package com.zennerel.rq.activity;

import android.view.View;

// 返回
class ResetPswLastLeftClickListener implements View.OnClickListener {
    final RQ2_ResetPswLastActivity activity;

    ResetPswLastLeftClickListener(RQ2_ResetPswLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
