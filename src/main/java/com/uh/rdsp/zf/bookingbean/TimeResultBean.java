package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 一个号源
 */
public class TimeResultBean implements Serializable {
	private int state;
	private int isenable;

	public int getState() {
		return state;
	}

	public int getIsenable() {
		return isenable;
	}
}
