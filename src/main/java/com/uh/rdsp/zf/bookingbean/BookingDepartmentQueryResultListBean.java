/*
 * One department of a hospital as a list row: an int id, department and hospital names, address,
 * and an int availablecount.
 */
package com.uh.rdsp.zf.bookingbean;

/**
 * 医院的科室
 */
public class BookingDepartmentQueryResultListBean {
	private int id;
	private String deptname;
	private String hospitalname;
	private String address;
	private int availablecount;

	public int getId() {
		return id;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getAddress() {
		return address;
	}

	public int getAvailablecount() {
		return availablecount;
	}
}
