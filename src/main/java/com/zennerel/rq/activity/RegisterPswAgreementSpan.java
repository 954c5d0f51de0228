/*
 * Opens RQStateActivity when the disclaimer link on the set-password screen is tapped; the
 * password screen is not finished and stays underneath.
 */
package com.zennerel.rq.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerel.statement.RQStateActivity;

// 《免责声明》链接：打开免责声明页
class RegisterPswAgreementSpan extends ClickableSpan {
    final RQ2_RegisterPswActivity activity;

    RegisterPswAgreementSpan(RQ2_RegisterPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, RQStateActivity.class));
    }
}
