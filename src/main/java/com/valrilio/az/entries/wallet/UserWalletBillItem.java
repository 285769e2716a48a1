/*
 * One personal bill entry, with copy to overwrite an existing entry in place.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 个人账单
 */
public class UserWalletBillItem {
	public static ChangeQuickRedirect changeQuickRedirect;
	public long id; // 账单ID
	public String order_no;
	public String money; //关联金额
	public String fund;
	public String type;
	public String tax;
	public String withdraw_status;
	public String read_usercode;
	public String createtime;
	public String read_username;
	public String typename; // 账单类型
	public String icon;
    public String url;

	/**
	 * Copies every instance field from item into copier, so the two end up sharing the same String
	 * objects. Both arguments must be non-null. A field added to the class must also be added
	 * here, or copies keep stale values for it.
	 */
	public static void copy(UserWalletBillItem copier, UserWalletBillItem item) {
		copier.id = item.id;
		copier.order_no = item.order_no;
		copier.money = item.money;
		copier.fund = item.fund;
		copier.type = item.type;
		copier.tax = item.tax;
		copier.withdraw_status = item.withdraw_status;
		copier.read_usercode = item.read_usercode;
		copier.createtime = item.createtime;
		copier.read_username = item.read_username;
		copier.typename = item.typename;
		copier.icon = item.icon;
		copier.url = item.url;
	}
}
