/*
 * Holds a reply's code and msg; neither field has a getter.
 */
package com.uh.rdsp.zf.pay;

/**
 * 支付授权的回复
 */
public class PayRegistBean {
	private String code;
	private String msg;
}
