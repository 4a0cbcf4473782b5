/*
 * Response for a doctor's schedule: a code and msg, and a nested Result whose workInfo list holds
 * one DoctorWorkQueryListBean per half-day.
 */
package com.uh.rdsp.zf.booking;

import com.uh.rdsp.zf.bookingbean.DoctorWorkQueryListBean;

import java.util.List;

/**
 * 医生一天的排班
 */
public class BookingResultBean {
	private String code;
	private String msg;
	private Result result;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {
		private List<DoctorWorkQueryListBean> workInfo;

		public List<DoctorWorkQueryListBean> getWorkInfo() {
			return workInfo;
		}
	}
}
