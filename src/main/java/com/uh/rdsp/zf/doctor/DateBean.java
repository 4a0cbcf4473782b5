/*
 * Gson target for the dates a doctor works; getResult holds one DateListBean per date.
 */
package com.uh.rdsp.zf.doctor;

import java.util.List;

/**
 * 医生的出诊日期
 */
public class DateBean {
	private String code;
	private String msg;
	private List<DateListBean> result;

	public String getMsg() {
		return msg;
	}

	public List<DateListBean> getResult() {
		return result;
	}
}
