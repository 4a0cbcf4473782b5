/*
 * One search row: its id, its type as text, a name and a second text whose meaning depends on the
 * type.
 */
package com.uh.rdsp.zf.search;

/**
 * 一条搜索结果: a hospital (type "1") or a doctor (type "3")
 */
public class SearchResultList {
	private String id;
	private String type;
	private String name;
	/** A doctor's hospital, or a hospital's address. */
	private String hospitalname;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getHospitalname() {
		return hospitalname;
	}
}
