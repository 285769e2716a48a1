/*
 * Abstract HFAdapter base for coupon lists; subclasses must accept their guess-member coupons
 * through setCoupons.
 */
package com.valrilio.az.ui.adapters.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessMemberEntity;

import java.util.List;

public abstract class BaseGuessMemberCouponAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setCoupons(List<GuessMemberEntity.CouponBean> list);
}
