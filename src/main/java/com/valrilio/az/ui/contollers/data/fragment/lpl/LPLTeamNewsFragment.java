/*
 * Reports analytics for a team news list shown inside a data screen. News clicks, page entry and
 * page exit each send an event whose category and extra fields are read from the hosting
 * BaseDataActivity. Entry must come before exit: entry stamps enterTime and picks the source
 * (subtitle) that exit reuses, and exit measures the duration from that stamp. On exit the page
 * writes its own key, category plus "_" plus label, back to the activity through setFrom2. Outside
 * a BaseDataActivity every lookup yields null and exit reports nothing.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.app.utils.Analytics;

/**
 * LPL战队动态页面
 *
 */

public class LPLTeamNewsFragment extends DataNewsFragment {
    /**
     * Packs url and title into the arguments bundle under the keys intent_url and intent_label.
     */
    public static LPLTeamNewsFragment newInstance(String url, String title, int position) {
        LPLTeamNewsFragment fragment = new LPLTeamNewsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("intent_url", url);
        bundle.putString("intent_label", title);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reportNewsClick(NewsInfoItem item) {
        // Logs under the host's category, with the clicked item's title and url attached.
        Analytics.StatisticsReporter.reportEvent(getStaticsModelName(), "点击新闻",
                new StatisticsParams().setDataNews(item.title, item.url));

    }

    @Override
    public String getFrom() {
        // With category "Stats" and label "Team" this returns "Stats_Team"; an empty or null
        // category falls back to the parent's value.
        String key = getStaticsModelName();
        if (!TextUtils.isEmpty(key)) {
            return key + "_" + label;
        }

        return super.getFrom();
    }

    /**
     * 进入页面的数据统计
     */
    @Override
    public void postStaticsEnterPager() {
        enterTime = System.currentTimeMillis();

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // Ignores the host's source when it equals this page's own key, so the page never
            // lists itself as where the user came from; subtitle then keeps its earlier value.
            if (!TextUtils.equals(activity.getFrom(), getStaticsModelName() + "_" + label)) {
                subtitle = activity.getFrom();
            }
        }
        Analytics.StatisticsReporter.reportPageEvent(getStaticsModelName(), "进入页面", new StatisticsParams()
                .setFrom(subtitle)
                .setTab(label)
                .setType(getStaticsTypeName())
                .setTid(getTeamId())
                .setViewType(getStaticsViewTypeName()));
    }

    @Override
    public void postStaticsExitPager() {

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // The duration runs from the enterTime stamped on entry to now.
            String duration = Analytics.StatisticsReporter.formatDuration(enterTime, System
                    .currentTimeMillis());
            Analytics.StatisticsReporter.reportPageEvent(getStaticsModelName(), "退出页面", new StatisticsParams()
                    .setFrom(subtitle)
                    .setTab(label)
                    .setType(getStaticsTypeName())
                    .setDuration(duration)
                    .setTid(getTeamId())
                    .setViewType(getStaticsViewTypeName()));

            // Leaves this page's key on the host for the page shown next.
            activity.setFrom2(getStaticsModelName() + "_" + label);
        }
    }

    /**
     * Each of the four lookups below reads one value from the hosting BaseDataActivity and returns
     * null under any other host.
     */
    private String getStaticsModelName() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getStatisticsCategory();
        }
        return null;
    }

    private String getStaticsTypeName() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getStatisticsName();
        }
        return null;
    }

    private String getTeamId() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getEventAction();
        }
        return null;
    }

    private String getStaticsViewTypeName() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getEventLabel();
        }
        return null;
    }
}
