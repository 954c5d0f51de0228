/*
 * Supplies a loading dialog built from a layout resource. The static factory returns a plain
 * Dialog, not an instance of this class, carrying the given message; the constructor only passes
 * the context on.
 */
package com.zennerel.library.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.WidgetIds;
import com.zennerel.library.LayoutIds;
import com.zennerel.library.StyleIds;

/**
 * 自定义等待框
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	/**
	 * 得到自定义的progressDialog
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		// The layout is inflated with no parent. Its dialog_view LinearLayout then becomes the
		// dialog's content, filling the window under the custom style.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(LayoutIds.loading_dialog_cus, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(WidgetIds.dialog_view);// 加载布局
		TextView tipTextView = (TextView) v.findViewById(WidgetIds.tipTextView1);// 提示文字
		tipTextView.setText(msg);// 设置加载信息

		// The returned dialog is not shown here; the caller must call show and later dismiss it.
		Dialog loadingDialog = new Dialog(context, StyleIds.cus_loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
}
