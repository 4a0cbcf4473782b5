/*
 * A reply whose result describes the newest version: its number, the file's URL and its notes
 * text, all as strings.
 */
package com.uh.rdsp.zf.update;

/**
 * 版本更新
 */
public class UpdateResultBean {
	private String code;
	private String msg;
	private Version result;

	public Version getResult() {
		return result;
	}

	public static class Version {
		private String verno;
		private String verurl;
		private String vcontent;

		public String getVerno() {
			return verno;
		}

		public String getVerurl() {
			return verurl;
		}

		public String getVcontent() {
			return vcontent;
		}
	}
}
