package com.zennerel.order.callback;

/** The order detail screen shown last, to be told when its order has changed. */
public class OrderCallbackHolder {
	public static OrderCallback callback;

	public interface OrderCallback {
		void onRefresh();
	}
}
