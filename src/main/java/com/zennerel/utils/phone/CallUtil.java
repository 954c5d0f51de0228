package com.zennerel.utils.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Phone calls. */
public class CallUtil {

	/** Opens the dialer with the number filled in (spaces dropped). */
	public static void toCallService(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", "")));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
