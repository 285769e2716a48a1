/*
 * Filtered schedule list that adds only a factory; the list behaviour comes from
 * MatchScheduleFilterListFragment.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

public class MatchScheduleContentFragment extends MatchScheduleFilterListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the filter directly on the new fragment, and stores label and type in the arguments
     * bundle under "label" and "type"; callback2 is taken as a parameter but not placed in the
     * bundle.
     */
    public static MatchScheduleContentFragment newInstance(String label, MatchScheduleFilterListFragment.Callback2 callback2, String type, MatchListFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label, callback2, type, filter}, null, changeQuickRedirect, true, 21192, new Class[]{String.class, MatchScheduleFilterListFragment.Callback2.class, String.class, MatchListFilter.class}, MatchScheduleContentFragment.class);
        if (result.isSupported) {
            return (MatchScheduleContentFragment) result.result;
        }
        MatchScheduleContentFragment f = new MatchScheduleContentFragment();
        f.setFilter(filter);
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("type", type);
        f.setArguments(bundle);
        return f;
    }
}
