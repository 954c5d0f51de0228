/*
 * Builds a vertical form of two password fields and a submit button through FormRows; callers read
 * the entered text straight from the two public fields.
 */
package com.zennerel.library.ui.form;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** New password and its repetition, with the submit button (id 4001). */
public class PswFormView extends LinearLayout {
	public EditText passwordEdit;
	public EditText confirmPasswordEdit;
	private TextView submitButton;

	public PswFormView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		passwordEdit = FormRows.addEdit(FormRows.addRow(this), "请设置6位以上的密码");
		confirmPasswordEdit = FormRows.addEdit(FormRows.addRow(this), "请再次输入密码");
		submitButton = FormRows.addButton(this, 4001, "完成");
	}

	/**
	 * Routes the form's click listener only to the submit button, so the listener sees just clicks
	 * on id 4001.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		submitButton.setOnClickListener(listener);
	}
}
