/*
 * Wraps the football lineup fragment so that it reports tab enter and exit events through
 * MainTeamTabManager. onCreateViewLazy reads the default-tab flag and the tab name from the
 * arguments, onResumeLazy records the start time and reports the entry, and onPauseLazy reports
 * the exit with the formatted elapsed time before setting hasPaused. The default flag is sent as
 * true only until the first pause, so only the first visit of a default tab counts as a
 * default-tab view.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballLineupFragment;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class MainTeamFootballLineUpTabFragment extends NewFootballLineupFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected boolean isDefaultTab = false; // 当前Tab是否为默认选中的Tab ==>统计专用

    protected String tabName; // Tab名称

    protected long startTime; // 进入Tab事件 ==>统计专用

    protected boolean hasPaused = false; // 过程中是否有离开过该Tab

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21987, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, tabName stays null and isDefaultTab stays false, so no report ever
        // sends the default flag.
        if (arguments != null) {
            this.isDefaultTab = arguments.getBoolean("is_default_tab");
            this.tabName = arguments.getString("tab_name");
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exit report formats its duration from this stamp, so the stamp is renewed on every
        // resume.
        this.startTime = System.currentTimeMillis();
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), this.tabName, !hasPaused && isDefaultTab);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String duration = StatisticsReporter.formatDuration(this.startTime, System.currentTimeMillis());
        MainTeamTabManager.getInstance().reportExitTab(getActivity(), this.tabName, duration, !hasPaused && isDefaultTab);
        // Flipped only after the exit report, so that report still carries the first-visit default
        // flag; all later reports send false.
        hasPaused = true;
    }
}
