/*
 * A reply with a code and a page whose own result holds the invitations, so the list is read as
 * getResult().getResult().
 */
package com.uh.rdsp.zf.bean;

import java.util.List;

/**
 * 医生邀请消息，一页
 */
public class AcceptResultBean {
	private String code;
	private String msg;
	private Page result;

	public String getCode() {
		return code;
	}

	public Page getResult() {
		return result;
	}

	public static class Page {
		private List<AcceptBean> result;

		public List<AcceptBean> getResult() {
			return result;
		}
	}
}
