/*
 * Response for one doctor. workdate lists the doctor's working dates, each a Workdate with its
 * date and weekday text, and doctorinfo carries the doctor's profile.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生的出诊日期和简介
 */
public class DocDetailWorkDateResult {
	private String code;
	private String msg;
	private List<Workdate> workdate;
	private Doctorinfo doctorinfo;

	public List<Workdate> getWorkdate() {
		return workdate;
	}

	public Doctorinfo getDoctorinfo() {
		return doctorinfo;
	}

	/**
	 * Doctor profile: the hospital and department ids (hospitaluid, deptuid) next to their names,
	 * plus rank, skill and résumé text. Unlike the outer class it is Serializable, so it can be
	 * passed on its own as an Intent extra.
	 */
	public static class Doctorinfo implements Serializable {
		private String id;
		private String doctorname;
		private String doctorrank;
		private String hospitaluid;
		private String hospitalname;
		private String deptuid;
		private String deptname;
		private String skill;
		private String doctorresume;

		public String getId() {
			return id;
		}

		public String getDoctorname() {
			return doctorname;
		}

		public String getDoctorrank() {
			return doctorrank;
		}

		public String getHospitaluid() {
			return hospitaluid;
		}

		public String getHospitalname() {
			return hospitalname;
		}

		public String getDeptuid() {
			return deptuid;
		}

		public String getDeptname() {
			return deptname;
		}

		public String getSkill() {
			return skill;
		}

		public String getDoctorresume() {
			return doctorresume;
		}
	}
}
