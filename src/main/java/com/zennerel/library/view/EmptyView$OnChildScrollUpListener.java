package com.zennerel.library.view;

public interface EmptyView$OnChildScrollUpListener{
		/**
		 * EmptyView always sends true here.
		 */
		public void onChildScrollUp(boolean canScrollUp);
	}
