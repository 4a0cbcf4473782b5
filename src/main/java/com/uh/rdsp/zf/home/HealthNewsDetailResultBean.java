/*
 * Gson target whose result is a single HealNewsBean rather than a page.
 */
package com.uh.rdsp.zf.home;

/**
 * 资讯详情, and whether it is kept among the favourites
 */
public class HealthNewsDetailResultBean {
	private String code;
	private String msg;
	private HealNewsBean result;

	public HealNewsBean getResult() {
		return result;
	}
}
