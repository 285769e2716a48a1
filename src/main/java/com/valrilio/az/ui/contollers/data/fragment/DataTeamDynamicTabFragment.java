/*
 * Adds team-page analytics to a dynamic match-schedule tab. newInstance packs the tab settings
 * into arguments, and initData reads the team id, secondary name and type back after the
 * superclass has run. Page entry is reported once per instance and starts a timer, and the leave
 * event reports the elapsed duration and records this page's key on the hosting data activity.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.mainteam.MainTeamDynamicTabFragment;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class DataTeamDynamicTabFragment extends MainTeamDynamicTabFragment {
    private boolean pageEntered;
    private String tabName2;
    private String teamId;
    private String fromPage;
    private String tabType;

    /**
     * Note the key mapping: tabName2 is stored under extra_params1 and tabType under
     * extra_params2, matching the reads in initData.
     */
    public static DataTeamDynamicTabFragment newInstance(String url, String id, String tabName, String tabName2, String tabType) {
        DataTeamDynamicTabFragment fragment = new DataTeamDynamicTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("id", id);
        bundle.putString("tab_name", tabName);
        bundle.putString("extra_params1", tabName2);
        bundle.putString("extra_params2", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Super runs first; tabName is an inherited field and is not assigned in this class.
        super.initData();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            this.teamId = bundle.getString("id");
            this.tabName2 = bundle.getString("extra_params1");
            this.tabType = bundle.getString("extra_params2");
        }
    }

    @Override
    public void trackMatchClick(MatchItem item) {
        // Reports the schedule click with the tab, type, team id and the clicked match's URL.
        StatisticsReporter.reportClick(getChannelName(), "点击赛程",new StatisticsParams().setTab(tabName).setType(tabType).setId(
                teamId
        ).setUrl(item.getUrl()));
    }

    @Override
    public String getPageName() {
        // Combines the channel name, the tab name and a fixed suffix, joined with underscores.
        return getChannelName() + "_" + tabName + "_顶部赛程";
    }

    @Override
    public String getStatisticsType() {
        return tabType;
    }

    @Override
    public String getStatisticsName() {
        return tabName2;
    }

    @Override
    public void reportPageView() {
        // Only the first call per instance reports and sets pageStartTime; the flag is not cleared
        // anywhere in this class.
        if (pageEntered) {
            return;
        }
        pageEntered = true;
        pageStartTime = System.currentTimeMillis();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity)getActivity();
            // The activity's from value is ignored when it equals this page's own channel_tab key,
            // and fromPage then keeps its previous value, which is null at first.
            if (!TextUtils.equals(dataActivity.getFrom(), getChannelName() + "_" + tabName)) {
                fromPage =dataActivity.getFrom();
            }
        }

        StatisticsReporter.reportPageEvent(getChannelName(),"进入页面",new StatisticsParams().setFrom(fromPage).setTab(tabName).setType(
                tabType
        ).setName(getStatisticsName()).setTid(getTeamId()));
    }

    @Override
    public void reportPageLeave() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            // The duration runs from the pageStartTime set in reportPageView.
            String time = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
            StatisticsReporter.reportPageEvent(getChannelName(), "退出页面", new StatisticsParams().setFrom(fromPage).setTab(tabName).setType(
                    tabType
            ).setName(getStatisticsName()).setDuration(time).setTid(getTeamId()));
            // Records this page's key on the activity after the leave event is sent.
            dataActivity.setFrom2(getChannelName() + "_" + tabName);
        }
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public String getChannelName() {
        return "球队资料页";
    }
}
