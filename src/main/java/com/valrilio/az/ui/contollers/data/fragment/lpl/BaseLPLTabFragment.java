/*
 * Abstract base for data tabs that reads tab arguments into protected fields and reports enter and
 * exit statistics to a BaseDataActivity host. onCreateViewLazy calls loadArguments. onResumeLazy
 * records startTime and reports an enter event, and onPauseLazy reports an exit with the elapsed
 * duration, then writes "<category>_<tab>" back to the host through setFrom2. The category, type
 * and view-type labels come from the host's getters. When the activity is not a BaseDataActivity,
 * nothing is reported. dataReady is only stored here for subclasses and callers.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.app.utils.StatisticsReporter;

public abstract class BaseLPLTabFragment extends LazyFragment implements ReadyCheckable {
    /**
     * Argument keys; loadArguments reads "id" as a literal of the same value as ARG_ID.
     */
    public static final String ARG_API_URL = "api_url";
    public static final String ARG_ID = "id";
    public static final String ARG_GAME_TYPE = "game_type";
    public static final String ARG_TAB = "tab";
    /**
     * These game types are the values expected under ARG_GAME_TYPE; a missing value reads as 0,
     * which is TYPE_LPL.
     */
    public static final int TYPE_DOTA = 2;
    public static final int TYPE_KOG = 1;
    public static final int TYPE_LPL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String apiUrl;
    private boolean dataReady;
    private String fromPage;
    protected int gameType;
    protected String tabId;
    protected String tabName;
    private long startTime;

    /**
     * The result is null without a BaseDataActivity host. The key built from it then reads
     * "null_<tab>".
     */
    private String getStaticsModelName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getStatisticsCategory();
        }
        return null;
    }

    private String getStaticsTypeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9593, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getStatisticsName();
        }
        return null;
    }

    private String getStaticsViewTypeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9594, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getEventLabel();
        }
        return null;
    }

    public void loadArguments() {
        // The body runs only when the call is not intercepted and arguments exist. Otherwise
        // tabId, tabName and apiUrl stay null and gameType stays 0.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9589, new Class[0], Void.TYPE).isSupported && getArguments() != null) {
            tabId = getArguments().getString("id");
            tabName = getArguments().getString(ARG_TAB);
            apiUrl = getArguments().getString(ARG_API_URL);
            gameType = getArguments().getInt(ARG_GAME_TYPE, 0);
        }
    }

    /**
     * dataReady is never set or read in this class; subclasses and callers decide what it means.
     */
    public boolean getDataReady() {
        return dataReady;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Unlike most guards in these classes, the body here sits inside the negated check, so
        // super and loadArguments run only when the call is not intercepted.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9588, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateViewLazy(savedInstanceState);
            loadArguments();
        }
    }

    @Override
    public void onPauseLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Void.TYPE).isSupported) {
            super.onPauseLazy();
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                // The duration runs from the startTime set in onResumeLazy to now.
                String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
                StatisticsReporter.trackEvent(getStaticsModelName(), "退出页面", new StatisticsParams().setFrom(fromPage).setTab(tabName).setType(getStaticsTypeName()).setDuration(duration).setTid(tabId).setViewType(getStaticsViewTypeName()));
                // The host records this tab as the source, with a key in the same
                // "<category>_<tab>" form that onResumeLazy compares against. For example,
                // category "X" and tab "Y" give "X_Y".
                activity.setFrom2(getStaticsModelName() + "_" + tabName);
            }
        }
    }

    @Override
    public void onResumeLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], Void.TYPE).isSupported) {
            super.onResumeLazy();
            // startTime is stamped even without a host, so it always marks the most recent resume.
            startTime = System.currentTimeMillis();
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                // fromPage is replaced only when the host's source is not this tab's own key, so
                // the tab never reports itself as where the user came from.
                if (!TextUtils.equals(activity.getFrom(), getStaticsModelName() + "_" + tabName)) {
                    fromPage = activity.getFrom();
                }
                StatisticsReporter.trackEvent(getStaticsModelName(), "进入页面", new StatisticsParams().setFrom(fromPage).setTab(tabName).setType(getStaticsTypeName()).setTid(tabId).setViewType(getStaticsViewTypeName()));
            }
        }
    }
}
