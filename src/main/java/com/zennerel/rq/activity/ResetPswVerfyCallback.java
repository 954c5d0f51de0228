/*
 * When the server accepts the entered code, opens the new-password screen with the activity's
 * mobile number and the code from its form, then closes the reset screen.
 */
package com.zennerel.rq.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

// 验证码核对通过：带着手机号和验证码打开设置新密码页
class ResetPswVerfyCallback extends ReplyListener {
    final RQ2_ResetPswActivity activity;

    ResetPswVerfyCallback(RQ2_ResetPswActivity activity) {
        super(activity, Toast.LENGTH_SHORT);
        this.activity = activity;
    }

    @Override
    protected void onInfo(Object info) {
        Intent intent = new Intent(activity, RQ2_ResetPswLastActivity.class);
        intent.putExtra("mobile", activity.mobile);
        // The code is read from the edit box when the reply arrives, so it is whatever the field
        // holds at that moment.
        intent.putExtra("code", activity.resetForm.codeEdit.getText().toString());
        activity.startActivity(intent);
        // Finishing takes the code screen off the back stack, so going back from the new-password
        // screen does not return here.
        activity.finish();
    }
}
