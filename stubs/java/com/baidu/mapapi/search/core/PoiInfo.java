package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's PoiInfo (not served by any registry): one place. */
public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public String city;
}
