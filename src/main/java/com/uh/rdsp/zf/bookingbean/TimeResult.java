/*
 * Response listing a schedule's slots: msg and result, a list of TimeResultBean.
 */
package com.uh.rdsp.zf.bookingbean;

import java.util.List;

/**
 * 排班的号源列表
 */
public class TimeResult {
	private String code;
	private String msg;
	private List<TimeResultBean> result;

	public String getMsg() {
		return msg;
	}

	public List<TimeResultBean> getResult() {
		return result;
	}
}
