/*
 * Serializable holder of the fields of one booking, read and written through plain getters and
 * setters with no checks. Int ids stay 0 until set, and the string fields stay null until set.
 */
package com.zennerel.library.model;

import java.io.Serializable;

/**
 * The appointment being put together: service, salon, beautician, time and contact. It travels
 * between the booking screens as an intent extra and through MddApplication.appSettings.
 */
public class AppSettings implements Serializable {
	/**
	 * Chosen service id, 0 until set.
	 */
	private int serviceId;
	private String serviceName;
	private int beautyId;
	private String beautyName;
	private int beauticianId;
	private String btcName;
	private String addr;
	private String phone;
	private String userName;
	/**
	 * Appointment time kept as a string; nothing here parses it.
	 */
	private String appoData;
	/**
	 * Package id as an int, 0 until set.
	 */
	private int upackageId;
	/**
	 * Service length as an int, 0 until set.
	 */
	private int serviceTime;
	private String price;
	private String imageUrl;
	/**
	 * Wraps a raw Map so a service map can travel inside this object; Java serialization succeeds
	 * only if the map's keys and values are serializable too.
	 */
	private OrderInfo mapSer;

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getBeautyId() {
		return beautyId;
	}

	public void setBeautyId(int beautyId) {
		this.beautyId = beautyId;
	}

	public String getBeautyName() {
		return beautyName;
	}

	public void setBeautyName(String beautyName) {
		this.beautyName = beautyName;
	}

	public int getBeauticianId() {
		return beauticianId;
	}

	public void setBeauticianId(int beauticianId) {
		this.beauticianId = beauticianId;
	}

	public String getBtcName() {
		return btcName;
	}

	public void setBtcName(String btcName) {
		this.btcName = btcName;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAppoData() {
		return appoData;
	}

	public void setAppoData(String appoData) {
		this.appoData = appoData;
	}

	public int getUpackageId() {
		return upackageId;
	}

	public void setUpackageId(int upackageId) {
		this.upackageId = upackageId;
	}

	public int getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(int serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getPrice() {
		return price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public OrderInfo getMapSer() {
		return mapSer;
	}
}
