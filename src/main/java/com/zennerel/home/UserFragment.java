/*
 * Builds the 我的 tab: a scrolling column with an account block on top and one row per ROWS entry,
 * all sharing a single UserItemClickListener that picks the screen by view id. getUserBaseInfo
 * fills the account from AppConfig and, when logged in, posts for the wallet balance. A login
 * receiver registered in onCreate calls getUserBaseInfo after each login or logout, and onDestroy
 * unregisters it.
 */
package com.zennerel.home;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.widget.StyledTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的: the account (nickname, mobile, wallet balance; the nickname opens its change) and the
 * rows of the user centre, each opening its screen (ids 401..410). Shown again after each
 * login or logout.
 */
public class UserFragment extends Fragment {
	/**
	 * Row i gets id 401 + i, so the order here decides which screen UserItemClickListener opens
	 * for each text.
	 */
	private static final String[] ROWS = { "我的钱包", "优惠劵", "我的套餐", "常用地址", "消息中心", "美容资讯", "意见反馈",
			"关于我们", "设置", "我的关注" };
	StyledTextView nameView;
	StyledTextView phoneView;
	StyledTextView balanceView;
	/**
	 * Kept so that onDestroy can unregister the same receiver.
	 */
	private BroadcastReceiver loginReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginReceiver = LoginResultReceiver.register(getActivity(), new UserLoginListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = HomeViews.page(getActivity());
		root.addView(HomeViews.title(getActivity(), "我的"));
		ScrollView scrollView = new ScrollView(getActivity());
		root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(content);

		UserItemClickListener listener = new UserItemClickListener(this);
		LinearLayout account = new LinearLayout(getActivity());
		account.setOrientation(LinearLayout.VERTICAL);
		account.setBackgroundResource(R.drawable.bg_f04877_3);
		account.setPadding(0, DensityUtil.dip2px(16), 0, DensityUtil.dip2px(16));
		content.addView(account, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		nameView = HomeViews.text(getActivity(), "", 32, "#FFFFFF");
		// Id 400 makes a tap on the nickname open the nickname change.
		nameView.setId(400);
		nameView.setOnClickListener(listener);
		account.addView(nameView);
		phoneView = HomeViews.text(getActivity(), "", 24, "#FFFFFF");
		account.addView(phoneView);
		balanceView = HomeViews.text(getActivity(), "", 24, "#FFFFFF");
		account.addView(balanceView);

		for (int i = 0; i < ROWS.length; i++) {
			StyledTextView row = HomeViews.text(getActivity(), ROWS[i], 28, "#333333");
			row.setId(401 + i);
			row.setBackgroundColor(Color.WHITE);
			row.setOnClickListener(listener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(44));
			// Example: rows 0, 3, 6 and 9 get a 10dp gap and the rest 1px, so the rows sit in
			// groups of three with thin lines between them.
			params.topMargin = i % 3 == 0 ? DensityUtil.dip2px(10) : 1;
			content.addView(row, params);
		}
		getUserBaseInfo();
		return root;
	}

	/** Shows the account held after login and asks for its wallet balance. */
	public void getUserBaseInfo() {
		// The login receiver can call this before onCreateView; without views there is nothing to
		// fill, and no request is sent.
		if (nameView == null)
			return;
		// A stored user id above 0 counts as logged in.
		boolean login = AppConfig.getUserId(getActivity()) > 0;
		nameView.setText(login ? AppConfig.getAccount(getActivity()).getString("userName", "") : "未登录");
		phoneView.setText(login ? AppConfig.getAccount(getActivity()).getString("phone", "") : "");
		// The previous balance is cleared first, so a logged-out account shows none.
		balanceView.setText("");
		if (!login)
			return;
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/Wallet/balance", params,
				new BalanceCallback(this));
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreate.
		getActivity().unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
