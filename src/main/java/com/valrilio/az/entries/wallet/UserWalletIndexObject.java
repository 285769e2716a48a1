/*
 * Wallet home page response with totals, withdrawable amount, prompts, a recent bill list and
 * several flags that turn parts of the page on. The flags arrive as strings. Each hasX method
 * turns one flag into a boolean by checking for exactly "1", so "0", null or any other text means
 * false. data and its bill_list start non-null and empty.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UserWalletIndexObject extends BaseMsgObject {

    public UserWalletIndexData data = new UserWalletIndexData();

    /**
     * Unlike the data classes of the other responses, this one is a static nested class, so it can
     * be created without an outer instance.
     */
    public static class UserWalletIndexData {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Amount strings are kept as received; nothing here parses them.
         */
        public String total_fund;

        /**
         * 0不显示个人账单  1 显示个人账单
         */
        public String has_gold;

        /**
         * Separate from has_gold; each has its own check.
         */
        public String has_gold_bill;
        /**
         * 充值总金额
         */
        public String income;
        /**
         * 提现总金额
         */
        public String pay;
        /**
         * 这里是显示充值的权限  1 显示
         */
        public String has_recharge;


        public String has_withdraw;

        /**
         * 更多关于个人账单的详情动态地址
         */
        public String prompt_url;

        public String has_into_account;

        public String display_withdraw;

        /**
         * 可提现和待提现金额
         */
        public String able_withdraw;

        public String act;

        /**
         * No default, unlike bill_list, so it stays null until set.
         */
        public String[] prompts;

        /**
         * 个人账单
         */
        public List<UserWalletBillItem> bill_list = new ArrayList<>();

        /**
         * Reads display_withdraw, which is independent of the has_withdraw flag read by
         * hasWithdraw.
         */
        public boolean hasDisplayWithdraw(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2911,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(display_withdraw);
        }

        /**
         * Checks has_gold only; a true result says nothing about has_gold_bill.
         */
        public boolean hasGold() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2906,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(has_gold);
        }

        /**
         * Checks has_gold_bill, independently of has_gold.
         */
        public boolean hasGoldBill() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2907,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(has_gold_bill);
        }

        /**
         * Checks has_into_account for exactly "1".
         */
        public boolean hasIntoAccount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2908,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(has_into_account);
        }

        /**
         * Checks has_recharge for exactly "1".
         */
        public boolean hasRecharge() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2910,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(has_recharge);
        }

        /**
         * Checks has_withdraw for exactly "1"; display_withdraw has its own check.
         */
        public boolean hasWithdraw() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2909,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "1".equals(has_withdraw);
        }
    }

}
