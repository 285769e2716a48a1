/*
 * Reports analytics events when this web-content tab is entered and left inside
 * LOLHeroHomeActivity, and times how long it stayed visible. The enter hook stores the start time
 * and the activity's current source, and the exit hook reports the elapsed duration with the same
 * source. Both hooks build one page key from the fixed page name, the optional parent label and
 * the label. The exit hook clears that key from the activity. Each hook does nothing when the host
 * is any other activity, and exit should follow enter, because otherwise mStartTime is still 0.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class LOLHeroWebFragment extends CommonDataWebFragment {
    /**
     * Set only in postStaticsEnterPager; it is the start point of the duration reported on exit.
     */
    private long mStartTime;
    /**
     * Source reported in both events; it is kept across visits when the activity's source is this
     * page's own key.
     */
    private String mFrom;

    public static LOLHeroWebFragment getInstance(WebParameter parameter, String label,String parentLabel){
        LOLHeroWebFragment fragment = new LOLHeroWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_parameter",parameter);
        bundle.putString("parameter_label",label);
        bundle.putString("parent_label",parentLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void postStaticsExitPager() {
        // Reporting needs the activity's id and source, so any other host skips the event
        // entirely.
        if (getActivity() instanceof LOLHeroHomeActivity) {
            LOLHeroHomeActivity activity = (LOLHeroHomeActivity)getActivity();
            String duration = StatisticsReporter.formatDuration(this.mStartTime, System.currentTimeMillis());
            // Yields "" with no parent, so the key below becomes page name + "_" + label; with
            // parent "A" and label "B" it becomes page name + "_A_B".
            String parentPrefix = TextUtils.isEmpty(mParentLabel) ? "" : mParentLabel + "_";
            if (TextUtils.isEmpty(mParentLabel)) {
                StatisticsReporter.onEvent("英雄资料页", "退出页面", (new StatisticsParams())
                        .setFrom(mFrom).setTab(mLabel).setDuration(duration)
                        .setId(activity.getId()));
            } else {
                StatisticsReporter.onEvent("英雄资料页", "退出页面", (new StatisticsParams())
                        .setFrom(mFrom).setTab(mParentLabel).setSubtab(mLabel)
                        .setDuration(duration).setId(activity.getId()));
            }
            // Removes this page's own key from the activity once it is left, matching the key
            // compared on enter.
            activity.clearFrom("英雄资料页_" + parentPrefix + mLabel);
        }
    }

    @Override
    public void postStaticsEnterPager() {
        if (getActivity() instanceof LOLHeroHomeActivity) {
            this.mStartTime = System.currentTimeMillis();
            LOLHeroHomeActivity activity = (LOLHeroHomeActivity)getActivity();
            String parentPrefix = TextUtils.isEmpty(mParentLabel) ? "" : mParentLabel + "_";
            // Keep the previous source when the activity's source is this very page
            if (!TextUtils.equals(activity.getFrom(), "英雄资料页_" + parentPrefix + mLabel)) {
                this.mFrom = activity.getFrom();
            }

            // A top-level tab reports only its label as tab; a nested tab reports the parent as
            // tab and its own label as subtab.
            if (TextUtils.isEmpty(mParentLabel)) {
                StatisticsReporter.onEvent("英雄资料页", "进入页面", (new StatisticsParams())
                        .setFrom(mFrom).setTab(mLabel)
                        .setId(activity.getId()));
            } else {
                StatisticsReporter.onEvent("英雄资料页", "进入页面", (new StatisticsParams())
                        .setFrom(mFrom).setTab(mParentLabel)
                        .setSubtab(mLabel).setId(activity.getId()));
            }
        }
    }
}
