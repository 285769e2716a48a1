/*
 * Signals a member open-status change, carrying whether to re-initialize and whether the refresh
 * follows a VIP purchase.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

public class GuessMemberOpenStatusEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean needInit = false;
    //vip购买成功后的刷新标示
    public boolean isVipBuySuccessRefresh;

    public GuessMemberOpenStatusEntity(boolean needInit)
    {
        this.needInit = needInit;
    }

    /**
     * Sets the purchase flag and returns this, so it chains onto the constructor call.
     */
    public GuessMemberOpenStatusEntity setVipReason()
    {
        isVipBuySuccessRefresh = true;
        return this;
    }
}
