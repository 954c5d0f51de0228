/*
 * Passes the verified mobile number and the code currently typed into the form to the set-password
 * screen. It then closes itself, so going back skips the code step.
 */
package com.zennerel.rq.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

// 验证码核对通过：带着手机号和验证码打开设置密码页，注册的结果交给打开注册页的登录页
class RegisterVerfyCallback extends ReplyListener {
    final RQ2_RegisterActivity activity;

    RegisterVerfyCallback(RQ2_RegisterActivity activity) {
        super(activity, Toast.LENGTH_SHORT);
        this.activity = activity;
    }

    @Override
    protected void onInfo(Object info) {
        Intent intent = new Intent(activity, RQ2_RegisterPswActivity.class);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("code", activity.registerForm.codeEdit.getText().toString());
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new one, so the
        // result reaches the activity that started registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
