/*
 * Holds one doctor post: its int type, the doctor's int uid, name and picture URL, a title,
 * content, and the creation date kept as a string. It is Serializable, so it can be passed in an
 * Intent extra.
 */
package com.uh.rdsp.zf.bean;

import java.io.Serializable;

/**
 * 一条医生动态
 */
public class FragmentRecommendListBean implements Serializable {
	private int type;
	private int doctoruid;
	private String doctorname;
	private String docpictureurl;
	private String title;
	private String content;
	private String createdate;

	public int getType() {
		return type;
	}

	public int getDoctoruid() {
		return doctoruid;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getDocpictureurl() {
		return docpictureurl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedate() {
		return createdate;
	}
}
