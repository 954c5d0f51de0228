package com.zennerel.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments on done orders: posting one with its pictures (multipart; each file is kept in the
 * uploads table and shown as a picture of the server) and reading it back.
 */
class CommentController {
	static void register(ApiServer server) {
		server.route("Comments/cpost", CommentController::post);
		server.route("Comments/cdetail", CommentController::detail);
	}

	static Object post(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> order = OrderController.order(call);
		if (!"4".equals(order.get("state")) || "1".equals(order.get("isComment")))
			throw new ApiServer.Fail("该订单不能评论");
		String content = call.need("content", "请填写评论内容");
		if (content.trim().length() < 3)
			throw new ApiServer.Fail("评论不少于3个字哦");
		int score = call.num("score", 0);
		if (score < 1 || score > 5)
			throw new ApiServer.Fail("请选择满意度");
		Map<String, Object> comment = new HashMap<String, Object>();
		comment.put("orderId", order.get("id"));
		comment.put("uid", user.get("id"));
		comment.put("beauticianId", order.get("beauticianId"));
		comment.put("serviceId", order.get("serviceId"));
		comment.put("content", content);
		comment.put("avgScore", score);
		comment.put("createtime", System.currentTimeMillis() / 1000);
		int id = call.store.insert("comments", comment);
		List<Object> photos = new ArrayList<Object>();
		for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
			Map<String, Object> upload = new HashMap<String, Object>();
			upload.put("commentId", id);
			upload.put("name", file.getKey());
			upload.put("data", file.getValue());
			int uploadId = call.store.insert("uploads", upload);
			photos.add(call.server.address + "/img/upload" + uploadId + ".png");
		}
		comment.put("photolist", photos);
		comment.put("replylist", new ArrayList<Object>());
		order.put("isComment", "1");
		return "";
	}

	/** The comment comment_id, or that of the order order_id, with its writer's avatar and mobile. */
	static Object detail(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> comment = call.store.find("comments", "id", call.num("comment_id", -1));
		if (comment == null)
			comment = call.store.find("comments", "orderId", OrderController.order(call).get("id"));
		if (comment == null || !String.valueOf(comment.get("uid")).equals(String.valueOf(user.get("id"))))
			throw new ApiServer.Fail("评论不存在");
		Map<String, Object> detail = new HashMap<String, Object>(comment);
		detail.put("headerimg", user.get("headerimg"));
		detail.put("mobile", user.get("mobile"));
		return detail;
	}
}
