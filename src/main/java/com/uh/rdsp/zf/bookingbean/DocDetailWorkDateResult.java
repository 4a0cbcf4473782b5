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

	public static class Doctorinfo implements Serializable {
		private String skill;
		private String doctorresume;

		public String getSkill() {
			return skill;
		}

		public String getDoctorresume() {
			return doctorresume;
		}
	}
}
