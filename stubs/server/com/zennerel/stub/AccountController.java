package com.zennerel.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: password and SMS login, registration and password reset. Stands in for the SMS
 * sign-in service too: a code is made per mobile, printed, and kept in the "smscodes" table
 * (mobile, code) where a test reads it. Users rows: id, mobile, psw (MD5), nickname, headerimg,
 * balance, paypsw.
 */
class AccountController {
	private static final Random RANDOM = new Random();

	static void register(ApiServer server) {
		server.route("reg/login", AccountController::login);
		server.route("Validatecode/smscode", AccountController::sendCode);
		server.route("reg/quicklogin", AccountController::quickLogin);
		server.route("Reg/regcheck", AccountController::registerCheck);
		server.route("Reg/codecheck", call -> checkCode(call, false));
		server.route("reg/regfrom", AccountController::createAccount);
		server.route("pmanage/resetpsw", AccountController::resetPassword);
	}

	static Object login(Call call) {
		Map<String, Object> user = user(call);
		if (!String.valueOf(user.get("psw")).equals(call.need("psw", "请输入密码")))
			throw new ApiServer.Fail("密码错误");
		return info(user);
	}

	static Object sendCode(Call call) {
		String mobile = call.need("mobile", "请输入手机号码");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		Map<String, Object> row = call.store.find("smscodes", "mobile", mobile);
		if (row == null) {
			row = new HashMap<String, Object>();
			row.put("mobile", mobile);
			call.store.insert("smscodes", row);
		}
		row.put("code", code);
		System.out.println("SMS to " + mobile + ": " + code);
		return "";
	}

	/** Fails unless the code is the one last sent to the mobile; a used code is dropped. */
	static String checkCode(Call call, boolean use) {
		String mobile = call.need("mobile", "请输入手机号码");
		Map<String, Object> row = call.store.find("smscodes", "mobile", mobile);
		if (row == null || !String.valueOf(row.get("code")).equals(call.str("code")))
			throw new ApiServer.Fail("验证码错误");
		if (use)
			call.store.table("smscodes").remove(row);
		return mobile;
	}

	static Object quickLogin(Call call) {
		Map<String, Object> user = user(call);
		checkCode(call, true);
		return info(user);
	}

	static Object registerCheck(Call call) {
		if (call.store.find("users", "mobile", call.need("mobile", "请输入手机号码")) != null)
			throw new ApiServer.Fail("该手机号已注册");
		return sendCode(call);
	}

	static Object createAccount(Call call) {
		String psw = call.need("psw", "请输入密码");
		if (call.store.find("users", "mobile", call.str("mobile")) != null)
			throw new ApiServer.Fail("该手机号已注册");
		String mobile = checkCode(call, true);
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", mobile);
		user.put("psw", psw);
		user.put("nickname", mobile);
		user.put("headerimg", "");
		user.put("balance", 0);
		user.put("paypsw", "");
		call.store.insert("users", user);
		return info(user);
	}

	static Object resetPassword(Call call) {
		Map<String, Object> user = user(call);
		String psw = call.need("psw", "请输入密码");
		checkCode(call, true);
		user.put("psw", psw);
		return "";
	}

	private static Map<String, Object> user(Call call) {
		Map<String, Object> user = call.store.find("users", "mobile", call.need("mobile", "请输入手机号码"));
		if (user == null)
			throw new ApiServer.Fail("该手机号未注册");
		return user;
	}

	/** What the app keeps of a logged-in account. */
	private static Map<String, Object> info(Map<String, Object> user) {
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", user.get("id"));
		info.put("mobile", user.get("mobile"));
		info.put("nickname", user.get("nickname"));
		info.put("headerimg", user.get("headerimg"));
		info.put("balance", user.get("balance"));
		return info;
	}
}
