/*
 * Opens the screen for a tapped view on the 我的 page, choosing the activity by the view's id and
 * starting it from the fragment. Every branch builds a plain intent with no extras.
 */
package com.zennerel.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerel.mc.M1_AboutOursActivity;
import com.zennerel.mc.M1_AddrMangeActivity;
import com.zennerel.mc.M1_BeautiInfoActivity;
import com.zennerel.mc.M1_CuponActivity;
import com.zennerel.mc.M1_FeedBackActivity;
import com.zennerel.mc.M1_MsgCenterActivity;
import com.zennerel.mc.M1_MyFollowActivity;
import com.zennerel.mc.M1_SetActivity;
import com.zennerel.mc.M2_MotifyNameActivity;
import com.zennerel.mc.MW1_WalletMainActivity;
import com.zennerel.pack.P1_PackListActivity;

// "我的"页面：昵称和各行打开对应页面
class UserItemClickListener implements View.OnClickListener {
	final UserFragment fragment;

	UserItemClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Context context = fragment.getActivity();
		Intent intent;
		// Ids follow UserFragment: 400 is the nickname and 401 to 410 are the ROWS in order, so
		// 401 is 我的钱包 and 410 is 我的关注.
		switch (v.getId()) {
		case 400: intent = new Intent(context, M2_MotifyNameActivity.class); break;
		case 401: intent = new Intent(context, MW1_WalletMainActivity.class); break;
		case 402: intent = new Intent(context, M1_CuponActivity.class); break;
		case 403: intent = new Intent(context, P1_PackListActivity.class); break;
		case 404: intent = new Intent(context, M1_AddrMangeActivity.class); break;
		case 405: intent = new Intent(context, M1_MsgCenterActivity.class); break;
		case 406: intent = new Intent(context, M1_BeautiInfoActivity.class); break;
		case 407: intent = new Intent(context, M1_FeedBackActivity.class); break;
		case 408: intent = new Intent(context, M1_AboutOursActivity.class); break;
		case 410: intent = new Intent(context, M1_MyFollowActivity.class); break;
		// Id 409 (设置) has no case of its own and lands here, as does any id not listed.
		default: intent = new Intent(context, M1_SetActivity.class); break;
		}
		fragment.startActivity(intent);
	}
}
