/*
 * Withdrawal info response. data holds the account, ratios, withdrawable amount and Alipay binding
 * status, and two checks read it. Both checks return false when data is null, so they can be
 * called on any response.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 提现信息
 */
public class UserWalletDepositInfoObject extends BaseMsgObject {
	public final static String SDEPOSIT_ENABLE = "able_withdraw";
	public final static String SDEPOSIT_DISABLE = "no_withdraw";
	public final static String STATUS_BIND_ALIPAY_YES = "1";
	public final static String STATUS_BIND_ALIPAY_NO = "2";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public UserWalletDepositInfoData data;
	
	public boolean canDeposit() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2905, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// True only when act equals SDEPOSIT_ENABLE; SDEPOSIT_DISABLE, null or any other act gives
		// false.
		return this.data != null && SDEPOSIT_ENABLE.equals(this.data.act);
	}
	
	public boolean hasBind() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2904, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// True only when has_bind_alipay is exactly STATUS_BIND_ALIPAY_YES; null or
		// STATUS_BIND_ALIPAY_NO gives false.
		return this.data != null && STATUS_BIND_ALIPAY_YES.equals(this.data.has_bind_alipay);
	}
	
	public class UserWalletDepositInfoData {
		public String act;
		public String user_account;
		public String subscription_ratio;
		public float tax_ratio;
		public String able_withdraw; // 可提现金额
		public String has_bind_alipay; // 是否绑定支付宝
		public String text;
	}
}
