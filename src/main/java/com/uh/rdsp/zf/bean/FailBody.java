/*
 * Unlike the paged reply beans, its result is a plain string, read through getResult alongside
 * code and msg.
 */
package com.uh.rdsp.zf.bean;

/**
 * A reply body whose result is a message.
 */
public class FailBody {
	private String code;
	private String msg;
	private String result;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getResult() {
		return result;
	}
}
