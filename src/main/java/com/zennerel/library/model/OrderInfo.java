package com.zennerel.library.model;

import java.io.Serializable;
import java.util.Map;

/** A service or order map carried between screens as an intent extra. */
public class OrderInfo implements Serializable {
	private Map map;

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}
}
