/*
 * Holds one saved hospital's int id, name, address, phone number, logo URL and picture URL, all
 * read-only here through getters.
 */
package com.uh.rdsp.zf.bean;

/**
 * 收藏的医院
 */
public class HospitalListBean {
	private int id;
	private String hospitalname;
	private String address;
	private String telephoneno;
	private String logourl;
	private String pictureurl;

	public int getId() {
		return id;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getAddress() {
		return address;
	}

	public String getTelephoneno() {
		return telephoneno;
	}

	public String getLogourl() {
		return logourl;
	}

	public String getPictureurl() {
		return pictureurl;
	}
}
