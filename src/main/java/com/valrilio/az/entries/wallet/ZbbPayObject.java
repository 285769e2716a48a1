/*
 * Describes one wallet payment order: product, price, fund totals, pay type, coupon, coupon
 * package and pay method, plus the H5 fields js_callback and redirect_url. Its only logic,
 * showCheck, decides whether a check mark is shown.
 */
package com.valrilio.az.entries.wallet;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;

public class ZbbPayObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickSource clickSource;
    public String order_no; // 订单号
    public String product_id; // 产品编号
    public String product_str;
    public String price;
    public String g_text;
    public String fund;
    public String msg; // 消息
    public String money;
    public String total_fund; // 合计
    public String g; // 为 "1" 时显示勾选
    public String js_callback; //H5 支付相关
    public String redirect_url; //H5 支付相关
    public PayType type; //支付类型
    public PayCouponObject coupon; //券内容
    public PayMethod pay_method; //支付方式

    public boolean showCheck() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2915, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns true only when g is exactly "1", so null, "0" or "true" all give false. When a
        // Robust redirect handles this method, its result is returned instead.
        return TextUtils.equals("1", this.g);
    }
    public CouponPackage coupon_package;//券包支付

}
