/*
 * Gson target holding an unpaged list of HealthnewsTitleListBean, plus the code for the caller to
 * test.
 */
package com.uh.rdsp.zf.home;

import java.util.List;

/**
 * 资讯分类
 */
public class HealthnewsTitleListResultBean {
	private String code;
	private String msg;
	private List<HealthnewsTitleListBean> result;

	public String getCode() {
		return code;
	}

	public List<HealthnewsTitleListBean> getResult() {
		return result;
	}
}
