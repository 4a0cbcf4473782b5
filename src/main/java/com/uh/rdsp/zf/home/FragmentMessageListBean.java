/*
 * Serializable, read-only Gson target for one message. type is a primitive int, so a message
 * without it parses as 0, and any missing string field stays null.
 */
package com.uh.rdsp.zf.home;

import java.io.Serializable;

/**
 * 一条消息
 */
public class FragmentMessageListBean implements Serializable {
	private int type;
	private String orderid;
	private String title;
	private String message;
	private String content;
	private String createdate;

	public int getType() {
		return type;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedate() {
		return createdate;
	}
}
