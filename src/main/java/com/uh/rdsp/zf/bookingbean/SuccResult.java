/*
 * Bare response holding only a code and a message.
 */
package com.uh.rdsp.zf.bookingbean;

public class SuccResult {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
