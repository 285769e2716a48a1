/*
 * Wraps the common data web page as a main-team channel tab that reports enter and exit
 * statistics. onCreateViewLazy reads whether this is the default tab and its name from the
 * arguments. onResumeLazy records a start time and reports entry. onPauseLazy reports exit with
 * the elapsed time. Both flag only the default tab's first visit, and hasPageEnter is set after
 * the first exit.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class MainTeamWebTabFragment extends CommonDataWebFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False until the first onPauseLazy completes; with isDefaultTab it decides the first-visit
     * flag sent on enter and exit.
     */
    protected boolean hasPageEnter = false;
    protected boolean isDefaultTab = false;
    protected long mStartTime;
    protected String mTabName;

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 22066, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateViewLazy(bundle);
            Bundle arguments = getArguments();
            // With no arguments, isDefaultTab stays false and mTabName stays null, and the tab
            // name is reported as null.
            if (arguments != null) {
                this.isDefaultTab = arguments.getBoolean("is_default_tab");
                this.mTabName = arguments.getString("tab_name");
            }
        }
    }

    @Override
    public void onPauseLazy() {
        boolean isDefaultFirstEnter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22068, new Class[0], Void.TYPE).isSupported) {
            // Elapsed time since mStartTime, which the last onResumeLazy set.
            String duration = StatisticsReporter.getDuration(this.mStartTime, System.currentTimeMillis());
            if (this.hasPageEnter || !this.isDefaultTab) {
                isDefaultFirstEnter = false;
            } else {
                isDefaultFirstEnter = true;
            }
            MainTeamTabManager.getInstance().reportExitTab(getActivity(), this.mTabName, duration, isDefaultFirstEnter);
            // Updated after the exit report so the first enter and exit pair both carry the
            // default-first flag.
            this.hasPageEnter = true;
        }
    }

    @Override
    public void onResumeLazy() {
        boolean isDefaultFirstEnter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22067, new Class[0], Void.TYPE).isSupported) {
            // Start time recorded before the enter report; onPauseLazy measures the visit from
            // here.
            this.mStartTime = System.currentTimeMillis();
            if (this.hasPageEnter || !this.isDefaultTab) {
                isDefaultFirstEnter = false;
            } else {
                isDefaultFirstEnter = true;
            }
            MainTeamTabManager.getInstance().reportEnterTab(getActivity(), this.mTabName, isDefaultFirstEnter);
        }
    }
}
