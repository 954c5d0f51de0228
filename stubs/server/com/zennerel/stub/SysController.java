package com.zennerel.stub;

import java.util.Map;

/** The fixed texts: disclaimer, agreement, about us and refund rules, chosen by type. */
class SysController {
	static void register(ApiServer server) {
		server.route("Sysarticle/syscontent", SysController::article);
		server.route("beautyparlor/barticle", SysController::article);
	}

	/** The article whose type is the path argument or the "type" parameter. */
	static Object article(Call call) {
		String type = call.arg != null ? call.arg : call.need("type", "缺少类型");
		Map<String, Object> article = call.store.find("sysarticles", "type", type);
		if (article == null)
			throw new ApiServer.Fail("内容不存在");
		return article;
	}
}
