package com.zennerel.library.view;

// 到时后隐藏Toast
class HideToastTask implements Runnable {
	@Override 
	public void run() { 
		// This runs only after showToast has posted it, so mToast is already set.
		CusTomToast.mToast.cancel(); 
	} 
}
