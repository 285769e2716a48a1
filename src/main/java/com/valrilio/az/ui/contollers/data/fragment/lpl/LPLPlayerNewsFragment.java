/*
 * Shows a player's news list inside one of two player home activities and reports statistics for
 * it. It sends a news-click event, plus enter and exit page events carrying the tab label, the
 * host activity's id, a game-type string chosen by activity class, and the player's name.
 * onCreateViewLazy reads that name from the host activity, and postStaticsEnterPager stamps the
 * enter time and picks the source tag. postStaticsExitPager reports the elapsed time and then
 * writes this tab's own tag back into the activity. Every method first asks PatchProxy whether a
 * patch replaces it and, if so, returns the patched result instead of running its own body.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class LPLPlayerNewsFragment extends DataNewsFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full name taken from the host activity in onCreateViewLazy; it stays null if the host is
     * neither player home activity, and it is sent as the name in the enter and exit events.
     */
    private String playerName;

    public static LPLPlayerNewsFragment newInstance(String apiUrl, String label, int gameType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apiUrl, label, new Integer(gameType)}, null, changeQuickRedirect, true, 9773, new Class[]{String.class, String.class, Integer.TYPE}, LPLPlayerNewsFragment.class);
        if (proxyResult.isSupported) {
            return (LPLPlayerNewsFragment) proxyResult.result;
        }
        // URL, label and game type go into the arguments bundle rather than constructor fields, so
        // Android keeps them when it recreates the fragment.
        LPLPlayerNewsFragment fragment = new LPLPlayerNewsFragment();
        Bundle args = new Bundle();
        args.putString("intent_url", apiUrl);
        args.putString("intent_label", label);
        args.putInt("intent_game_type", gameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reportNewsClick(NewsInfoItem newsInfoItem) {
        if (PatchProxy.proxy(new Object[]{newsInfoItem}, this, changeQuickRedirect, false, 9775, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item must be non-null, because its title and url are read directly into the click
        // event.
        StatisticsReporter.onEvent("选手资料页", "点击新闻", new StatisticsParams().setDataNews(newsInfoItem.title, newsInfoItem.url));
    }

    @Override
    public String getFrom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9778, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same tag that postStaticsExitPager writes into the activity: the page-name literal, an
        // underscore and the label, so a label "Stats" gives the literal followed by "_Stats".
        return "选手资料页_" + this.label;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9774, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base setup runs first; the name is then looked up by testing the host's class, since
        // each activity type has its own getFullName.
        super.onCreateViewLazy(savedInstanceState);
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            this.playerName = ((LPLPlayerHomeActivity) getActivity()).getFullName();
        } else if (getActivity() instanceof KOGPlayerHomeActivity) {
            this.playerName = ((KOGPlayerHomeActivity) getActivity()).getFullName();
        }
    }

    @Override
    public void postStaticsEnterPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start of the visit; postStaticsExitPager measures from here to the exit time to get the
        // reported duration.
        this.enterTime = System.currentTimeMillis();
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            LPLPlayerHomeActivity activity = (LPLPlayerHomeActivity) getActivity();
            // If the activity's tag is this tab's own, this tab's last exit wrote it, so subtitle
            // keeps its earlier value and the tab never reports itself as its source. Any other
            // tag, such as another tab's, becomes the new source.
            if (!TextUtils.equals(activity.getFrom(), "选手资料页_" + this.label)) {
                this.subtitle = activity.getFrom();
            }
            StatisticsReporter.onPageEvent("选手资料页", "进入页面", new StatisticsParams().setFrom(this.subtitle).setTab(this.label).setType("英雄联盟").setId(activity.getId()).setName(this.playerName));
        } else if (getActivity() instanceof KOGPlayerHomeActivity) {
            KOGPlayerHomeActivity activity2 = (KOGPlayerHomeActivity) getActivity();
            if (!TextUtils.equals(activity2.getFrom(), "选手资料页_" + this.label)) {
                this.subtitle = activity2.getFrom();
            }
            StatisticsReporter.onPageEvent("选手资料页", "进入页面", new StatisticsParams().setFrom(this.subtitle).setTab(this.label).setType("王者荣耀").setId(activity2.getId()).setName(this.playerName));
        }
    }

    @Override
    public void postStaticsExitPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof LPLPlayerHomeActivity) {
            LPLPlayerHomeActivity activity = (LPLPlayerHomeActivity) getActivity();
            StatisticsReporter.onPageEvent("选手资料页", "退出页面", new StatisticsParams().setFrom(this.subtitle).setTab(this.label).setType("英雄联盟").setDuration(StatisticsReporter.formatDuration(this.enterTime, System.currentTimeMillis())).setId(activity.getId()).setName(this.playerName));
            // Written after the event is sent, so the next tab entered sees this tab as its
            // source.
            activity.setFrom("选手资料页_" + this.label);
        } else if (getActivity() instanceof KOGPlayerHomeActivity) {
            KOGPlayerHomeActivity activity2 = (KOGPlayerHomeActivity) getActivity();
            StatisticsReporter.onPageEvent("选手资料页", "退出页面", new StatisticsParams().setFrom(this.subtitle).setTab(this.label).setType("王者荣耀").setDuration(StatisticsReporter.formatDuration(this.enterTime, System.currentTimeMillis())).setId(activity2.getId()).setName(this.playerName));
            activity2.setFrom("选手资料页_" + this.label);
        }
    }
}
