/*
 * Checks that a WeChat pay response handed to the payment entry screen reaches the listener of the
 * WxPayRequest whose WxPayRespReceiver is registered at the time. Each round builds a request,
 * attaches a fresh Recorder, registers a receiver, feeds one response code through the entry
 * activity and unregisters before the next round. All Recorders append to the one shared list, so
 * the final assertion checks both the outcomes and their order.
 */
package com.zennerel.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.wxpay.WxPayRequest;
import com.zennerel.baselib.utils.pay.PayHelper;
import com.zennerel.client.wx.WxPayRespReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {
	/**
	 * Shared by every Recorder the test creates, so entries from all rounds pile up in the order
	 * they were delivered.
	 */
	private final List<String> heard = new ArrayList<String>();

	private class Recorder implements PayHelper.PayResultListener {
		@Override
		public void onPaySuccess() {
			heard.add("success");
		}

		@Override
		public void onPayCancel() {
			heard.add("cancel");
		}

		@Override
		public void onPayError(int code, String errStr) {
			heard.add("error " + code);
		}
	}

	/** WeChat opens its result screen with a pay response of code. */
	private void weChatAnswers(int code) throws InterruptedException {
		// Snapshot of the size so the wait below ends only on a new entry; without it, an entry
		// left by an earlier round would end the wait at once.
		int before = heard.size();
		WXPayEntryActivity entry = Screens.start(WXPayEntryActivity.class);
		PayResp response = new PayResp();
		response.errCode = code;
		entry.onResp(response);
		assertTrue(entry.isFinishing());
		// Waiting until the list grows, rather than asserting right after onResp, lets a delivery
		// that happens after onResp returns still be counted.
		Backend.waitFor(() -> heard.size() > before);
	}

	@Test
	public void thePaymentResultReachesTheRequestThatStartedIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The final assertion expects these codes to map, in order, to success, cancel and error
		// -1.
		for (int code : new int[] { 0, -2, -1 }) {
			WxPayRequest request = new WxPayRequest(app, "SN20261", "深层补水护理", "悦享预约服务", "198.00");
			request.setOnResultListener(new Recorder());
			WxPayRespReceiver receiver = WxPayRespReceiver.register(app, request);
			weChatAnswers(code);
			// Unregistering here means each round's receiver is gone before the next round
			// registers its own.
			WxPayRespReceiver.unregister(app, receiver);
		}
		assertEquals("[success, cancel, error -1]", heard.toString());
	}
}
