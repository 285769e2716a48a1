/*
 * Chooses the main-team tab's content from the user state and swaps it when that state changes.
 * Binding the view inflates the container layout, places either the channel fragment or the
 * team-selection fragment in root_container, and registers loginListener with AttentionManager.
 * onDestroyViewLazy removes the listener again. When the listener fires with true, the same choice
 * runs again, so the content can move from selection to channel without recreating this fragment.
 * The tab callbacks inherited from MainTabFragment are empty here, and getPageName returns null.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.ui.contollers.main.MainTabFragment;

public class MainTeamContainerFragment extends MainTabFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A false flag leaves the current content in place; only a true flag runs the choice again.
     */
    private AttentionManager.OnChangeListener loginListener = new AttentionManager.OnChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onChanged(boolean isLogin) {
            if (PatchProxy.proxy(new Object[] { new Byte(isLogin ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, false, 21888, new Class[] { boolean.class },
                void.class).isSupported) {
                return;
            }

            if (!isLogin) {
                return;
            }

            showChannelOrSelect();
        }
    };

    @Override public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamContainerFragment.changeQuickRedirect, false,
            21884, new Class[0], void.class).isSupported) {
            return;
        }
        setContentView(R.layout.fragment_main_team_container);

        showChannelOrSelect();

        // Added on each view bind and removed in onDestroyViewLazy, so the listener lives only as
        // long as the view.
        AttentionManager.addListener(loginListener);
    }

    @Override public void openPage(String title, String desc, String url, String smallUrl) {
    }

    @Override public void loadData() {
    }

    @Override public void refreshSections() {
    }

    @Override public void onTabChanged(int position) {
    }

    @Override public void onStatusChanged(int positionOffsetPixels) {
    }

    @Override public String getPageName() {
        return null;
    }

    @Override public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamContainerFragment.changeQuickRedirect, false, 21886,
            new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        AttentionManager.removeListener(loginListener);
    }

    @Override public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamContainerFragment.changeQuickRedirect, false, 21885,
            new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void showChannelOrSelect() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamContainerFragment.changeQuickRedirect, false, 21887,
            new Class[0], void.class).isSupported) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A non-empty user id from MainTeamTabManager selects the channel; an empty or null id
        // selects SelectMainTeamFragment, which is flagged through is_main_team_channel.
        if (!TextUtils.isEmpty(MainTeamTabManager.getInstance().getUserId())) {
            MainTeamChannelFragment fragment = new MainTeamChannelFragment();
            // replace removes whatever fragment is already in root_container, so repeated calls do
            // not stack fragments.
            transaction.replace(R.id.root_container, fragment);
        } else {
            Fragment fragment = new SelectMainTeamFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_main_team_channel", true);
            fragment.setArguments(args);
            transaction.replace(R.id.root_container, fragment);
        }

        // commitAllowingStateLoss does not throw when the listener fires after the activity has
        // saved its state, but the swap may then be lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }
}
