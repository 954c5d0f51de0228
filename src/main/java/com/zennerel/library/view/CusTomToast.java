/*
 * Reuses one static Toast so that rapid calls replace the text instead of queuing new toasts, and
 * cancels it after dur milliseconds. Each call first removes the pending hide, so an earlier
 * call's timer cannot cut the new text short. The toast is built with the first caller's context
 * and LENGTH_SHORT.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

//自定义Toast
public class CusTomToast {
	static Toast mToast=null;

	private static Handler mHandler = new Handler(); 
	private static Runnable hideToast = new HideToastTask(); 

	public static void showToast(Context c, int resId, int dur){ 
		showToast(c,c.getResources().getString(resId), dur); 
	} 

	public static void showToast(Context c,String text, int dur){ 
		mHandler.removeCallbacks(hideToast); 
		if(mToast!=null){ 
			mToast.setText(text); 
		}else{ 
			mToast = Toast.makeText(c, text, Toast.LENGTH_SHORT); 
		} 
		mToast.show(); 
		mHandler.postDelayed(hideToast, dur); 
	} 	

	// 到时后隐藏Toast
	static class HideToastTask implements Runnable {
		@Override 
		public void run() { 
			CusTomToast.mToast.cancel(); 
		} 
	}
}
