/*
 * Serializable, so the chosen department can be returned in a result Intent under
 * "DEPARTMENTDETAIL".
 */
package com.uh.rdsp.zf.hosdep;

import java.io.Serializable;

/**
 * 选中的科室
 */
public class HosdepBean1_5 implements Serializable {
	private String id;
	private String deptname;

	public String getId() {
		return id;
	}

	public String getDeptname() {
		return deptname;
	}
}
