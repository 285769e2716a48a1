/*
 * Pages two fragments for one match. Position 0 is the data tab fragment and position 1 is the
 * pre-analysis fragment, both built once in the constructor from the match, team and session ids.
 * getItem hands back those same instances, and getCount is always 2.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrilio.az.ui.contollers.detail.count.kog.KOGDataPreAnalysisFragment;
import com.valrilio.az.ui.contollers.detail.count.kog.KOGDataTabFragment;

import java.util.ArrayList;
import java.util.List;

public class KOGDataHomeAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final String matchId;

    private final String teamId;

    private final String zoneId;

    private String sessionId;

    public KOGDataHomeAdapter(FragmentManager fm, String matchId, String teamId, String zoneId, String sessionId) {
        super(fm);
        this.matchId = matchId;
        this.teamId = teamId;
        this.zoneId = zoneId;
        this.sessionId = sessionId;
        // Runs last in the constructor because the factories read the fields assigned above.
        initFragments();
    }

    private void initFragments() {
        // Only the first page receives zoneId, and the order of these two adds fixes the page
        // positions.
        fragments.add(KOGDataTabFragment.newInstance(matchId, teamId, zoneId, sessionId));
        fragments.add(KOGDataPreAnalysisFragment.newInstance(matchId, teamId, sessionId));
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
