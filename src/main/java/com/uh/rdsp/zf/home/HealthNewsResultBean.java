/*
 * Gson target for a page of news: result is the Page and its result holds the rows. code and msg
 * are exposed, but the counts are only parsed.
 */
package com.uh.rdsp.zf.home;

import java.util.List;

/**
 * 一页资讯
 */
public class HealthNewsResultBean {
	private String code;
	private String msg;
	private Page result;

	public String getCode() {
		return code;
	}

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
		private List<HealNewsBean> result;

		public List<HealNewsBean> getResult() {
			return result;
		}
	}
}
