/*
 * Reports enter and exit page statistics for a web tab shown inside either player home activity.
 * postStaticsEnterPager records the start time and source tag, but only when the host is one of
 * the two activity types. postStaticsExitPager reports the elapsed time, then writes this tab's
 * tag into the activity so the next tab sees it as the source. The two methods share mStartTime
 * and mFrom, and each is guarded by PatchProxy, which can replace its body with a patched result.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class LPLPlayerWebFragment extends CommonDataWebFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source tag for the events; it is kept across visits and only replaced when the activity's
     * tag is not this tab's own.
     */
    private String mFrom;
    /**
     * Set only in the activity branches of postStaticsEnterPager, so it stays 0 until the first
     * such call.
     */
    private long mStartTime;

    public static LPLPlayerWebFragment getInstance(WebParameter parameter, String label, int gameType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameter, label, new Integer(gameType)}, null, changeQuickRedirect, true, 9801, new Class[]{WebParameter.class, String.class, Integer.TYPE}, LPLPlayerWebFragment.class);
        if (proxyResult.isSupported) {
            return (LPLPlayerWebFragment) proxyResult.result;
        }
        LPLPlayerWebFragment fragment = new LPLPlayerWebFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable, which requires WebParameter to implement Serializable.
        args.putSerializable("web_parameter", parameter);
        args.putString("parameter_label", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void postStaticsEnterPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            this.mStartTime = System.currentTimeMillis();
            LPLPlayerHomeActivity activity = (LPLPlayerHomeActivity) getActivity();
            String tempLabel = this.mLabel;
            // Skips this tab's own tag, which its earlier exit wrote into the activity, so
            // returning to the same tab keeps the earlier source.
            if (!TextUtils.equals(activity.getFrom(), "选手资料页_" + tempLabel)) {
                this.mFrom = activity.getFrom();
            }
            StatisticsReporter.onPageEvent("选手资料页", "进入页面", new StatisticsParams().setFrom(this.mFrom).setTab(tempLabel).setType("英雄联盟").setId(activity.getId()));
        } else if (getActivity() instanceof KOGPlayerHomeActivity) {
            this.mStartTime = System.currentTimeMillis();
            KOGPlayerHomeActivity activity2 = (KOGPlayerHomeActivity) getActivity();
            String tempLabel2 = this.mLabel;
            if (!TextUtils.equals(activity2.getFrom(), "选手资料页_" + tempLabel2)) {
                this.mFrom = activity2.getFrom();
            }
            StatisticsReporter.onPageEvent("选手资料页", "进入页面", new StatisticsParams().setFrom(this.mFrom).setTab(tempLabel2).setType("王者荣耀").setId(activity2.getId()));
        }
    }

    @Override
    public void postStaticsExitPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            LPLPlayerHomeActivity activity = (LPLPlayerHomeActivity) getActivity();
            // Duration runs from mStartTime to now; unlike the news fragment, no player name is
            // attached to these events.
            String duration = StatisticsReporter.formatDuration(this.mStartTime, System.currentTimeMillis());
            String tempLabel = this.mLabel;
            StatisticsReporter.onPageEvent("选手资料页", "退出页面", new StatisticsParams().setFrom(this.mFrom).setTab(tempLabel).setType("英雄联盟").setDuration(duration).setId(activity.getId()));
            // Written after the event, handing this tab's tag to whichever tab is entered next.
            activity.setFrom("选手资料页_" + tempLabel);
        } else if (getActivity() instanceof KOGPlayerHomeActivity) {
            KOGPlayerHomeActivity activity2 = (KOGPlayerHomeActivity) getActivity();
            String duration2 = StatisticsReporter.formatDuration(this.mStartTime, System.currentTimeMillis());
            String tempLabel2 = this.mLabel;
            StatisticsReporter.onPageEvent("选手资料页", "退出页面", new StatisticsParams().setFrom(this.mFrom).setTab(tempLabel2).setType("王者荣耀").setDuration(duration2).setId(activity2.getId()));
            activity2.setFrom("选手资料页_" + tempLabel2);
        }
    }
}
