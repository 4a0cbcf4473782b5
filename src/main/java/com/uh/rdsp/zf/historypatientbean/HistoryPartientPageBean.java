/*
 * Gson target for a page of patients, with the rows two levels down in result.result; getCode
 * returns the raw code string for the caller to compare.
 */
package com.uh.rdsp.zf.historypatientbean;

import java.util.List;

/**
 * 删除过的就诊人，一页
 */
public class HistoryPartientPageBean {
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
		private List<HistoryPartientBean> result;

		public List<HistoryPartientBean> getResult() {
			return result;
		}
	}
}
