/*
 * Coach news tab that reuses DataNewsFragment, passing the URL as "intent_url" with an empty
 * "intent_label"; its reportNewsClick override is empty, so it sends no click report.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;

import com.valrilio.az.entries.live.NewsInfoItem;

public class FootballCoachDataNewsFragment extends DataNewsFragment {

    public static FootballCoachDataNewsFragment newInstance(String url) {
        FootballCoachDataNewsFragment fragment = new FootballCoachDataNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_url", url);
        bundle.putString("intent_label", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reportNewsClick(NewsInfoItem newsItem) {

    }
}
