/*
 * A reply carrying a status code and a flat list of areas; msg has no getter.
 */
package com.uh.rdsp.zf.area;

import java.util.List;

/**
 * 地区列表
 */
public class AreaResultListBean {
	private String code;
	private String msg;
	private List<AreaResult> result;

	public String getCode() {
		return code;
	}

	public List<AreaResult> getResult() {
		return result;
	}
}
