/*
 * Full order record for the current and history tabs of MyBookingOrderActivity. OrderPager parses
 * each page's rows into both this type and BookOrderListBean1_5, and keeps these records in a
 * details list at the same indexes as the shown rows. A tapped row's record goes whole to
 * BookOrderDetailActivity as the "Fragment" extra, which is why it is Serializable. Beyond the
 * shown fields it adds idcard, phone, workrank, weekinfo, raturetype and noplace.
 */
package com.uh.rdsp.zf.bookingorder;

import java.io.Serializable;

/**
 * 一条预约订单
 */
public class BookOrderListBean implements Serializable {
	private String orderid;
	private String username;
	private String idcard;
	private String phone;
	private String hospitalname;
	private String deptname;
	private String doctorname;
	private String workrank;
	private String visitdate;
	private String weekinfo;
	private String periodname;
	private String raturetype;
	private String price;
	private String noplace;

	public String getOrderid() {
		return orderid;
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

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getWorkrank() {
		return workrank;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public String getWeekinfo() {
		return weekinfo;
	}

	public String getPeriodname() {
		return periodname;
	}

	public String getRaturetype() {
		return raturetype;
	}

	public String getPrice() {
		return price;
	}

	public String getNoplace() {
		return noplace;
	}
}
