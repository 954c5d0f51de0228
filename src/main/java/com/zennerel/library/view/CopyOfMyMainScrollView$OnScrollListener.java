package com.zennerel.library.view;

public interface CopyOfMyMainScrollView$OnScrollListener{
	/**
	 * scrollY is the vertical scroll offset in pixels.
	 */
	public void onScroll(int scrollY);
}
