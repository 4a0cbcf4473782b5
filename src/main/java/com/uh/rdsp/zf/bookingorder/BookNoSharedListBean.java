/*
 * One order awaiting review, as shown in the third tab of MyBookingOrderActivity, which parses the
 * result.result array of each page into a list of these with Gson. It carries the order id,
 * patient, hospital, department, doctor name and doctoruid, visit date and period, the price as a
 * string, and an int commentstate.
 */
package com.uh.rdsp.zf.bookingorder;

import java.io.Serializable;

/**
 * 一条待评价的订单
 */
public class BookNoSharedListBean implements Serializable {
	private String orderid;
	private String username;
	private String hospitalname;
	private String deptname;
	private String doctorname;
	private String doctoruid;
	private String visitdate;
	private String periodname;
	private String orderprice;
	private int commentstate;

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

	public String getDoctoruid() {
		return doctoruid;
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

	public int getCommentstate() {
		return commentstate;
	}
}
