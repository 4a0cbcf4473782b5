/*
 * Serializable holder of one workdate string, filled by Gson.
 */
package com.uh.rdsp.zf.doctor;

import java.io.Serializable;

/**
 * 医生的一个出诊日期
 */
public class DateListBean implements Serializable {
	private String workdate;

	public String getWorkdate() {
		return workdate;
	}
}
