/*
 * One half-day of a doctor's schedule: date, weekday and period name, price as a string, the int
 * counts availablecount and ordercount, the int fields endtreat and accesstype, and reslist, the
 * TimeResultBean slots of that half-day. The slots are Serializable too, so a whole entry can
 * travel in an Intent extra.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生半天的排班
 */
public class DoctorWorkQueryListBean implements Serializable {
	private int id;
	private String workdate;
	private String weekinfo;
	private String periodname;
	private String price;
	private int availablecount;
	private int ordercount;
	private int endtreat;
	private int accesstype;
	private List<TimeResultBean> reslist;

	public int getId() {
		return id;
	}

	public String getWorkdate() {
		return workdate;
	}

	public String getWeekinfo() {
		return weekinfo;
	}

	public String getPeriodname() {
		return periodname;
	}

	public String getPrice() {
		return price;
	}

	public int getAvailablecount() {
		return availablecount;
	}

	public int getOrdercount() {
		return ordercount;
	}

	public int getEndtreat() {
		return endtreat;
	}

	public int getAccesstype() {
		return accesstype;
	}

	public List<TimeResultBean> getReslist() {
		return reslist;
	}
}
