package com.zennerel.library.ui.form;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * Password login form: mobile and password, the login button (id 4001) and the links to reset
 * the password (4002) and to log in by SMS (4003). Clicks go to the listener set on the form.
 */
public class LoginFormView extends LinearLayout {
	public EditText mobileEdit;
	public EditText passwordEdit;
	private TextView[] buttons;

	public LoginFormView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mobileEdit = FormRows.addEdit(FormRows.addRow(this), "请输入手机号码");
		passwordEdit = FormRows.addEdit(FormRows.addRow(this), "请输入密码");
		TextView login = FormRows.addButton(this, 4001, "登录");
		LinearLayout links = new LinearLayout(context);
		links.setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
		addView(links, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
		buttons = new TextView[] { login, FormRows.addLink(links, 4002, "忘记密码？", Gravity.LEFT),
				FormRows.addLink(links, 4003, "短信快速登录", Gravity.RIGHT) };
	}

	/** The mobile takes digits, the password is hidden. */
	public void setInputType() {
		mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		for (TextView button : buttons)
			button.setOnClickListener(listener);
	}
}
