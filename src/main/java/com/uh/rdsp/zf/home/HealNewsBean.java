/*
 * Serializable, read-only Gson target for one news item, used both in the page list and in the
 * detail answer. The int fields id and isExist read as 0 when the JSON leaves them out.
 */
package com.uh.rdsp.zf.home;

import java.io.Serializable;

/**
 * 一条资讯
 */
public class HealNewsBean implements Serializable {
	private int id;
	private String title;
	private String createtime;
	private String creatorname;
	private String imagesurl;
	private String content;
	private String sourceurl;
	/** 1: the user keeps it among the favourites. */
	private int isExist;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCreatorname() {
		return creatorname;
	}

	public String getImagesurl() {
		return imagesurl;
	}

	public String getContent() {
		return content;
	}

	public int getIsExist() {
		return isExist;
	}
}
