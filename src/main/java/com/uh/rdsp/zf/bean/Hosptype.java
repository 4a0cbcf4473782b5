package com.uh.rdsp.zf.bean;

/**
 * 筛选：医院类型
 */
public class Hosptype {
}
