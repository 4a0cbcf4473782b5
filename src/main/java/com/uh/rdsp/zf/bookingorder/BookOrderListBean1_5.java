/*
 * Display row for the current and history order tabs. Gson parses it from the same JSON array as
 * BookOrderListBean, so index i in one list is the same order as index i in the other. It adds
 * surplusdate and the ints endtreat and state. It is not Serializable, so the detail screen gets
 * the matching BookOrderListBean instead.
 */
package com.uh.rdsp.zf.bookingorder;

/**
 * 一条预约订单
 */
public class BookOrderListBean1_5 {
	private String orderid;
	private String username;
	private String hospitalname;
	private String deptname;
	private String doctorname;
	private String visitdate;
	private String periodname;
	private String orderprice;
	private String surplusdate;
	private int endtreat;
	private int state;

	public String getOrderid() {
		return orderid;
	}

	public String getUsername() {
		return username;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public String getPeriodname() {
		return periodname;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public String getSurplusdate() {
		return surplusdate;
	}

	public int getEndtreat() {
		return endtreat;
	}

	public int getState() {
		return state;
	}
}
