/*
 * Abstract base for lazily built tab fragments that reads its tab arguments into protected fields
 * and reports page enter and exit events. onCreateViewLazy fills tabName, parentTab, apiUrl and
 * posItem for subclasses. onResumeLazy goes through onPageResume to trackEnter, and onPauseLazy
 * goes through onPagePause to trackExit. The statsStarted flag makes those calls alternate, so
 * each enter is paired with at most one exit. Events are reported only when the activity
 * implements PageStatisticsHost, which supplies the source page and id.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.app.utils.StatisticsReporter;

public abstract class BaseLOLSecondTabFragment extends LazyFragment implements LOLHeroHanbokFragment.PageVisibilityListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String apiUrl;
    protected GameHeroStrategyEntity.PosItem posItem;
    private String fromPage;
    private long startTime;
    /**
     * The flag is true between an enter and its exit. It stops repeat events when onPageResume or
     * onPagePause is reached through both the lifecycle and the listener interface.
     */
    private boolean statsStarted;
    protected String tabName;
    protected String parentTab;

    public String getPageName() {
        return "英雄资料页";
    }

    public String getPageKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, the default name with parentTab "A" and tabName "B" gives "英雄资料页_A_B".
        // parentTab is not normalized, so a null value yields "null" in the key.
        return getPageName() + "_" + parentTab + "_" + tabName;
    }

    public void trackEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // startTime is set even without a host, and trackExit measures the duration from it.
        startTime = System.currentTimeMillis();
        if (getActivity() instanceof PageStatisticsHost) {
            PageStatisticsHost host = (PageStatisticsHost) getActivity();
            // fromPage changes only when the host's source differs from this page's own key, so
            // the page never records itself as its source.
            if (!TextUtils.equals(host.getFrom(), getPageKey())) {
                fromPage = host.getFrom();
            }

            StatisticsReporter.trackEvent(getPageName(), "进入页面", new StatisticsParams()
                    .setFrom(fromPage)
                    .setTab(parentTab)
                    .setSubtab(tabName)
                    .setId(host.getId())
            );
        }

    }

    public void trackExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof PageStatisticsHost) {
            PageStatisticsHost host = (PageStatisticsHost) getActivity();
            // The duration runs from the startTime of the most recent trackEnter to now.
            String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());

            StatisticsReporter.trackEvent(getPageName(), "退出页面", new StatisticsParams()
                    .setFrom(fromPage)
                    .setTab(parentTab)
                    .setSubtab(tabName)
                    .setDuration(duration)
                    .setId(host.getId())
            );
            // After the exit event, this page's key is handed to the host's clearFrom.
            host.clearFrom(getPageKey());
        }
    }

    @Override
    public final void onPageResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A second resume without a pause in between is ignored.
        if (statsStarted) {
            return;
        }
        statsStarted = true;
        trackEnter();
    }

    @Override
    public final void onPagePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A pause without an earlier resume sends no exit event.
        if (!statsStarted) {
            return;
        }
        statsStarted = false;
        trackExit();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9580, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        tabName = getArguments().getString("tab_name");
        parentTab = getArguments().getString("parent_tab");
        // A missing tab name becomes "", so the page key and events never carry null for it.
        if (TextUtils.isEmpty(tabName)) {
            tabName = "";
        }
        apiUrl = getArguments().getString("apiUrl");
        // A missing "pos" gives null. A value of another type throws ClassCastException, which is
        // swallowed, so posItem stays null.
        try {
            posItem = (GameHeroStrategyEntity.PosItem) getArguments().getSerializable("pos");
        } catch (Exception e) {
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Pausing goes through the final onPagePause, so the statsStarted guard applies.
        onPagePause();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Resuming goes through the final onPageResume, so the statsStarted guard applies.
        onPageResume();
    }
}
