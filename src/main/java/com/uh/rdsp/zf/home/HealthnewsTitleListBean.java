/*
 * Gson data holder for one entry of a health news title list, with no logic beyond getters and
 * setters. Each field maps to the JSON key of the same name, except inputTime and updateTime,
 * which @SerializedName binds to input_time and update_time. The numeric fields are boxed Integer,
 * so a key missing from the JSON leaves null rather than 0, and callers unboxing them must check
 * for null.
 */
package com.uh.rdsp.zf.home;

import com.google.gson.annotations.SerializedName;

public class HealthnewsTitleListBean
{
	private String bimgurl;
	private Integer chkshow;
	private String imgurl;
	/**
	 * Without this annotation Gson would look for an "inputTime" key and leave the field null.
	 */
	@SerializedName("input_time")
	private String inputTime;
	private Integer ishot;
	private Integer isvip;
	private String itemdes;
	private String itemtitle;
	private Integer parentid;
	private Integer productid;
	private Integer proid;
	private String simgurl;
	private Integer sortid;
	/**
	 * Same mapping as inputTime: the underscored JSON key fills the camel-case field.
	 */
	@SerializedName("update_time")
	private String updateTime;
	private String updateusername;
	/**
	 * Getters return the parsed values unchanged; for the Integer fields the result may be null.
	 */
	public String getBimgurl()
	{
		return bimgurl;
	}
	public void setBimgurl(String bimgurl)
	{
		this.bimgurl = bimgurl;
	}
	public Integer getChkshow()
	{
		return chkshow;
	}
	public void setChkshow(Integer chkshow)
	{
		this.chkshow = chkshow;
	}
	public String getImgurl()
	{
		return imgurl;
	}
	public void setImgurl(String imgurl)
	{
		this.imgurl = imgurl;
	}
	public String getInputTime()
	{
		return inputTime;
	}
	public void setInputTime(String inputTime)
	{
		this.inputTime = inputTime;
	}
	public Integer getIshot()
	{
		return ishot;
	}
	public void setIshot(Integer ishot)
	{
		this.ishot = ishot;
	}
	public Integer getIsvip()
	{
		return isvip;
	}
	public void setIsvip(Integer isvip)
	{
		this.isvip = isvip;
	}
	public String getItemdes()
	{
		return itemdes;
	}
	public void setItemdes(String itemdes)
	{
		this.itemdes = itemdes;
	}
	public String getItemtitle()
	{
		return itemtitle;
	}
	public void setItemtitle(String itemtitle)
	{
		this.itemtitle = itemtitle;
	}
	public Integer getParentid()
	{
		return parentid;
	}
	public void setParentid(Integer parentid)
	{
		this.parentid = parentid;
	}
	public Integer getProductid()
	{
		return productid;
	}
	public void setProductid(Integer productid)
	{
		this.productid = productid;
	}
	public Integer getProid()
	{
		return proid;
	}
	public void setProid(Integer proid)
	{
		this.proid = proid;
	}
	public String getSimgurl()
	{
		return simgurl;
	}
	public void setSimgurl(String simgurl)
	{
		this.simgurl = simgurl;
	}
	public Integer getSortid()
	{
		return sortid;
	}
	public void setSortid(Integer sortid)
	{
		this.sortid = sortid;
	}
	public String getUpdateTime()
	{
		return updateTime;
	}
	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}
	public String getUpdateusername()
	{
		return updateusername;
	}
	public void setUpdateusername(String updateusername)
	{
		this.updateusername = updateusername;
	}
	
	
}
