/*
 * Base fragment for detail-page sub-tabs that reports one enter event and one exit event with a
 * duration to StatisticsReporter. onCreateViewLazy records the hosting DetailActivity and its page
 * key as initialFrom, then passes the fragment arguments to the subclass. onFragmentStartLazy and
 * onResumeLazy restart the timer and clear exitLogged, and onResumeLazy also works out the source
 * tab. onFragmentStopLazy sends the exit event only after logEnterPage has fired. Both events take
 * their payload from getStatisticsParams, which reads the activity and these fields.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.app.utils.StatisticsReporter;

public abstract class GuessSubFragment extends DetailBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected DetailActivity detailActivity;
    protected long startTime;
    /**
     * Set once in onCreateViewLazy. It is compared with the tab titles in onResumeLazy and
     * onFragmentStopLazy to decide whether currentFrom should be replaced.
     */
    protected String initialFrom = null; // 进入时Activity的页面key
    private String currentFrom = null; // 上报时使用的来源tab
    /**
     * Only ever set to true, so the enter event is sent at most once per fragment instance. It
     * also gates every exit event.
     */
    private boolean entered;
    /**
     * Cleared when the fragment starts or resumes and set when the exit event is sent, so each
     * visible period reports at most one exit.
     */
    protected boolean exitLogged;
    protected String sourceTag;
    protected String subtab;
    protected String plan;
    protected String matchId;
    private GuessComprehensiveEntry entry;

    @NonNull
    public StatisticsParams getStatisticsParams() {
        // Every method here first asks PatchProxy; when it reports the call as supported, its
        // result replaces the method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19756, new Class[]{}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        } else if (detailActivity == null) {
            return new StatisticsParams();
        } else {
            String style2 = detailActivity.getHeadSectionStyle2();
            // initialFrom is used twice: to look up the parameter URL and as the final argument.
            // currentFrom is reported as the source tab.
            return new StatisticsParams(matchId, detailActivity.getParamUrlFor(initialFrom), detailActivity.getType2(), currentFrom, detailActivity.getHostName(), detailActivity.getVisitName(), null, initialFrom)
                    .setViewType(style2).setTag(getTabTitle()).setSubtab(subtab).setPlan(plan);
        }
    }

    public GuessComprehensiveEntry getEntry() {
        return entry;
    }

    public void logEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19755, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Repeated calls do nothing after the first, because entered is never reset.
        if (!entered) {
            entered = true;
            StatisticsReporter.onEvent("综合内页", "进入页面", getStatisticsParams());
        }
    }

    /**
     * Called only from onCreateViewLazy, only when arguments exist, and after detailActivity and
     * initialFrom are set.
     */
    public abstract void handleArguments(@NonNull Bundle arguments);

    public void setEntry(GuessComprehensiveEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            initialFrom = detailActivity.getCurrentPageKey();
        }

        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        startTime = System.currentTimeMillis();
        exitLogged = false; // reset
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // With no DetailActivity, currentFrom stays null, and the start time set in
        // onFragmentStartLazy is kept.
        if (detailActivity == null) return;
        startTime = System.currentTimeMillis();
        exitLogged = false;
        currentFrom = detailActivity.getTabTitle(false);
        // When the activity's tab title matches the entry page key, the parent DetailEpFragment's
        // from value is used as the more specific source.
        if (TextUtils.equals(currentFrom, initialFrom)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DetailEpFragment) {
                currentFrom = ((DetailEpFragment) parentFragment).getFrom();
            }
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        long endTime = System.currentTimeMillis();
        // The duration is computed even when no exit event is sent.
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        if (detailActivity != null && entered && !exitLogged) {
            exitLogged = true;
            String tabTitle = detailActivity.getTabTitle(true);
            // The exit tab title is read with true; it replaces currentFrom only when it differs
            // from the entry page key.
            if (!TextUtils.equals(tabTitle, initialFrom)) {
                currentFrom = tabTitle;
            }
            StatisticsReporter.onEvent("综合内页", "退出页面", getStatisticsParams().setDuration(duration));
        }
    }
}
