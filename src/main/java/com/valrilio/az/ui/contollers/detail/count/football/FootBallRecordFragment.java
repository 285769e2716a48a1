/*
 * Head-to-head fragment that keeps all of NewFootBallCountFragment's behaviour and only swaps in
 * the fragment_football_record layout.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

/**
 * 两队交锋
 */
public class FootBallRecordFragment extends NewFootBallCountFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_record;
    }
}
