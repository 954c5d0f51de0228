/*
 * Second step of setting the wallet pay password: the user retypes the six digits, and on the last
 * digit the entry is compared with the one stored by the first-step fragment. A mismatch clears
 * both grids and goes back to step one; a match sends the MD5 hash of the password with the user
 * id to the server, and SetPayPswCallback closes the screen on success.
 */
package com.zennerel.mc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.gridpasswordview.GridPasswordView;
import com.zennerel.library.gridpasswordview.OnPasswordChangedListener;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Step 2: the pay password again. When it matches step 1 (the fragment tagged "0") it is saved as
 * the wallet's pay password; otherwise both steps start over.
 */
public class PayPasswordFragment extends Fragment implements OnPasswordChangedListener {
	GridPasswordView passwordView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		passwordView = new GridPasswordView(getActivity());
		passwordView.setOnPasswordChangedListener(this);
		// Uses the same layout helper as step one, so both steps look alike.
		return SetPasswordFragment.passwordLayout(this, "请再次输入支付密码", passwordView);
	}

	@Override
	public void onTextChanged(String psw) {
	}

	@Override
	public void onInputFinish(String psw) {
		// Step one must be registered under tag "0"; its password field holds the first entry.
		SetPasswordFragment first = (SetPasswordFragment) getFragmentManager().findFragmentByTag("0");
		// E.g. 123456 then 123465 differ, so both grids are emptied and step one is shown again.
		if (!psw.equals(first.password)) {
			CusTomToast.showToast(getActivity(), "两次输入的密码不一致，请重新设置", 1000);
			passwordView.clearPassword();
			first.passwordView.clearPassword();
			((MW2_SetPswMainActivity) getActivity()).showFragment(0);
			return;
		}
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("appcode", AppConfig.appCode);
		// Only the MD5 hash is sent, not the typed digits.
		params.put("paypsw", MD5Util.getMD5Code(psw));
		new HttpClient().requestResponseByMap(getActivity(), HttpClient.POST,
				"https://android.api.example/index.php/v1.1.7/Wallet/setpaypsw", params, new SetPayPswCallback(this));
	}
}
