/*
 * Creates both page fragments up front, in the constructor, from the same match id, date and
 * domain. It hands them out by position, so the count is always two. Position 0 is the data-panel
 * fragment and position 1 is the pre-match analysis fragment.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrilio.az.ui.contollers.detail.count.dota.DoTaDataTabFragment;
import com.valrilio.az.ui.contollers.detail.count.dota.DoTaPreAnalysisFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the DOTA data tab, in tab order: 数据面板, 赛前分析.
 */
public class DoTaDataHomeAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public DoTaDataHomeAdapter(FragmentManager fm, String matchId, String matchDate, String domain) {
        super(fm);
        fragments.add(DoTaDataTabFragment.newInstance(matchId, matchDate, domain));
        fragments.add(DoTaPreAnalysisFragment.newInstance(matchId, matchDate, domain));
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
