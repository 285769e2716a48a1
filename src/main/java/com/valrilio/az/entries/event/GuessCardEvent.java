/*
 * Event with a subscription flag that starts false. setSubscribe sets it to true and returns this,
 * so the call can be chained.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 购买服务通过购买卡的方式
 */

public class GuessCardEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 是否现在是订阅状态
    public boolean isSubscribe;

    public GuessCardEvent setSubscribe() {
        isSubscribe = true;
        return this;
    }
}
