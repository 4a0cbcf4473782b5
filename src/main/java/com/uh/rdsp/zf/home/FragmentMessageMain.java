/*
 * Gson target for a page of messages. Page holds only the rows, so any paging counts in the JSON
 * are ignored; only code and the rows are exposed.
 */
package com.uh.rdsp.zf.home;

import java.util.List;

/**
 * 消息，一页
 */
public class FragmentMessageMain {
	private String code;
	private String msg;
	private Page result;

	public String getCode() {
		return code;
	}

	public Page getResult() {
		return result;
	}

	public static class Page {
		private List<FragmentMessageListBean> result;

		public List<FragmentMessageListBean> getResult() {
			return result;
		}
	}
}
