/*
 * Reuses all of the filtered list and letter bar behaviour of MatchScheduleFilterListFragment and
 * adds only its own factory.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;

import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

public class MatchScheduleGameFragment extends MatchScheduleFilterListFragment {

    /**
     * The belong type is stored under "type", not the "belong_type" key used by the parent's
     * factory.
     */
    public static BaseScheduleFragment newInstance(String label, Callback2 callback, String belongType, MatchListFilter filter) {
        MatchScheduleGameFragment fragment = new MatchScheduleGameFragment();
        fragment.setFilter(filter);
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("type", belongType);
        fragment.setArguments(args);
        return fragment;
    }
}
