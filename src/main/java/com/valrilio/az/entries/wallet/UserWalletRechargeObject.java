/*
 * Recharge page response. data carries the balance, alert settings, recharge amount options and
 * the payment methods on offer. data, its list and pay_method all start non-null and empty, and
 * showCheck turns the string flag g into a boolean.
 */
package com.valrilio.az.entries.wallet;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值对象
 */
public class UserWalletRechargeObject extends BaseMsgObject {


    public UserWalletRechargeData data = new UserWalletRechargeData();

    public class UserWalletRechargeData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String username;
        public String total_fund;
        public String alert_prompt;
        public boolean is_show_alert;
        public String alert_prompt_code;

        public String g;
        public String g_text;

        public String[] red_arr;
        public String able_withdraw;
        public boolean is_show_able_withdraw;
        public String prompt;
        public List<RechargeItem> list = new ArrayList<RechargeItem>();

        public PayMethod pay_method = new PayMethod();

        public boolean showCheck(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2912,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // TextUtils.equals handles null, so a null g gives false; only exactly "1" gives true.
            return  TextUtils.equals("1", g);
        }
    }

    /**
     * One recharge amount option with its fund value, tip text and product id.
     */
    public class RechargeItem {
        public String money;
        public String fund;
        public String tips_str;
        public String product_id;
    }
}
