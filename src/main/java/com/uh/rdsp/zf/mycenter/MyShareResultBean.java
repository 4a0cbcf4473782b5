/*
 * Holds a one-page reply; only result.result, the page's MyShareBean rows, can be read, as code
 * and msg have no getters.
 */
package com.uh.rdsp.zf.mycenter;

import java.util.List;

/**
 * 我的评价，一页
 */
public class MyShareResultBean {
	private String code;
	private String msg;
	private Page result;

	public Page getResult() {
		return result;
	}

	public static class Page {
		private List<MyShareBean> result;

		public List<MyShareBean> getResult() {
			return result;
		}
	}
}
