/*
 * Sets isFinish to true and an OK result only when the login activity kept an intent; with a null
 * intent it just finishes and leaves the default result.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.view.View;

// 返回：与返回键一样带 isFinish 结果关闭登录页
class LoginLeftClickListener implements View.OnClickListener {
    final RQ1_LoginActivity activity;

    LoginLeftClickListener(RQ1_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.intent != null) {
            activity.intent.putExtra("isFinish", true);
            activity.setResult(Activity.RESULT_OK, activity.intent);
        }
        activity.finish();
    }
}
