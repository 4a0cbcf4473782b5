/*
 * Gson target for a page of hospitals: result is the Page, and Page.result holds the HosBean rows.
 * Only msg and the rows have getters.
 */
package com.uh.rdsp.zf.hospital;

import java.util.List;

/**
 * 一页医院
 */
public class HosResultBean {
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
		private List<HosBean> result;

		public List<HosBean> getResult() {
			return result;
		}
	}
}
