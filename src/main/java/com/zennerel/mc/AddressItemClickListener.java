/*
 * Returns the tapped address to the screen that opened the address list for a result.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 选地址: 由等待结果的页面打开时, 交回所选地址 (tag=地址id, addr=地址, name=门牌号)
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final M1_AddrMangeActivity activity;

	AddressItemClickListener(M1_AddrMangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getCallingActivity is null unless the list was started for a result, so a plain visit
		// ignores taps.
		if (activity.getCallingActivity() == null)
			return;
		Map address = (Map) parent.getItemAtPosition(position);
		Intent data = new Intent();
		// id goes through text to an int, so a missing id throws; missing address or name give the
		// text "null".
		data.putExtra("tag", Integer.parseInt(address.get("id") + ""));
		data.putExtra("addr", address.get("address") + "");
		data.putExtra("name", address.get("name") + "");
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
