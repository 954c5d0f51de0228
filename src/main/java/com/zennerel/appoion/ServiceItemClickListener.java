/*
 * Turns the tapped service of A2_AppoiGridProActivity into that activity's result. The service
 * fields are wrapped in an OrderInfo and returned as "mapser", along with the name, id and type,
 * and then the activity finishes.
 */
package com.zennerel.appoion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennerel.library.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 选定项目后返回给预约页：名称和id，以及项目信息(类型2为单项)
class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	final A2_AppoiGridProActivity activity;

	ServiceItemClickListener(A2_AppoiGridProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// id is the service's index in the list; rows and the header and footer carry -1.
		if (id < 0)
			return;
		// The lookup uses id, not position, because position also counts the header.
		Map service = (Map) activity.services.get((int) id);
		// Parsed from text, so the id may be a number or a numeric string.
		int serviceId = Integer.parseInt(service.get("id") + "");
		Map map = new HashMap();
		map.put("serviceId", serviceId);
		// A single service carries upackageId 0 and an empty list. useTime and serviceTime both
		// take the service's serviceTime.
		map.put("upackageId", 0);
		map.put("useTime", service.get("serviceTime") + "");
		map.put("serviceTime", service.get("serviceTime") + "");
		map.put("type", 2);
		map.put("serviceName", service.get("serviceName") + "");
		map.put("price", service.get("price") + "");
		map.put("imageUrl", service.get("imageUrl") + "");
		map.put("list", new ArrayList());
		// OrderInfo is put into the Intent, so it must be Serializable or Parcelable.
		OrderInfo info = new OrderInfo();
		info.setMap(map);
		Intent data = new Intent();
		data.putExtra("serviceName", service.get("serviceName") + "");
		data.putExtra("proId", serviceId);
		data.putExtra("type", 2);
		data.putExtra("mapser", info);
		// The result is set before finish so the caller receives it.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
