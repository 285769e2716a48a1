/*
 * Lists data for one match in a pull-to-refresh list that is built lazily. The match id and live
 * flag come from the arguments that newInstance stores. setupList wires a list helper to an
 * adapter and a LivePopupDataSource for that match, then starts the first load. The VIP date read
 * at view creation is compared on each lazy resume, and a change triggers a reload unless a load
 * is already running. setRefreshListener has to be called before the view is created, because the
 * listener reaches the adapter only when the adapter is constructed.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.guess.LivePopupDataSource;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.ui.adapters.guess.EpLivePopupAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;

public class EpLivePopupFragment extends LazyFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in setupList, then released and cleared in onDestroyViewLazy.
     */
    private ListMvcHelper<GuessLivePopupEntity> listHelper;
    private String matchId;
    private String hasLive;
    /**
     * Snapshot of the VIP date; a different value on resume means the account status changed, and
     * the list is reloaded.
     */
    private String vipDate;
    private RefreshListener refreshListener;
    public static final String FROM_KEY = "from";
    public static final String MATCH_ID_KEY = "match_id";
    public static final String HAS_LIVE_KEY = "has_live";

    public static EpLivePopupFragment newInstance(String from, String matchId, String hasLive) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{from, matchId, hasLive}, null, changeQuickRedirect, true, 18171, new Class[]{String.class, String.class, String.class}, EpLivePopupFragment.class);
        if (proxy.isSupported) {
            return (EpLivePopupFragment) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FROM_KEY, from);
        bundle.putString(MATCH_ID_KEY, matchId);
        bundle.putString(HAS_LIVE_KEY, hasLive);
        EpLivePopupFragment fragment = new EpLivePopupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18172, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview2);
        // Without arguments the list is never set up, and listHelper stays null.
        if (getArguments() != null) {
            matchId = getArguments().getString(MATCH_ID_KEY);
            hasLive = getArguments().getString(HAS_LIVE_KEY);
            setupList();
        }
        vipDate = VipAccountManager.getInstance().getVipDate();
    }

    public void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PullToRefreshRecylerview pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView rv = pullToRefresh.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listHelper = MvcHelperFactory.create(pullToRefresh);
        // The refresh listener is captured here, so it must already be set by this point.
        EpLivePopupAdapter adapter = new EpLivePopupAdapter(getContext(), matchId, hasLive, refreshListener);
        adapter.addHeaderViews();
        listHelper.setAdapter(adapter);
        listHelper.setDataSource(new LivePopupDataSource(matchId));
        // Called after both the adapter and the data source are attached, since the load uses
        // both.
        listHelper.refresh();
    }

    /**
     * Returns this so it can be chained after newInstance, as PopupPagerAdapter does.
     */
    public EpLivePopupFragment setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (listHelper != null) {
            // Cleared so that the next view creation builds a fresh helper.
            listHelper.destory();
            listHelper = null;
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        String currentVipDate = VipAccountManager.getInstance().getVipDate();
        //会员变了，刷新
        if (!TextUtils.equals(currentVipDate, vipDate)) {
            // The snapshot is updated first so that the same change cannot trigger a second
            // reload.
            vipDate = currentVipDate;
            // Skips starting a second load while one is still running.
            if (!listHelper.isRefreshing()) {
                listHelper.refresh();
            }
        }
    }
}
