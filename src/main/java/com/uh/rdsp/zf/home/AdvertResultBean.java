/*
 * Gson target holding a flat list of AdvertResult, not a paged result, plus the code.
 */
package com.uh.rdsp.zf.home;

import java.util.List;

/**
 * 广告
 */
public class AdvertResultBean {
	private String code;
	private String msg;
	private List<AdvertResult> result;

	public String getCode() {
		return code;
	}

	public List<AdvertResult> getResult() {
		return result;
	}
}
