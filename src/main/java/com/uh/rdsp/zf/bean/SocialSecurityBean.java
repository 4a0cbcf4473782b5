/*
 * Carries a single value string, read through getValue.
 */
package com.uh.rdsp.zf.bean;

/**
 * 医保类型
 */
public class SocialSecurityBean {
	private String value;

	public String getValue() {
		return value;
	}
}
