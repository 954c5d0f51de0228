/*
 * Checks the library's two broadcast helpers on the application context, delivering each broadcast
 * by idling the main looper. RefreshReceive passes its listener only the refresh action.
 * FinishActivityReceive's static listeners each run once for the first finish broadcast and not
 * for the second.
 */
package com.zennerel.library;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.zennerel.library.receive.FinishActivityReceive;
import com.zennerel.library.receive.FinishListener;
import com.zennerel.library.receive.RefreshListener;
import com.zennerel.library.receive.RefreshReceive;
import com.zennerel.library.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

	@Test
	public void refreshBroadcastReachesTheListener() {
		Context context = RuntimeEnvironment.getApplication();
		final List<Intent> heard = new ArrayList<Intent>();
		// Registered for the refresh action, the receiver must ignore the other action sent next,
		// so exactly one intent is heard.
		RefreshReceive receive = new RefreshReceive(context);
		receive.registerBroadCast(new RefreshListener() {
			@Override
			public void onRefresh(Context c, Intent intent) {
				heard.add(intent);
			}
		});
		context.sendBroadcast(new Intent("com.zennerel.android.refresh"));
		context.sendBroadcast(new Intent("com.zennerel.android.other"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, heard.size());
		// Unregistering stops the receiver listening once the check is done.
		receive.unregisterReceiver();
	}

	@Test
	public void finishBroadcastCallsEachListenerOnce() {
		Context context = RuntimeEnvironment.getApplication();
		final int[] calls = new int[2];
		// Setting a second listener adds to the first rather than replacing it, since both
		// counters reach 1.
		FinishActivityReceive.setFinishActivityReceiveListener(new FinishListener() {
			@Override
			public void onReceive(Context c, Intent intent) {
				calls[0]++;
			}
		});
		FinishActivityReceive.setFinishActivityReceiveListener(new FinishListener() {
			@Override
			public void onReceive(Context c, Intent intent) {
				calls[1]++;
			}
		});
		ActivityUtil.finishActivity(context, null);
		ShadowLooper.idleMainLooper();
		// The second finish broadcast reaches neither listener, so each count stays at 1.
		ActivityUtil.finishActivity(context, null);
		ShadowLooper.idleMainLooper();
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
	}
}
