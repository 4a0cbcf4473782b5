package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 常见科室
 */
public class BookingDepartmentQueryResultBean implements Serializable {
	private String id;

	public String getId() {
		return id;
	}
}
