/*
 * Holds a pair of tab names, one as fromTabName and one as toTabName. Both are set together in the
 * constructor and each can be replaced through its own setter; the class has no further logic.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class DetailTabModifyModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String fromTabName;
    private String toTabName;

    public DetailTabModifyModel(String fromTabName, String toTabName) {
        this.fromTabName = fromTabName;
        this.toTabName = toTabName;
    }

    public String getFromTabName() {
        return this.fromTabName;
    }

    public String getToTabName() {
        return this.toTabName;
    }

    public void setFromTabName(String fromTabName) {
        this.fromTabName = fromTabName;
    }

    public void setToTabName(String toTabName) {
        this.toTabName = toTabName;
    }
}
