/*
 * Extends BaseMesg with a tip object whose only field is a bottom string; tip is null unless
 * assigned.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.entries.BaseMesg;

public class BaseRewardBean<T> extends BaseMesg<T> {

    public TipBean tip;

    public static class TipBean {
        public String bottom;

    }
}
