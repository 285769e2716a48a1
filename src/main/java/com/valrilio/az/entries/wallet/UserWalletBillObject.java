/*
 * Bill list response; data and its list start non-null and empty, so a new object can be iterated
 * without null checks.
 */
package com.valrilio.az.entries.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人账单
 */
public class UserWalletBillObject extends BaseMsgObject {
	public UserWalletBillData data = new UserWalletBillData();

    public class UserWalletBillData {
        public String act;
        public List<UserWalletBillItem> list = new ArrayList<UserWalletBillItem>();
    }
}
