/*
 * First step of setting the pay password: a tip and a six-cell GridPasswordView. When the grid
 * reports its input finished, the entry is kept in password and the activity switches to step two,
 * whose PayPasswordFragment reads it back through the fragment manager by tag "0". passwordLayout
 * is shared by both steps, so each supplies its own tip and grid.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.gridpasswordview.GridPasswordView;
import com.zennerel.library.gridpasswordview.OnPasswordChangedListener;
import com.zennerel.library.util.DensityUtil;

/** Step 1: the new 6-digit pay password; once all six are in, step 2 asks for it again. */
public class SetPasswordFragment extends Fragment implements OnPasswordChangedListener {
	/**
	 * Null until the first full entry; step two compares its own entry against this value.
	 */
	String password;
	GridPasswordView passwordView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		passwordView = new GridPasswordView(getActivity());
		passwordView.setOnPasswordChangedListener(this);
		// The activity must add this fragment with tag "0", because step two looks it up by that
		// tag and casts it.
		return passwordLayout(this, "请设置6位数字支付密码", passwordView);
	}

	/** The tip above the password grid, on the screen's grey. */
	static View passwordLayout(Fragment fragment, String tip, GridPasswordView passwordView) {
		LinearLayout layout = new LinearLayout(fragment.getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.parseColor("#F3F3F6"));
		TextView tipView = new TextView(fragment.getActivity());
		tipView.setText(tip);
		tipView.setTextColor(Color.parseColor("#666666"));
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		tipView.setPadding(0, DensityUtil.dip2px(40), 0, DensityUtil.dip2px(20));
		layout.addView(tipView);
		layout.addView(passwordView, new LinearLayout.LayoutParams(DensityUtil.dip2px(256), DensityUtil.dip2px(40)));
		return layout;
	}

	@Override
	public void onTextChanged(String psw) {
	}

	@Override
	public void onInputFinish(String psw) {
		// Stored before switching, so step two can read it as soon as it shows.
		password = psw;
		((MW2_SetPswMainActivity) getActivity()).showFragment(1);
	}
}
