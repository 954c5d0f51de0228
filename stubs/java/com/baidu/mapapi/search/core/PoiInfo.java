package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's place record (no registry serves the SDK): name, address, city. */
public class PoiInfo {
	public String name;
	public String address;
	public String city;
}
