/*
 * One category as a pair of type and value strings.
 */
package com.uh.rdsp.zf.bean;

/**
 * 医生动态的分类
 */
public class DoctorsDynamicBean {
	private String type;
	private String value;

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
