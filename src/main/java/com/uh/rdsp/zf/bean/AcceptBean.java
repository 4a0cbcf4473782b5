/*
 * Holds one inviting doctor's id, name, hospital, department, rank, picture URL and an int state.
 * Nothing here sets the fields, which only have getters.
 */
package com.uh.rdsp.zf.bean;

/**
 * 邀请我的医生
 */
public class AcceptBean {
	private int id;
	private String doctorname;
	private String hospitalname;
	private String deptname;
	private String doctorrank;
	private String pictureurl;
	private int state;

	public int getId() {
		return id;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getDoctorrank() {
		return doctorrank;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public int getState() {
		return state;
	}
}
