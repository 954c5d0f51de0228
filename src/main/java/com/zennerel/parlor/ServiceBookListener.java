/*
 * Builds a fresh booking for the tapped list row. It combines the tab's parlor id, name and
 * address with that row's service map, and opens the booking screen with the booking under the
 * "appo" extra.
 */
package com.zennerel.parlor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.library.model.AppSettings;

import java.util.Map;

// 点击服务项目：带上美容院和项目打开预约页
class ServiceBookListener implements AdapterView.OnItemClickListener {
	final ServiceTab tab;

	ServiceBookListener(ServiceTab tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map service = (Map) parent.getItemAtPosition(position);
		// A position with no item is ignored, so nothing is launched.
		if (service == null)
			return;
		AppSettings appointment = new AppSettings();
		appointment.setBeautyId(tab.parlorId);
		appointment.setBeautyName(tab.parlorName);
		appointment.setAddr(tab.address);
		// "sid" is parsed through its string form, so 12 and "12" both give 12, while a missing
		// key or a non-numeric value throws NumberFormatException.
		appointment.setServiceId(Integer.parseInt(service.get("sid") + ""));
		appointment.setServiceName(service.get("serviceName") + "");
		Intent intent = new Intent(tab.getActivity(), A1_NAppoionActivity.class);
		intent.putExtra("appo", appointment);
		tab.startActivity(intent);
	}
}
