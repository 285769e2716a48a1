/*
 * Service fee query result: applied amount, fee, amount actually received, and tran_money.
 */
package com.valrilio.az.entries.wallet;

/**
 * 查询手续费
 */
public class UserWalletTaxPlayObject extends BaseMsgObject {

	public UserWalletTaxPlayData data = new UserWalletTaxPlayData();

    public class UserWalletTaxPlayData {
		public String fund; // 实际到账的
		public String tax; // 服务费
		public String money; // 申请额度
		public String tran_money;
	}
}
