/*
 * Links the checkable title to the address screen: the back arrow finishes the screen, and a tab
 * index goes to changeFragment with null as its second argument.
 */
package com.zennerel.appoion;

import com.zennerel.appoion.view.CheckableTitleView;

// 标题：返回键关闭页面，两个标签切换美容院列表和地址搜索
class TitleCheckedListener implements CheckableTitleView.OnCheckedAndClickListener {
	final A2_AppoionAddrActivity activity;

	TitleCheckedListener(A2_AppoionAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onChecked(int index) {
		activity.changeFragment(index, null);
	}
}
