/*
 * One bookable slot: its id, restime text, and the ints state and isenable.
 * ResourcesMorningAdapter greys the slot when either equals 1.
 */
package com.uh.rdsp.zf.bookingbean;

import java.io.Serializable;

/**
 * 一个号源
 */
public class TimeResultBean implements Serializable {
	private String id;
	private String restime;
	private int state;
	private int isenable;

	public String getId() {
		return id;
	}

	public String getRestime() {
		return restime;
	}

	public int getState() {
		return state;
	}

	public int getIsenable() {
		return isenable;
	}
}
