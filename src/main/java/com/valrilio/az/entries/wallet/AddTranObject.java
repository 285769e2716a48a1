/*
 * Withdrawal result whose data carries the order number, id and bill URL.
 */
package com.valrilio.az.entries.wallet;

/**
 * 提现接口结果
 */
public class AddTranObject extends BaseMsgObject {
	public AddTranData data = new AddTranData();
	public class AddTranData {
		public String order_no;
		public String id;
		public String bill_url;
	}
}
