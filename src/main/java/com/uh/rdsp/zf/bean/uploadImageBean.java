/*
 * Carries a single tempPath string, read through getTempPath.
 */
package com.uh.rdsp.zf.bean;

/**
 * 上传后的图片
 */
public class uploadImageBean {
	private String tempPath;

	public String getTempPath() {
		return tempPath;
	}
}
