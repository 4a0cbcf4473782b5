/*
 * Carries only an area name, read through getAreaname.
 */
package com.uh.rdsp.zf.bean;

/**
 * 筛选：城市
 */
public class City {
	private String areaname;

	public String getAreaname() {
		return areaname;
	}
}
