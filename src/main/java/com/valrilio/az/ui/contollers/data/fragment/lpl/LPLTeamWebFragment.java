/*
 * Sends page entry and exit analytics for a team web page inside a data screen, pulling category,
 * type, view type and id fields from the hosting BaseDataActivity. Entry stores mStartTime and the
 * source mFrom, and exit reuses both, so the calls must come in that order. After reporting exit,
 * it hands this page's key, category plus "_" plus mLabel, to the activity through setFrom2.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.app.utils.Analytics;

/**
 * LPL数据-战队动态
 */
public class LPLTeamWebFragment extends CommonDataWebFragment {
    /**
     * Entry time in milliseconds, set on entry and read on exit to compute the duration.
     */
    private long mStartTime;
    //来源
    private String mFrom;

    /**
     * Stores the web parameters as a Serializable and the label under fixed argument keys.
     */
    public static LPLTeamWebFragment getInstance(WebParameter params, String label, int position) {
        LPLTeamWebFragment dataWebFragment = new LPLTeamWebFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("web_parameter", params);
        bundle.putString("parameter_label", label);

        dataWebFragment.setArguments(bundle);
        return dataWebFragment;
    }


    /**
     * 进入页面的数据统计
     */
    @Override
    public void postStaticsEnterPager() {
        mStartTime = System.currentTimeMillis();

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // A host source equal to this page's own key, such as "Stats_Team" for category
            // "Stats" and label "Team", is ignored, so mFrom keeps the last outside source.
            if (!TextUtils.equals(activity.getFrom(), getStaticsModelName() + "_" + mLabel)) {
                mFrom = activity.getFrom();
            }
        }

        Analytics.StatisticsReporter.reportPageEvent(getStaticsModelName(), "进入页面", new StatisticsParams()
                .setFrom(mFrom)
                .setTab(mLabel)
                .setType(getStaticsTypeName())
                .setTid(getTeamId())
                .setViewType(getStaticsViewTypeName()));
    }

    @Override
    public void postStaticsExitPager() {

        // Nothing is reported or handed back when the host is not a BaseDataActivity.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = Analytics.StatisticsReporter.formatDuration(mStartTime, System
                    .currentTimeMillis());
            Analytics.StatisticsReporter.reportPageEvent(getStaticsModelName(), "退出页面", new StatisticsParams()
                    .setFrom(mFrom)
                    .setTab(mLabel)
                    .setType(getStaticsTypeName())
                    .setDuration(duration)
                    .setTid(getTeamId())
                    .setViewType(getStaticsViewTypeName()));

            activity.setFrom2(getStaticsModelName() + "_" + mLabel);
        }
    }

    /**
     * Returns null outside a BaseDataActivity; when that null is joined into a key, it becomes the
     * text "null".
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

    private String getStaticsViewTypeName() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getEventLabel();
        }
        return null;
    }

    private String getTeamId() {
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getEventAction();
        }
        return null;
    }
}
