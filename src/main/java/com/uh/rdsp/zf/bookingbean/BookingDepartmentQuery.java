/*
 * Response for the common department list: a code and page, the list of
 * BookingDepartmentQueryResultBean entries.
 */
package com.uh.rdsp.zf.bookingbean;

import java.util.List;

/**
 * 常见科室列表
 */
public class BookingDepartmentQuery {
	private String code;
	private String msg;
	private List<BookingDepartmentQueryResultBean> page;

	public String getCode() {
		return code;
	}

	public List<BookingDepartmentQueryResultBean> getPage() {
		return page;
	}
}
