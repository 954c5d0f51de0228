package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's PoiCitySearchOption: a keyword searched in a city. */
public class PoiCitySearchOption {
	String city = "";
	String keyword = "";

	public PoiCitySearchOption city(String city) {
		this.city = city == null ? "" : city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword == null ? "" : keyword;
		return this;
	}
}
