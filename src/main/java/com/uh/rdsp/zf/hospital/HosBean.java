package com.uh.rdsp.zf.hospital;

import java.io.Serializable;

/**
 * 选中的医院
 */
public class HosBean implements Serializable {
	private String hospitalname;

	public String getHospitalname() {
		return hospitalname;
	}
}
