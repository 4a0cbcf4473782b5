/*
 * Holds one notification: a numeric type, a title, the message text and its creation date as a
 * string, all read-only.
 */
package com.uh.rdsp.zf.notification;

/**
 * 一条通知
 */
public class NotificationResultListBean {
	private int type;
	private String title;
	private String message;
	private String createdate;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getCreatedate() {
		return createdate;
	}
}
