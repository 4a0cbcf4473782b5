/*
 * Holds one saved patient's id, name, ID card, phone, sex, default flag and address parts. It is
 * Serializable, so it can travel in an Intent extra. BookingActivity1_5 shows getUsername in its
 * patient list and sends getUserid with a booking.
 */
package com.uh.rdsp.zf.bean;

import java.io.Serializable;

/**
 * 常用就诊人
 */
public class CommDoctorBodyBean implements Serializable {
	private String userid;
	private String username;
	private String idcard;
	private String phone;
	private String usersex;
	private int isdefault;
	private String addrprovince;
	private String addrcity;
	private String addrcountry;
	private String address;

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getPhone() {
		return phone;
	}

	public String getUsersex() {
		return usersex;
	}

	public int getIsdefault() {
		return isdefault;
	}

	public String getAddrprovince() {
		return addrprovince;
	}

	public String getAddrcity() {
		return addrcity;
	}

	public String getAddrcountry() {
		return addrcountry;
	}

	public String getAddress() {
		return address;
	}
}
