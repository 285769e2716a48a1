/*
 * Football match-events section that counts as valid only when it holds at least one Event.
 */
package com.valrilio.az.entries.detail.condition.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;
import com.valrilio.az.entries.detail.count.football.Event;

import java.util.List;

/**
 * @Title: ConditionMatchEventEntity
 * @Package com.valrilio.az.entries.detail.condition.football
 */
public class ConditionMatchEventEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    public List<Event> data;

    @Override
    public boolean verify() {
        // A supported patch result replaces the list check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2454, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null list and an empty list both return false; a list with a single event returns
        // true.
        return this.data != null && !this.data.isEmpty();
    }

}
