/*
 * Describes one tab entry by tabType, type and an optional tab, plus a flag that a chained setter
 * turns on.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

public class GuessMainItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tabType;
    public String type;
    public String tab;
    public boolean needCheckFragmentOnResume;

    /**
     * Returns this so it can chain after construction, as in new GuessMainItemEntity(a,
     * b).setCheckFragmentOnResume(). No method clears the flag again; only a direct field write
     * does.
     */
    public GuessMainItemEntity setCheckFragmentOnResume() {
        needCheckFragmentOnResume = true;
        return this;
    }

    /**
     * The two-argument form leaves tab null.
     */
    public GuessMainItemEntity(String tabType, String type) {
        this.tabType = tabType;
        this.type = type;
    }

    public GuessMainItemEntity(String tabType, String type, String tab) {
        this.tabType = tabType;
        this.type = type;
        this.tab = tab;
    }
}
