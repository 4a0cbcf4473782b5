/*
 * Holds one area's id, name and parent id; parentid has a setter but no getter in this class.
 */
package com.uh.rdsp.zf.area;

/**
 * 地区：省、市或区县
 */
public class AreaResult {
	private String areaid;
	private String areaname;
	private String parentid;

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
}
