/*
 * Static helpers that each make one form view, style it, add it to the given layout and return it.
 * A row is a 48dp horizontal strip with a bottom line; addEdit fills the row's free width,
 * addButton puts a full-width 40dp button below, and addLink puts a pink link into a row. Views
 * appear in the order the caller adds them.
 */
package com.zennerel.library.ui.form;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

// 表单的白色输入行、输入框和按钮
class FormRows {

	static LinearLayout addRow(LinearLayout form) {
		LinearLayout row = new LinearLayout(form.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundResource(DrawableIds.bottom_line_e1e1e1);
		row.setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
		form.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		return row;
	}

	static EditText addEdit(LinearLayout row, String hint) {
		EditText edit = new EditText(row.getContext());
		edit.setBackgroundColor(Color.TRANSPARENT);
		edit.setSingleLine();
		edit.setHint(hint);
		edit.setTextColor(Color.parseColor("#333333"));
		edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		// Width 0 with weight 1 lets the edit take whatever the row's other children leave.
		row.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		return edit;
	}

	static TextView addButton(LinearLayout form, int id, String text) {
		ComTextView button = new ComTextView(form.getContext());
		// The id lets one click listener tell the buttons apart.
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(30));
		button.setBackgroundResource(DrawableIds.bt_r30);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		// The 25dp top margin sets the button apart from the last input row.
		params.setMargins(DensityUtil.dip2px(15), DensityUtil.dip2px(25), DensityUtil.dip2px(15), 0);
		form.addView(button, params);
		return button;
	}

	/** A pink text link, for a row of links or beside an input. */
	static TextView addLink(LinearLayout row, int id, String text, int gravity) {
		ComTextView link = new ComTextView(row.getContext());
		link.setId(id);
		link.setText(text);
		link.setGravity(gravity | Gravity.CENTER_VERTICAL);
		link.setTextColor(Color.parseColor("#F04877"));
		link.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		// A RIGHT link gets weight 0 and keeps its own width; any other gravity gets weight 1 and
		// takes the free space, pushing a following RIGHT link to the row's end.
		row.addView(link, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, gravity == Gravity.RIGHT ? 0 : 1));
		return link;
	}
}
