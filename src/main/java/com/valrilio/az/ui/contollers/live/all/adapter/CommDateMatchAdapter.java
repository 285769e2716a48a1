/*
 * Adapts a date-grouped match list by plugging a CommonDateMatchDataHelper into CommMatchAdapter
 * and filling in the parts the base leaves open: section sizes, the header layout and an empty
 * notifyDataChanged.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import androidx.annotation.LayoutRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.contollers.live.all.helper.CommonDateMatchDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

/**
 * 按照赛程方式展示的adapter
 */
public class CommDateMatchAdapter extends CommMatchAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommDateMatchAdapter(CommonDateMatchDataHelper matchHelper, int time) {
        super(time);
        // Kept in the inherited matchHelper field, which getMatchHelper returns.
        this.matchHelper = matchHelper;
    }

    @Override
    public MatchListFilter getMatchHelper() {
        return matchHelper;
    }

    @Override
    public int getItemCountInSection(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition)}, this,
                changeQuickRedirect, false, 21285, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A section's row count is the size of the group list at that index of matchesByGroup.
        return matchesByGroup.valueAt(groupPosition).size();
    }

    @Override
    @LayoutRes
    public int getHeaderLayoutRes() {
        return R.layout.item_head_no_height;
    }

    /**
     * Does nothing, so new data must reach the list through the helper instead.
     */
    @Override
    public void notifyDataChanged(AllBean data, boolean isTop) {

    }
}
