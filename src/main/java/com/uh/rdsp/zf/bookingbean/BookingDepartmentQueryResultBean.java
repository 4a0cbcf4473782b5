/*
 * One common department, its id and name as strings; being Serializable, it can go into an Intent
 * extra.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 常见科室
 */
public class BookingDepartmentQueryResultBean implements Serializable {
	private String id;
	private String deptname;

	public String getId() {
		return id;
	}

	public String getDeptname() {
		return deptname;
	}
}
