/*
 * Recharge request result; data carries the new order number and an act string.
 */
package com.valrilio.az.entries.wallet;

/**
 * 充值请求得到的订单对象
 */
public class RechargeOrderObject extends BaseMsgObject {
	public RechargeOrderData data;

    public class RechargeOrderData {
		public String order_no;
        public String act;
	}
}
