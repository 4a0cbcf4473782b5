/*
 * A reply holding the list of hot keywords; only result can be read.
 */
package com.uh.rdsp.zf.search;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotResult {
	private String code;
	private String msg;
	private List<SearchHotResultBean> result;

	public List<SearchHotResultBean> getResult() {
		return result;
	}
}
