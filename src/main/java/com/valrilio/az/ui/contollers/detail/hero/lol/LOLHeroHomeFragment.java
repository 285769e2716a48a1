/*
 * Hosts two hero sub-tabs for a match and switches a FakeViewPagerWrap from a TabIndicatorAdapter.
 * The match id, date and domain are read from the arguments and passed to LOLHeroHomeAdapter,
 * which supplies the pages. When the DetailActivity host gives a match time that is still in the
 * future, the second tab is selected once view creation has finished.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol;

import android.os.Bundle;
import android.os.Handler;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.LOLHeroHomeAdapter;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.views.FakeViewPagerWrap;

import java.util.ArrayList;
import java.util.List;

public class LOLHeroHomeFragment extends LazyFragment {
    private String matchId;
    private String matchDate;
    private String domain;
    /**
     * These keys are also used by LOLHeroAnalyseFragment for its own arguments.
     */
    public static final String MATCH_ID_KEY = "intent_string_match_id";
    public static final String MATCH_DATE_KEY = "intent_string_match_date";
    public static final String DOMAIN_KEY = "INTENT_STRING_DOMAIN";
    private FakeViewPagerWrap viewPager;
    private TabIndicatorAdapter tabIndicatorAdapter;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            matchId = arguments.getString(MATCH_ID_KEY);
            matchDate = arguments.getString(MATCH_DATE_KEY);
            domain = arguments.getString(DOMAIN_KEY);
        }
        // Arguments must be read before initTabs, because the page adapter is built from them.
        initTabs();
    }

    private void initTabs() {
        setContentView(R.layout.fragment_lol_hero_home);

        List<String> tabList = new ArrayList<>();
        // The list order fixes the tab indices: index 0 is the first label and index 1 the second,
        // matching the pager positions used below.
        tabList.add("英雄分析");
        tabList.add("英雄攻略");
        tabIndicatorAdapter = new TabIndicatorAdapter(tabList);
        tabIndicatorAdapter.setOnTabSelectListener(tabListener);
        ScrollIndicatorView tabIndicator = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        tabIndicator.setAdapter(tabIndicatorAdapter);

        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        // The child fragment manager is used so the pages are nested inside this fragment.
        viewPager.setAdapter(getChildFragmentManager(),
                new LOLHeroHomeAdapter(getChildFragmentManager(), matchId, matchDate, domain));
        if (getActivity() instanceof DetailActivity) {
            DetailParam param = ((DetailActivity) getActivity()).getDetailParam();
            if (param != null) {
                long matchTime = param.getMatchTime();
                // A match time of 0 or less skips the switch. For example, server time 1000 and
                // match time 2000 mean the match has not started, so the second tab opens.
                if (matchTime > 0 && ConfigManager.getServerTime() < matchTime) {
                    // Posting defers the switch to a later main-thread message instead of doing it
                    // during view creation.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The indicator and the pager are both set because the tab listener
                            // moves the pager only on indicator taps.
                            tabIndicatorAdapter.setSelectedIndex(1);
                            viewPager.setCurrentItem(1);
                        }
                    });
                }
            }
        }
    }

    private TabIndicatorAdapter.TabSelectListener tabListener
            = new TabIndicatorAdapter.TabSelectListener() {

        @Override
        public void onTabSelected(int index) {
            // Keeps the pager in step with the indicator when a tab is tapped.
            viewPager.setCurrentItem(index);
        }
    };
}
