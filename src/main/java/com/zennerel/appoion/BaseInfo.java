package com.zennerel.appoion;

/** A server reply read by HttpHelper: code is its result (1 = success), info its message. */
public class BaseInfo {
	private final Integer code;
	private final String info;

	public BaseInfo(Integer code, String info) {
		this.code = code;
		this.info = info;
	}

	public Integer getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}
}
