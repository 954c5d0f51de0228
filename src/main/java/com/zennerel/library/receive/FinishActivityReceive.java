/*
 * Delivers each received broadcast to every registered non-null listener, newest first, and then
 * drops that listener. A listener therefore hears at most one broadcast and must register again.
 */
package com.zennerel.library.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FinishActivityReceive extends BroadcastReceiver {
	private static List listeners = new ArrayList();

	@Override
	public void onReceive(Context context, Intent intent) {
		int listenerCount = listeners.size();
		// Walking backwards keeps the lower indices valid after each removal.
		for (int index = listenerCount - 1; index > -1; index--) {
			if (listeners.get(index) != null) {
				((FinishListener) this.listeners.get(index)).onReceive(context,
						intent);
				listeners.remove(index);
			}
		}
	}

	public static void setFinishActivityReceiveListener(FinishListener listener) {
		listeners.add(listener);
		return;
	}

}
