/*
 * A CommMatchAdapter that takes its filter helper from the caller and ignores data pushed through
 * notifyDataChanged.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.contollers.live.all.helper.CommonDateMatchDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

public class RemindMatchAdapter extends CommMatchAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RemindMatchAdapter(CommonDateMatchDataHelper helper, int mode) {
        super(mode);
        // Stored in the inherited field that getMatchHelper returns.
        this.matchHelper = helper;
    }

    @Override
    public MatchListFilter getMatchHelper() {
        return matchHelper;
    }

    @Override
    public void notifyDataChanged(AllBean datas, boolean isReload) {
        // does nothing
    }
}
