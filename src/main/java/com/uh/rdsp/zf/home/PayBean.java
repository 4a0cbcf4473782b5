/*
 * Gson target for the payment answer: details carries only the order id, and thirdpays lists the
 * payment options. code and msg are parsed but have no getters.
 */
package com.uh.rdsp.zf.home;

import java.util.List;

/**
 * 待支付的订单和支付方式
 */
public class PayBean {
	private String code;
	private String msg;
	private Details details;
	private List<Thirdpay> thirdpays;

	public Details getDetails() {
		return details;
	}

	public List<Thirdpay> getThirdpays() {
		return thirdpays;
	}

	public static class Details {
		private String orderid;

		public String getOrderid() {
			return orderid;
		}
	}

	/**
	 * One payment option: a code paired with its name.
	 */
	public static class Thirdpay {
		private String thirdpaycode;
		private String thirdpayname;

		public String getThirdpaycode() {
			return thirdpaycode;
		}

		public String getThirdpayname() {
			return thirdpayname;
		}
	}
}
