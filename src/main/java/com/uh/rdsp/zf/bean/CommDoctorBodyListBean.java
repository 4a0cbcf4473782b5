/*
 * A reply with a code and the patient list; BookingActivity1_5 parses the reply body into it with
 * Gson.
 */
package com.uh.rdsp.zf.bean;

import java.util.List;

/**
 * 常用就诊人列表
 */
public class CommDoctorBodyListBean {
	private String code;
	private String msg;
	private List<CommDoctorBodyBean> result;

	public String getCode() {
		return code;
	}

	public List<CommDoctorBodyBean> getResult() {
		return result;
	}
}
