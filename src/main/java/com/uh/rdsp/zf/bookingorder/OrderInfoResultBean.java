/*
 * Response wrapping one OrderInfoBean in result, which is its only readable field.
 */
package com.uh.rdsp.zf.bookingorder;

/**
 * 订单详情
 */
public class OrderInfoResultBean {
	private String code;
	private String msg;
	private OrderInfoBean result;

	public OrderInfoBean getResult() {
		return result;
	}
}
