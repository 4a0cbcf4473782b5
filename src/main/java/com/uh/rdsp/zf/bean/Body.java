/*
 * A reply whose result is an object with its own code, separate from the reply's top-level code.
 */
package com.uh.rdsp.zf.bean;

/**
 * 验证码的返回
 */
public class Body {
	private String code;
	private String msg;
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private String code;

		public String getCode() {
			return code;
		}
	}
}
