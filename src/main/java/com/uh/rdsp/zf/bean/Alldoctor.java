/*
 * One page of doctors, held as a list of AlldoctorBean under result.
 */
package com.uh.rdsp.zf.bean;

import java.util.List;

/**
 * 全部医生，一页
 */
public class Alldoctor {
	private List<AlldoctorBean> result;

	public List<AlldoctorBean> getResult() {
		return result;
	}
}
