package com.zennerel.library.view;

import android.view.View;

// 重新加载按钮的点击转发给EmptyView的监听器
class ReloadClickListener implements View.OnClickListener {
	final EmptyView emptyView;

	ReloadClickListener(EmptyView view) {
		emptyView = view;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click is ignored.
		if(emptyView.onBtnClicklistener != null){
			emptyView.onBtnClicklistener.onBtnClick(v);
		}
	}
}
