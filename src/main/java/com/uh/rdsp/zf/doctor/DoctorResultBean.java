/*
 * Gson target for a page of doctors: result is the Page, and Page.result holds the rows. The page
 * counts are parsed, but no getter exposes them.
 */
package com.uh.rdsp.zf.doctor;

import java.util.List;

/**
 * 一页医生
 */
public class DoctorResultBean {
	private String code;
	private String msg;
	private Page result;

	public String getMsg() {
		return msg;
	}

	public Page getResult() {
		return result;
	}

	public static class Page {
		private int currentPageNo;
		private int pageSize;
		private int totalCount;
		private List<DoctorPageListBean> result;

		public List<DoctorPageListBean> getResult() {
			return result;
		}
	}
}
