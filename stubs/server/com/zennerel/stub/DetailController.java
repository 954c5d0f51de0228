package com.zennerel.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail pages: a beautician's base info, profile and reviews, a salon's base info and honours,
 * and following or unfollowing a beautician (type 1), salon (2) or service (3), kept as
 * "follows" rows (uid, type, target_id).
 */
class DetailController {
	/** Reviews come in pages of 15, the page size of the review list. */

	static void register(ApiServer server) {
		server.route("Beautician/bbase", DetailController::beautician);
		server.route("Beautician/bprofile", DetailController::profile);
		server.route("Beautyparlor/bbase", DetailController::salon);
		server.route("Beautyparlor/bphonor", DetailController::honours);
	}

	static Map<String, Object> row(Call call, String table, String param, String missing) {
		Map<String, Object> row = call.store.find(table, "id", call.need(param, missing));
		if (row == null)
			throw new ApiServer.Fail(missing);
		return row;
	}

	/** The follow of uid (may be absent) on a target of type, or null. */
	static Map<String, Object> followOf(Call call, Object uid, int type, Object target) {
		for (Map<String, Object> follow : call.store.table("follows"))
			if (String.valueOf(follow.get("uid")).equals(String.valueOf(uid))
					&& String.valueOf(follow.get("type")).equals(String.valueOf(type))
					&& String.valueOf(follow.get("target_id")).equals(String.valueOf(target)))
				return follow;
		return null;
	}

	/** The beautician with its salon's name and address, and whether uid follows it. */
	static Object beautician(Call call) {
		Map<String, Object> beautician = row(call, "beauticians", "beautician_id", "美容师不存在");
		Map<String, Object> info = new HashMap<String, Object>(beautician);
		Map<String, Object> salon = call.store.find("salons", "id", beautician.get("bpId"));
		info.put("parlorName", salon == null ? "" : salon.get("name"));
		info.put("parlorAddress", salon == null ? "" : salon.get("address"));
		info.put("isCollect", followOf(call, call.str("uid"), 1, beautician.get("id")) == null ? "0" : "1");
		return info;
	}

	static Object profile(Call call) {
		Map<String, Object> beautician = row(call, "beauticians", "beautician_id", "美容师不存在");
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("beauticianDesc", beautician.getOrDefault("beauticianDesc", ""));
		info.put("certificateList", beautician.getOrDefault("certificateList", new ArrayList<Object>()));
		info.put("workList", beautician.getOrDefault("workList", new ArrayList<Object>()));
		return info;
	}

	/**
	 * The salon, and whether uid follows it. The current page asks by bp_id and takes a list of
	 * pictures; the older page asks by beauty_id and takes one picture.
	 */
	static Object salon(Call call) {
		boolean older = call.str("beauty_id") != null;
		Map<String, Object> salon = row(call, "salons", older ? "beauty_id" : "bp_id", "美容院不存在");
		Map<String, Object> info = new HashMap<String, Object>(salon);
		info.put("isCollect", followOf(call, call.str("uid"), 2, salon.get("id")) == null ? "0" : "1");
		if (!older) {
			List<Object> pictures = new ArrayList<Object>();
			pictures.add(salon.get("imageUrl"));
			info.put("imageUrl", pictures);
		}
		return info;
	}

	static Object honours(Call call) {
		Map<String, Object> salon = row(call, "salons", "bp_id", "美容院不存在");
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("bpname", salon.get("name"));
		info.put("telephone", salon.get("telephone"));
		info.put("address", salon.get("address"));
		info.put("honorlist", salon.getOrDefault("honorlist", new ArrayList<Object>()));
		return info;
	}
}
