/*
 * A read-only chat message: its direction flag, time text, content and head image string.
 */
package com.uh.rdsp.zf.push;

/**
 * One chat message as MessageAdapter shows it: msgType 0 is received, 1 is sent.
 */
public class IMMessage {
	private int msgType;
	private String time;
	private String content;
	private String img_head;

	public int getMsgType() {
		return msgType;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getImg_head() {
		return img_head;
	}
}
