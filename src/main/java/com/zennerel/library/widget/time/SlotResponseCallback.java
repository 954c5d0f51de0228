/*
 * Hands the booked times of one day from the server's reply to the time view's setBusy.
 */
package com.zennerel.library.widget.time;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 服务器返回某日已被预约的时间，据此显示空闲时间
class SlotResponseCallback implements HttpClient.ResponseCallback {
	final ServiceTimeView timeView;
	/**
	 * The day this reply belongs to, fixed when the request is made, so setBusy updates that day
	 * even if another day is shown by then.
	 */
	final int index;

	SlotResponseCallback(ServiceTimeView timeView, int index) {
		this.timeView = timeView;
		this.index = index;
	}

	/**
	 * result is compared as text, so both the number 1 and the string "1" pass; info must be a Map
	 * whose "list" is passed on.
	 */
	@Override
	public void onResponse(Map response) {
		// Without an answer no slot is offered.
		if ("1".equals(response.get("result") + "") && response.get("info") instanceof Map)
			timeView.setBusy(index, (List) ((Map) response.get("info")).get("list"));
	}
}
