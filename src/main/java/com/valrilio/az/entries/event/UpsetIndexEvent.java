/*
 * Mutable event holding a URL, a VipBean and a VIP flag. The constructor sets all three, and each
 * has a getter and a setter.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;

/**
 * 冷门指数有了数据
 */
public class UpsetIndexEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mUrl;
    /**
     * vip and mIsVip are independent, and setting one never updates the other, so a receiver may
     * see a VipBean while mIsVip is false.
     */
    private GuessForecastHeaderEntity.VipBean vip;
    private boolean mIsVip;

    public UpsetIndexEvent(String url, GuessForecastHeaderEntity.VipBean vip, boolean isVip) {
        mUrl = url;
        this.vip = vip;
        mIsVip = isVip;
    }

    public String getUrl() {
        return mUrl;
    }

    public GuessForecastHeaderEntity.VipBean getVip() {
        return vip;
    }

    public boolean isIsVip() {
        return mIsVip;
    }

    public void setIsVip(boolean isVip) {
        mIsVip = isVip;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVip(GuessForecastHeaderEntity.VipBean vip) {
        this.vip = vip;
    }
}
