/*
 * A page of posts nested as result.result. Only the page is exposed; code and msg have no getters.
 */
package com.uh.rdsp.zf.bean;

import java.util.List;

/**
 * 医生动态，一页
 */
public class FragmentRecommendMain {
	private String code;
	private String msg;
	private Page result;

	public Page getResult() {
		return result;
	}

	public static class Page {
		private List<FragmentRecommendListBean> result;

		public List<FragmentRecommendListBean> getResult() {
			return result;
		}
	}
}
