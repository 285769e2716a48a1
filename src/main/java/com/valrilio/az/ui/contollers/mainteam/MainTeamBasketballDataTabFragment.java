/*
 * Reports analytics for a team data tab by timing each stretch in which the fragment is resumed.
 * The tab name and default-tab flag come from the arguments, which are read once the lazy view is
 * created. Resume stamps resumeTime and reports entry, and pause formats the elapsed stay and
 * reports exit through the shared MainTeamTabManager. The last argument of both reports is true
 * only for the default tab and only until its first pause.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.data.fragment.NewNBATeamDataFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class MainTeamBasketballDataTabFragment extends NewNBATeamDataFragment {
    /**
     * Patch hook checked at the top of each method; when it reports the call handled, the method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean isDefaultTab = false;
    protected String  tabName;

    protected long resumeTime;

    /**
     * Set by the first pause and never cleared, so for the default tab the first resume and the
     * first pause both pass true, and every later report passes false.
     */
    protected boolean reportedOnPause = false;

    @Override public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
            MainTeamBasketballDataTabFragment.changeQuickRedirect, false, 21837, new Class[] { Bundle.class },
            void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, tabName stays null and isDefaultTab stays false, so both reports
        // always pass false for the flag.
        if (args != null) {
            isDefaultTab = args.getBoolean("is_default_tab");
            tabName = args.getString("tab_name");
        }
    }

    @Override public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamBasketballDataTabFragment.changeQuickRedirect, false,
            21836, new Class[0], void.class).isSupported) {
            return;
        }
        String stayDuration = StatisticsReporter.formatStayDuration(resumeTime, System.currentTimeMillis());
        MainTeamTabManager.getInstance().reportExitTab(getActivity(), tabName, stayDuration,
            !reportedOnPause && isDefaultTab);
        reportedOnPause = true;
    }

    @Override public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamBasketballDataTabFragment.changeQuickRedirect, false,
            21835, new Class[0], void.class).isSupported) {
            return;
        }
        resumeTime = System.currentTimeMillis();
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), tabName, !reportedOnPause && isDefaultTab);
    }
}
