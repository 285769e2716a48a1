/*
 * Gives a view pager three fixed pages for one match's data tab. Each page is built once from the
 * match id, date and domain and is kept for the adapter's lifetime. Positions 0 to 2 follow the
 * order in which the constructor adds them.
 */
package com.valrilio.az.ui.contollers.detail.count.game.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrilio.az.ui.contollers.detail.count.game.GameDataEventFragment;
import com.valrilio.az.ui.contollers.detail.count.game.GameDataNativePanelFragment;
import com.valrilio.az.ui.contollers.detail.count.game.GameDataPreAnalysisFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an e-sports match's data tab, in tab order: 数据面板, 关键事件, 赛前分析.
 */
public class GameDataHomeAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * The constructor creates all three pages up front, and getItem returns these same instances
     * every time. The pre-analysis page is not given the domain.
     */
    public GameDataHomeAdapter(FragmentManager fm, String matchId, String matchDate, String domain) {
        super(fm);
        fragments.add(GameDataNativePanelFragment.newInstance(matchId, matchDate, domain));
        fragments.add(GameDataEventFragment.newInstance(matchId, matchDate, domain));
        fragments.add(GameDataPreAnalysisFragment.newInstance(matchId, matchDate));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
