/*
 * Read-only Gson target for one review. The fields are filled by name from the JSON and exposed
 * only through getters, and no method here changes them.
 */
package com.uh.rdsp.zf.doctor;

/**
 * 一条对医生的评价
 */
public class DoctorDicssBean {
	private String headimg;
	private String hospitalname;
	private String deptname;
	private String visitdate;
	private String content;
	private String doctorreson;
	private String createdate;

	public String getHeadimg() {
		return headimg;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public String getContent() {
		return content;
	}

	public String getDoctorreson() {
		return doctorreson;
	}

	public String getCreatedate() {
		return createdate;
	}
}
