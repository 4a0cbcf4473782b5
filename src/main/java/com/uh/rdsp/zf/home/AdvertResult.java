/*
 * Plain holder pairing an image URL string, imgurl, with imgtourl, kept as an untyped Object, each
 * with a getter and setter.
 */
package com.uh.rdsp.zf.home;

public class AdvertResult {
	
	private Object imgtourl;
	private String imgurl;
	
	public Object getImgtourl() {
		return imgtourl;
	}
	public void setImgtourl(Object imgtourl) {
		this.imgtourl = imgtourl;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
