/*
 * First registration step: the user enters a phone number, asks for an SMS code and then submits
 * that code for checking. getCodeByWeb records the number in the mobile field and posts it to the
 * registration check endpoint. A later submit sends appcode, the typed code and that recorded
 * number through verfyCodeByWeb, and RegisterVerfyCallback receives the reply. Below the form a
 * notice line ends with an underlined, tappable agreement title handled by RegisterAgreementSpan.
 */
package com.zennerel.rq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennerel.android.jpush.BasePushActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.SmsFormView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     注册第一页
 * </p>
 */
public class RQ2_RegisterActivity extends BasePushActivity implements View.OnClickListener{
    /**
     * Number the last code was requested for. It is set only in getCodeByWeb, so it stays null
     * until a code has been requested and does not follow later edits to the phone field.
     */
    String mobile;
    SmsFormView registerForm;

    /**
     * 方法：获取短信验证码
     */
    public void getCodeByWeb(String mobile){
        Map params = new HashMap();
        params.put("appcode", AppConfig.appCode);
        this.mobile=mobile;
        params.put("mobile",mobile);
        // RegisterSmsCodeCallback receives the reply. This request goes to the registration check
        // endpoint, not to the plain SMS endpoint the other screens use.
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "http://android.demo.example/index.php/v1.1.7/Reg/regcheck", params, new RegisterSmsCodeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title flag is requested before super.onCreate and before initView adds any views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView(contentLayout);
    }

    public void initView(LinearLayout mMasterLayout) {

        titleBar.initText("注册","");// 标题栏
        registerForm = new SmsFormView(context);
        registerForm.setOnClickListener(this);
        registerForm.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams mlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, DensityUtil.dip2px(50), 0, DensityUtil.dip2px(20));
        mMasterLayout.addView(registerForm, mlp);

        ComTextView mComTextView=new ComTextView(context);
        mComTextView.setGravity(Gravity.CENTER);
        // Text size is given in pixels, using the value computed by DensityUtil.px2sp(20).
        mComTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(20));
        LinearLayout.LayoutParams mlp2=new LinearLayout.LayoutParams(DensityUtil.dip2px1(300), LinearLayout.LayoutParams.MATCH_PARENT);

        // The plain prefix is set first; append later adds the styled agreement title after it.
        mComTextView.setText("完成注册，即表示您同意");
        String str = "《示例应用免责声明》";
        SpannableString s = new SpannableString(str);

        mComTextView.setTextColor(Color.parseColor("#999999"));
        mMasterLayout.addView(mComTextView, mlp2);


        // Three spans cover the whole title string: the clickable span, an underline and a grey
        // colour. Without the LinkMovementMethod set below, taps would not reach the clickable
        // span.
        s.setSpan(new RegisterAgreementSpan(this), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mComTextView.append(s);
        //设置链接可以响应点击事件
        mComTextView.setMovementMethod(LinkMovementMethod.getInstance());

        titleBar.setOnLeftClickListener(new RegisterLeftClickListener(this));
    }

    /**
     * 方法：验证手机号验证码是否正确
     */
    public void verfyCodeByWeb(final Map params){
        new HttpClient().requestResponseByMap(context, HttpClient.POST, "https://android.demo.example/index.php/v1.1.7/Reg/codecheck", params, new RegisterVerfyCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 4000:
                if (registerForm.mobileEdit.getText().toString().length() == 11) {
                    getCodeByWeb(registerForm.mobileEdit.getText().toString());
                } else {
                    Toast.makeText(context, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4001:
                // Any non-empty code is accepted here; the server decides whether it matches.
                if (registerForm.codeEdit.getText().toString().length() > 0) {
                    Map params = new HashMap();
                    params.put("appcode", AppConfig.appCode);
                    params.put("code", registerForm.codeEdit.getText().toString());
                    // Sends the number recorded by getCodeByWeb, not the current text of the phone
                    // field.
                    params.put("mobile", mobile);
                    verfyCodeByWeb(params);
                } else {
                    CusTomToast.showToast(context, "请输入正确的验证码", 1500);
                }
                break;
        }
    }
}
