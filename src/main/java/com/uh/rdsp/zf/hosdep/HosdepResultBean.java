/*
 * Gson target for a page of departments: result is the Page, and Page.result holds the
 * HosdepBean1_5 rows. The counts have no getter.
 */
package com.uh.rdsp.zf.hosdep;

import java.util.List;

/**
 * 一页科室
 */
public class HosdepResultBean {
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
		private List<HosdepBean1_5> result;

		public List<HosdepBean1_5> getResult() {
			return result;
		}
	}
}
