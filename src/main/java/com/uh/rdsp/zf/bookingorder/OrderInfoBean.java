/*
 * Order detail record: id, patient, hospital, department, doctor, price, visit date and period as
 * strings, plus an int type. type is the only field with a setter, so it can be changed after the
 * rest is filled. Being Serializable, the record can go into an Intent extra.
 */
package com.uh.rdsp.zf.bookingorder;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderInfoBean implements Serializable {
	private int type;
	private String orderid;
	private String username;
	private String hospitalname;
	private String deptname;
	private String doctorname;
	private String orderprice;
	private String visitdate;
	private String periodname;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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

	public String getOrderprice() {
		return orderprice;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public String getPeriodname() {
		return periodname;
	}
}
