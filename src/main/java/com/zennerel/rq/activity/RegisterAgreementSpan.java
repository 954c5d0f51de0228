/*
 * When the disclaimer link in the registration form is tapped, opens RQStateActivity over the
 * register screen, which stays open underneath.
 */
package com.zennerel.rq.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerel.statement.RQStateActivity;

// 《免责声明》链接：打开免责声明页
class RegisterAgreementSpan extends ClickableSpan {
    final RQ2_RegisterActivity activity;

    RegisterAgreementSpan(RQ2_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, RQStateActivity.class));
    }
}
