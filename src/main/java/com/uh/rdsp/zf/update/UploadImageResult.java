/*
 * A reply that gives the image server's addresses under result as two strings, url and serverUrl.
 */
package com.uh.rdsp.zf.update;

/**
 * 图片服务器地址
 */
public class UploadImageResult {
	private String code;
	private String msg;
	private Address result;

	public Address getResult() {
		return result;
	}

	public static class Address {
		private String url;
		private String serverUrl;

		public String getUrl() {
			return url;
		}

		public String getServerUrl() {
			return serverUrl;
		}
	}
}
