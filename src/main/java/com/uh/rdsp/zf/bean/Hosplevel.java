/*
 * Carries a single value string, read through getValue.
 */
package com.uh.rdsp.zf.bean;

/**
 * 筛选：医院等级
 */
public class Hosplevel {
	private String value;

	public String getValue() {
		return value;
	}
}
