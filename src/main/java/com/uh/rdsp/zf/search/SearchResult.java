/*
 * A page of search results: getMsg gives the server's message, and getPage gives the page whose
 * result list holds the rows.
 */
package com.uh.rdsp.zf.search;

import java.util.List;

/**
 * 搜索结果，一页
 */
public class SearchResult {
	private String code;
	private String msg;
	private Page page;

	public String getMsg() {
		return msg;
	}

	public Page getPage() {
		return page;
	}

	public static class Page {
		private List<SearchResultList> result;

		public List<SearchResultList> getResult() {
			return result;
		}
	}
}
