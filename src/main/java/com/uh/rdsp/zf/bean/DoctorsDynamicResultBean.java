/*
 * A reply with a code and a flat list of categories; msg has no getter.
 */
package com.uh.rdsp.zf.bean;

import java.util.List;

/**
 * 医生动态的分类列表
 */
public class DoctorsDynamicResultBean {
	private String code;
	private String msg;
	private List<DoctorsDynamicBean> result;

	public String getCode() {
		return code;
	}

	public List<DoctorsDynamicBean> getResult() {
		return result;
	}
}
