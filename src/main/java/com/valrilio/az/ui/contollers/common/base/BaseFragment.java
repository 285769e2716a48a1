/*
 * Fragment base that records whether the host activity is finishing, reports a page statistics
 * event on each start, and can clear all child fragments. Each lifecycle override asks PatchProxy
 * first and otherwise only calls super, with one exception. onStart also sends the Statistics from
 * onStatistics to Analytics.PageSourceResolver, unless the subclass has set subclassLazyFragment.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.Statistics;
import com.valrilio.app.utils.Analytics;

import java.util.List;

public abstract class BaseFragment extends LiftFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changed only through setActivityFinish and read through isActivityFinish; no other code in
     * this class touches it.
     */
    private boolean isActivityFinish;
    /**
     * Subclasses set this to true to stop onStart from tracking the page. It defaults to false, so
     * other fragments are tracked on every onStart.
     */
    protected boolean subclassLazyFragment = false;

    public void onActivityFinish() {
    }

    public boolean isActivityFinish() {
        return this.isActivityFinish;
    }

    public void setActivityFinish(boolean activityFinish) {
        this.isActivityFinish = activityFinish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6030, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6032, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateView(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6031, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            if (!this.subclassLazyFragment) {
                // onStatistics returns null unless it is overridden, so a fragment that supplies
                // no statistics passes null to the tracker.
                Analytics.PageSourceResolver.track(getApplicationContext(), onStatistics());
            }
        }
    }

    /** The user switched personal recommendations off (the feeds then show no recommendation tip). */
    public static boolean isRecTipClosed() {
        return AppConstants.isRecommendClosed();
    }

    public Statistics onStatistics() {
        return null;
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6033, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6034, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6035, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6036, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
        }
    }

    public void removeAllChildFragmentOnRestore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6037, new Class[0], Void.TYPE).isSupported) {
            // Removes every child fragment in one transaction. commitAllowingStateLoss lets the
            // commit go through even after state has been saved. Any exception is swallowed, and
            // the children then stay in place.
            try {
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                // An empty list skips creating a transaction at all.
                if (!fragments.isEmpty()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    for (Fragment fragment : fragments) {
                        transaction.remove(fragment);
                    }
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
            }
        }
    }
}
