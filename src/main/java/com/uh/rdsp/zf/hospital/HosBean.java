/*
 * Serializable, read-only Gson target for one hospital row, handed back to the caller as the "Hos"
 * extra.
 */
package com.uh.rdsp.zf.hospital;

import java.io.Serializable;

/**
 * 选中的医院
 */
public class HosBean implements Serializable {
	private String id;
	private String hospitalname;
	private String hosplevel;
	private String address;

	public String getId() {
		return id;
	}

	public String getHosplevel() {
		return hosplevel;
	}

	public String getAddress() {
		return address;
	}

	public String getHospitalname() {
		return hospitalname;
	}
}
