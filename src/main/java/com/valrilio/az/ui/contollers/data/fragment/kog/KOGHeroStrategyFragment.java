package com.valrilio.az.ui.contollers.data.fragment.kog;

import android.os.Bundle;

/**
 * A hero's 攻略 tab: the strategy rows of the tab's address (key "strategy").
 */
public class KOGHeroStrategyFragment extends KOGHeroStrategyRowsFragment {

    public static KOGHeroStrategyFragment newInstance(String apiUrl, String tabName) {
        KOGHeroStrategyFragment fragment = new KOGHeroStrategyFragment();
        Bundle args = new Bundle();
        args.putString("apiUrl", apiUrl);
        args.putString("tab_name", tabName);
        args.putString("parent_tab", tabName);
        args.putString("key", "strategy");
        fragment.setArguments(args);
        return fragment;
    }
}
