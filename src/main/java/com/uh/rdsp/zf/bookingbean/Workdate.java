/*
 * One date a doctor works, with its weekday text; Serializable, so it can go into an Intent extra.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 医生的一个出诊日期
 */
public class Workdate implements Serializable {
	private String workdate;
	private String weekinfo;

	public String getWorkdate() {
		return workdate;
	}

	public String getWeekinfo() {
		return weekinfo;
	}
}
