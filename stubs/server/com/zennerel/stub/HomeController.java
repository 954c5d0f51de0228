package com.zennerel.stub;

import java.util.Map;

/**
 * The start's promotion pages: the page at the url of a promotion row (Act/getactivity), whose
 * links call the app's JavaScript bridge "interface": enter(articleId, action) opens the
 * promotion's article, cancel() skips to the home screen.
 */
class HomeController {
	static void register(ApiServer server) {
		server.page("/act/", HomeController::promotionPage);
	}

	static Object promotionPage(Call call) {
		Map<String, Object> promotion = call.store.find("activities", "id", call.arg);
		if (promotion == null)
			throw new ApiServer.Fail("活动不存在");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + promotion.get("title")
				+ "</title></head><body><h1>" + promotion.get("title") + "</h1>"
				+ "<p><a href=\"javascript:window.interface.enter(" + promotion.get("articleId") + ",'"
				+ promotion.get("action") + "')\">查看详情</a></p>"
				+ "<p><a href=\"javascript:window.interface.cancel()\">跳过</a></p></body></html>";
	}
}
