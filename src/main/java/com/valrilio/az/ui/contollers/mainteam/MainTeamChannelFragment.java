/*
 * Hosts the main-team pager and keeps a per-id tab index in local storage. The binding is inflated
 * first; the EventBus subscription is made in initListener and dropped in onDestroyViewLazy.
 * initData hands the pager the child fragment manager and this fragment, which implements
 * TabIndexStore. Resume sets a transparent status bar and resumes and refreshes the pager, pause
 * pauses it, and a chat-room event posted on the bus switches the pager to its chat tab.
 */
package com.valrilio.az.ui.contollers.mainteam;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentMainTeamChannelBinding;
import com.valrilio.az.entries.event.MainTeamChatroomEvent;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTeamChannelFragment extends BaseExtLazyFragment<FragmentMainTeamChannelBinding>
        implements TabIndexStore {
    /**
     * Patch hook; each method returns early, or returns the patched result, when the hook reports
     * the call handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public FragmentMainTeamChannelBinding createBinding() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect,
            false, 21841, new Class[] {}, FragmentMainTeamChannelBinding.class);
        if (result.isSupported) {
            return (FragmentMainTeamChannelBinding) result.result;
        }
        return FragmentMainTeamChannelBinding.inflate(getLayoutInflater());
    }

    @Override public void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21842,
            new Class[] {}, void.class).isSupported) {
            return;
        }
        super.initEvent();
    }

    @Override public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21846,
            new Class[] {}, void.class).isSupported) {
            return;
        }

        // The isRegistered check keeps a repeated initListener call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void initData() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21845,
            new Class[] {}, void.class).isSupported) {
            return;
        }

        // The child fragment manager makes the pager's pages children of this fragment, so they
        // are removed along with it.
        binding.homeTeamPager.loadMainTeam(getChildFragmentManager());
        binding.homeTeamPager.setHomeTeamPagerBridge(this);
    }

    @Override public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21843,
            new Class[] {}, void.class).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Transparent status bar with light icons and fitsSystemWindows off, reapplied on every
        // resume so the bar is set again whenever this page comes back.
        ImmersionBar.with(getActivity()).fitsSystemWindows(false).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).init();
        binding.homeTeamPager.resume();
        binding.homeTeamPager.refresh();
    }

    @Override public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21844,
            new Class[] {}, void.class).isSupported) {
            return;
        }
        super.onPauseLazy();
        binding.homeTeamPager.pause();
    }

    @Override public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChannelFragment.changeQuickRedirect, false, 21847,
            new Class[] {}, void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Pairs with the registration in initListener, so no event reaches this fragment after its
        // view and binding are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override public void putIndex(String id, int index) {
        if (PatchProxy.proxy(new Object[] { id, new Integer(index) }, this,
            MainTeamChannelFragment.changeQuickRedirect, false, 21848, new Class[] { String.class, int.class },
            void.class).isSupported) {
            return;
        }
        // Each id gets its own key through a suffix; for example, id "7" is stored under
        // "main_team_chat_room_number7".
        LocalStorageProvider.recordStorage().putAndCommit("main_team_chat_room_number" + id, index);
    }

    @Override public int getIndex(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
            MainTeamChannelFragment.changeQuickRedirect, false, 21849, new Class[] { String.class }, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An id that was never stored reads back as index 0.
        return LocalStorageProvider.recordStorage().get("main_team_chat_room_number" + id, 0);
    }

    /**
     * Delivered on the main thread because the handler changes the pager view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onSwitchToChatRoom(final MainTeamChatroomEvent event) {
        if (PatchProxy.proxy(new Object[] { event }, this, MainTeamChannelFragment.changeQuickRedirect, false, 21850,
            new Class[] { MainTeamChatroomEvent.class }, void.class).isSupported) {
            return;
        }
        binding.homeTeamPager.selectTab("chat");
    }
}
