/*
 * Binding info response whose data holds only a prompt string.
 */
package com.valrilio.az.entries.wallet;

/**
 * 绑定信息
 */
public class UserWalletBindInfoObject extends BaseMsgObject {
	public UserWalletBindInfoData data = new UserWalletBindInfoData();

    public class UserWalletBindInfoData {
		public String prompt;
	}
}
