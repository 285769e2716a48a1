/*
 * Detail of one wallet transaction. The outer int constants are the codes stored in the data's
 * type field, and the inner data offers two checks on its status string. Both checks compare
 * exactly, so a null status or a padded one such as " 2" yields false.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserWalletBillDetailObject extends BaseMsgObject {
    /**
     * 交易类型 充值 1 提现 2 支出 3 收入 4 退款 6
     */
    public final static int RECHARGE = 1;
    public final static int DEPOSIT = 2;
    public final static int EXPEND = 3;
    public final static int INCOME = 4;
    public final static int REFUND = 6;

    public UserWalletBillDetailData data;

    public class UserWalletBillDetailData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String id;
        public String order_no;
        //交易类型 充值 1 提现 2 支出 3 收入 4 退款 6
        public int type;
        public String trade_no;
        public String pay_type;
        public String alipay_user_account;
        public String alipay_order_id;
        /**
         * real_money and subscription_ratio are floats; the other amounts stay strings as
         * received.
         */
        public float real_money;
        public String fund;
        public String tax;
        public float subscription_ratio;
        public String remark;

        public String createtime;
        public String updatetime;

        public String status;
        public String statusname;
        public String readusername;

        /**
         * True only when status is exactly "2".
         */
        public boolean canSubmit(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2902,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "2".equals(status);
        }

        /**
         * True only when status is exactly "200", so no status value satisfies both this and
         * canSubmit.
         */
        public boolean isFinish() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2903,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "200".equals(status);
        }
    }
}
