package com.zennerel.library.view;

import android.view.View;

public interface EmptyView$OnBtnClicklistener{
		/**
		 * v is the reload button that was clicked.
		 */
		public void onBtnClick(View v);
	}
