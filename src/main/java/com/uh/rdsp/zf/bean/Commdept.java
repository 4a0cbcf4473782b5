/*
 * Carries only a department name, read through getDeptname.
 */
package com.uh.rdsp.zf.bean;

/**
 * 筛选：常见科室
 */
public class Commdept {
	private String deptname;

	public String getDeptname() {
		return deptname;
	}
}
