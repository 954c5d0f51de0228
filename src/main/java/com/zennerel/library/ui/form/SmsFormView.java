package com.zennerel.library.ui.form;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Mobile and SMS code form: "获取验证码" (id 4000) beside the mobile, the submit button (4001)
 * below the code. Clicks go to the listener set on the form.
 */
public class SmsFormView extends LinearLayout {
	public EditText mobileEdit;
	public EditText codeEdit;
	public TextView submitButton;
	private TextView codeButton;

	public SmsFormView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout mobileRow = FormRows.addRow(this);
		mobileEdit = FormRows.addEdit(mobileRow, "请输入手机号码");
		codeButton = FormRows.addLink(mobileRow, 4000, "获取验证码", Gravity.RIGHT);
		codeEdit = FormRows.addEdit(FormRows.addRow(this), "请输入验证码");
		submitButton = FormRows.addButton(this, 4001, "下一步");
	}

	/** For the mobile and the code. */
	public void setInputType(int type) {
		mobileEdit.setInputType(type);
		codeEdit.setInputType(type);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		codeButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
	}
}
