/*
 * Football variant of the condition page: it only supplies the header view, inflated from the
 * football header layout, and leaves everything else to ConditionFragment2.
 */
package com.valrilio.az.ui.contollers.detail.condition;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.condition.header.BaseConditionHeaderView;
import com.valrilio.az.ui.contollers.detail.condition.header.FootballConditionHeaderView;

/**
 * 综合内页 — 赛况
 */
public class FootballConditionFragment extends ConditionFragment2 {
    

    @Override
    public BaseConditionHeaderView createHeaderView(ViewGroup headerViewParent) {
        // The cast assumes the root of that layout is a FootballConditionHeaderView; inflating
        // without attaching returns that root.
        return (FootballConditionHeaderView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_header_football_condition,
                        headerViewParent,
                        false);
    }

}
