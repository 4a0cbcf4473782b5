/*
 * Order returned after a successful booking: order id, patient name, visit date, doctor, hospital
 * and department, all strings with getters only. Being Serializable, it can be put into an Intent
 * or Bundle extra.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 预约成功的订单
 */
public class BookResultBean implements Serializable {
	private String orderid;
	private String username;
	private String visitdate;
	private String doctorname;
	private String hospitalname;
	private String deptname;

	public String getOrderid() {
		return orderid;
	}

	public String getUsername() {
		return username;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}
}
