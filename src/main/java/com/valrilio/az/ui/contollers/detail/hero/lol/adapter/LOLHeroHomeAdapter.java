/*
 * Supplies the two pages of the hero tab. The analysis page gets the raw domain, while the
 * strategy page gets a finished url made of the domain plus STRATEGY_PATH.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrilio.az.ui.contollers.detail.hero.lol.LOLHeroAnalyseFragment;
import com.valrilio.az.ui.contollers.detail.hero.lol.LOLHeroStrategyFragment;

/**
 * The two pages of a match's hero tab: the hero analysis (英雄分析) and the hero strategy
 * (英雄攻略), both read from the match's data domain.
 */
public class LOLHeroHomeAdapter extends FragmentPagerAdapter {

    private static final String STRATEGY_PATH = "/pre_match_data/v1/game/lol_hero_strategy.htm";

    private final String matchId;
    private final String matchDate;
    private final String domain;

    public LOLHeroHomeAdapter(FragmentManager fragmentManager, String matchId, String matchDate, String domain) {
        super(fragmentManager);
        this.matchId = matchId;
        this.matchDate = matchDate;
        this.domain = domain;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the strategy page, which matches a getCount of 2.
        if (position == 0) {
            return LOLHeroAnalyseFragment.newInstance(matchId, matchDate, domain);
        }
        // A null domain becomes "", so the url is the bare path instead of starting with "null".
        return LOLHeroStrategyFragment.newInstance(matchId, matchDate, (domain == null ? "" : domain) + STRATEGY_PATH);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
