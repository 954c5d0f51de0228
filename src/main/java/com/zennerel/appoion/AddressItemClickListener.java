package com.zennerel.appoion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 选定已设地址：返回地址、联系人和所属美容院
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressListFragment fragment;

	AddressItemClickListener(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map address = (Map) fragment.addresses.get(position);
		Activity activity = fragment.getActivity();
		Intent data = new Intent();
		data.putExtra("tag", Integer.parseInt(address.get("id") + ""));
		data.putExtra("addr", address.get("address") + "");
		data.putExtra("name", address.get("name") + "");
		data.putExtra("bpId", Integer.parseInt(address.get("bpId") + ""));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
