/*
 * Gson target for one doctor row, Serializable so it can travel in an Intent extra. It is also
 * built by a JSON round trip from the schedule's doctor info, so only the fields whose names match
 * are set then.
 */
package com.uh.rdsp.zf.doctor;

import java.io.Serializable;

/**
 * 一位医生
 */
public class DoctorPageListBean implements Serializable {
	private String id;
	private String doctorname;
	private String doctorrank;
	private String hospitalname;
	private String deptname;
	private String skill;
	private String important;
	private String pictureurl;
	private String orderprice;
	/**
	 * Boxed Integer, so a value missing from the JSON stays null, and unboxing it to an int throws
	 * a NullPointerException.
	 */
	private Integer endtreat;
	private Integer availablecount;
	/**
	 * The only mutable field; setVilable changes it after parsing.
	 */
	private boolean isVilable;

	public String getId() {
		return id;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getDoctorrank() {
		return doctorrank;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getSkill() {
		return skill;
	}

	public String getImportant() {
		return important;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public Integer getEndtreat() {
		return endtreat;
	}

	public Integer getAvailablecount() {
		return availablecount;
	}

	public boolean isVilable() {
		return isVilable;
	}

	public void setVilable(boolean vilable) {
		isVilable = vilable;
	}
}
