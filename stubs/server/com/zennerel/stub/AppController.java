package com.zennerel.stub;

import java.util.HashMap;
import java.util.Map;

/** The start of the app: promotion, cities, version check and device registration. */
class AppController {
	static void register(ApiServer server) {
		server.route("Act/getactivity", AppController::currentPromotion);
		server.route("City/clist", call -> call.store.table("cities"));
		server.route("Appupload/index", call -> call.store.table("versions").get(0));
		server.route("Appupload/downloadrecord", AppController::recordDevice);
	}

	/** The promotion whose time covers now, or an empty object. */
	static Object currentPromotion(Call call) {
		long now = System.currentTimeMillis() / 1000;
		for (Map<String, Object> promotion : call.store.table("activities")) {
			if (((Number) promotion.get("startTime")).longValue() <= now
					&& now < ((Number) promotion.get("endTime")).longValue())
				return promotion;
		}
		return new HashMap<String, Object>();
	}

	static Object recordDevice(Call call) {
		Map<String, Object> device = new HashMap<String, Object>(call.params);
		call.store.insert("devices", device);
		return "";
	}
}
