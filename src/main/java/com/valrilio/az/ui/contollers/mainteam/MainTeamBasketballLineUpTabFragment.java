/*
 * Adds tab-visit reporting to the basketball line-up fragment. onCreateViewLazy reads the tab name
 * and default-tab flag from the arguments. Each resume records the start time and reports entry,
 * and each pause reports exit with the stay time measured since that resume. The default-tab flag
 * is forwarded only until the first pause has run, after which both reports pass false.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.data.fragment.NewNBALineUpFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class MainTeamBasketballLineUpTabFragment extends NewNBALineUpFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean isDefaultTab = false;
    protected String  tabName;

    protected long resumeTime;

    /**
     * One-way switch flipped in onPauseLazy; an example cycle for the default tab is resume true,
     * pause true, resume false, pause false.
     */
    protected boolean reportedOnPause = false;

    @Override public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
            MainTeamBasketballLineUpTabFragment.changeQuickRedirect, false, 21840, new Class[] { Bundle.class },
            void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            isDefaultTab = args.getBoolean("is_default_tab");
            tabName = args.getString("tab_name");
        }
    }

    @Override public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamBasketballLineUpTabFragment.changeQuickRedirect, false,
            21839, new Class[0], void.class).isSupported) {
            return;
        }
        // Stay time spans from the resumeTime stamped in onResumeLazy to now, formatted by
        // StatisticsReporter.
        String stayDuration = StatisticsReporter.formatStayDuration(resumeTime, System.currentTimeMillis());
        MainTeamTabManager.getInstance().reportExitTab(getActivity(), tabName, stayDuration,
            !reportedOnPause && isDefaultTab);
        reportedOnPause = true;
    }

    @Override public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamBasketballLineUpTabFragment.changeQuickRedirect, false,
            21838, new Class[0], void.class).isSupported) {
            return;
        }
        resumeTime = System.currentTimeMillis();
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), tabName, !reportedOnPause && isDefaultTab);
    }
}
