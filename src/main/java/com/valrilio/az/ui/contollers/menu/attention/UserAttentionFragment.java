/*
 * Shows the list of users the current account follows in a pull-to-refresh recycler view. The view
 * is built lazily in onCreateViewLazy: it wires a ListMvcHelper to a FollowerListDataSource and a
 * FollowersAdapter, picks the empty state by login status, loads the data, and registers an
 * account listener that onDestroyViewLazy removes. onResumeLazy and onPauseLazy send page-enter
 * and page-exit analytics events. The exit event carries a duration measured from lastEnterTime,
 * and both events are sent only when the host is an AttentionActivity. A change of account
 * re-picks the empty state and reloads the list.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.follower.FollowerListDataSource;
import com.valrilio.az.entries.space.Follower;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.FollowersAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class UserAttentionFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the proxy's instance when it reports isSupported; otherwise it returns a new
     * fragment.
     */
    public static UserAttentionFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23069, new Class[0], UserAttentionFragment.class);
        if(result.isSupported) {
            return (UserAttentionFragment)result.result;
        }
        else {
            return new UserAttentionFragment();
        }
    }

    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<List<Follower>> listController;
    /**
     * Written by trackEnterPage and read by trackExitPage to compute the time spent on the page.
     */
    private long lastEnterTime;

    public UserAttentionFragment() {
    }

    private void trackEnterPage() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stays null when the host is not an AttentionActivity or when the fragment is detached,
        // because instanceof is false for null. In that case nothing is tracked.
        AttentionActivity activity = null;
        if(this.getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity)this.getActivity();
        }
        if(activity != null) {
            this.lastEnterTime = System.currentTimeMillis();
            StatisticsParams params = new StatisticsParams();
            params.setFrom(activity.getCurrentTabName());
            params.setTab("用户");
            Analytics.Tracker.trackPage("关注", "进入页面", params);
        }
    }

    private void trackExitPage() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AttentionActivity activity = null;
        if(this.getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity)this.getActivity();
        }
        if(activity != null) {
            long exitTime = System.currentTimeMillis();
            // The duration spans from the last tracked enter to now. If no enter was tracked,
            // lastEnterTime is still 0.
            String duration = Analytics.Tracker.formatDuration(this.lastEnterTime, exitTime);
            StatisticsParams params = new StatisticsParams();
            params.setFrom(activity.getCurrentTabName());
            params.setTab("用户");
            params.setDuration(duration);
            Analytics.Tracker.trackPage("关注", "退出页面", params);
            // The tab is switched after the exit event is built, so this event's from value holds
            // the tab name read before the switch.
            activity.setCurrentTab(1);
        }
    }

    private void refreshEmptyView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an auth cookie the empty state offers a login action; with one it shows a themed
        // no-follows image with no action.
        if(!ConfigManager.hasAuthCookie()) {
            this.listController.showEmptyWithAction("登录后查看", "去登录", loginClickListener);
        }
        else {
            this.listController.showEmptyWithImage("暂无关注", ThemeResolver.getThemeResourceId(this.getContext(), R.attr.personal_center_attention_no), null);
        }
    }

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        public final void onClick(View v) {
            if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23078, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The account dialog opens first; the click is reported only when the host is an
            // AttentionActivity.
            AccountDialogActivity.open(UserAttentionFragment.this.getActivity(), "关注");

            // track click event
            AttentionActivity activity = null;
            if(UserAttentionFragment.this.getActivity() instanceof AttentionActivity) {
                activity = (AttentionActivity)UserAttentionFragment.this.getActivity();
            }
            if(activity != null) {
                StatisticsParams params = new StatisticsParams();
                params.setTab("用户");
                Analytics.Tracker.trackClick("关注", "点击去登录", params);
            }
        }
    };
    AccountManager.Listener loginStateListener = new AccountManager.Listener() {
        // Logout does nothing here, so only onAccountChanged updates the empty state and reloads.
        @Override
        public void onLogout() {

        }

        @Override
        public void onAccountChanged(String userId) {
            if(PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 23079, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The empty state is re-picked before the reload, so it already matches the new login
            // status.
            refreshEmptyView();
            listController.refresh();
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23070, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // The layout must contain the pullToRefreshRecylerview id looked up next.
        setContentView(R.layout.pulltorefreshrecylerview);

        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        int albumColorBg = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        refreshView.getRefreshableView().setBackgroundColor(albumColorBg);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The helper is created after the layout manager is set on the recycler view it wraps.
        listController = MvcHelperFactory.create(refreshView);
        listController.setDataSource(new FollowerListDataSource("follow", "", ""));
        listController.setAdapter(new FollowersAdapter(getLayoutInflater()));
        // The empty state is chosen before the first refresh, so an empty first load shows the
        // right prompt.
        refreshEmptyView();

        listController.refresh();
        // Registered only after listController is assigned, because the callback uses it. It is
        // removed in onDestroyViewLazy, so it does not outlive the view.
        AccountManager.addListener(loginStateListener);
    }

    @Override
    public void onDestroyViewLazy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        AccountManager.removeListener(loginStateListener);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if(PatchProxy.proxy(new Object[]{new Byte(menuVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23071, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onResumeLazy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Pairs with trackExitPage in onPauseLazy; each resume restarts the timing.
        trackEnterPage();
    }

    @Override
    public void onPauseLazy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        trackExitPage();
    }
}
