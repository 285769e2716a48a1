/*
 * Behaves like NewFootBallCountFragment and differs only in supplying the
 * fragment_football_feature layout.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.valrilio.az.R;

/**
 * 足球特征
 */
public class FootBallFeatureFragment extends NewFootBallCountFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_feature;
    }
}
