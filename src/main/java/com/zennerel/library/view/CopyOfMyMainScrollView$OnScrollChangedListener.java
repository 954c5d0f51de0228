package com.zennerel.library.view;

public interface CopyOfMyMainScrollView$OnScrollChangedListener{
	/**
	 * isBottom is true when the bottom edge of the content is in view.
	 */
	public void onScroll(boolean isBottom);
}
