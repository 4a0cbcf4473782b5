/*
 * One hot keyword with its htype and an id; it is Serializable, so it can be put into an Intent or
 * Bundle.
 */
package com.uh.rdsp.zf.search;

import java.io.Serializable;

/**
 * 一个热门搜索词
 */
public class SearchHotResultBean implements Serializable {
	private String keyword;
	private String htype;
	/** The hospital's or the doctor's id. */
	private String id;

	public String getKeyword() {
		return keyword;
	}

	public String getHtype() {
		return htype;
	}

	public String getId() {
		return id;
	}
}
