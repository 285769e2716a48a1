/*
 * Shows a vertical list of rows fetched as JSON from the inherited apiUrl. onCreateViewLazy lets
 * the base class read its arguments, then reads "key", builds the list and status layout in
 * initViews, and only then calls loadData, whose callbacks use the adapter and stateLayout.
 * loadData and onDestroyViewLazy share the call field, so at most one request is pending and it is
 * cancelled when the view goes away. A reply either fills the adapter or shows an empty or retry
 * state, and retry runs loadData again. isReady tells callers whether the list sits at its top.
 */
package com.valrilio.az.ui.contollers.data.fragment.kog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.kog.KOGHeroStrategyRowsEntity;
import com.valrilio.az.ui.contollers.data.adapter.kog.KOGHeroStrategyRowsAdapter;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.BaseLOLSecondTabFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * apiUrl, tabName and parentTab come from the base class, which fills them in its own
 * onCreateViewLazy before this class uses them.
 */
public class KOGHeroStrategyRowsFragment extends BaseLOLSecondTabFragment implements ReadyCheckable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayoutManager layoutManager;
    private Call call;
    private String strategyKey;
    private StatusLayoutManager stateLayout;
    private RecyclerView recyclerView;
    private KOGHeroStrategyRowsAdapter adapter;

    private void loadData() {
        // When PatchProxy reports the call as supported, the method returns at once and its body
        // is skipped; every method here opens with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any earlier request is cancelled first, so a retry cannot let two replies race into the
        // adapter.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        // apiUrl comes from the "apiUrl" argument; when it is null or empty the empty state shows
        // and no request is made.
        if (TextUtils.isEmpty(apiUrl)) {
            stateLayout.showEmpty(getString(R.string.data_empty));
            return;
        }

        // The returned Call is kept so that a later loadData or onDestroyViewLazy can cancel it.
        call = HttpClientProvider.getInstance().get(apiUrl)
                .enqueue(new GsonCallback<BaseDataModel<KOGHeroStrategyRowsEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int responseCode, final BaseDataModel<KOGHeroStrategyRowsEntity> model) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), model}, this, changeQuickRedirect, false, 9577, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content shows only when all four checks pass; a SUCCESS status whose
                        // message is "暂无数据", or one with null data, still ends in the empty state.
                        if (model != null && model.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(model.getMessage(), "暂无数据") && model.getData() != null) {
                            stateLayout.showContent();
                            adapter.setData(model.getData());
                        } else {
                            stateLayout.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9578, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The retry click calls loadData, which cancels any pending call before
                        // starting a new one.
                        stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9579, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadData();
                            }
                        });
                    }
                });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The manager is kept in a field because isReady queries it.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes strategyKey, so the "key" argument must be read before initViews runs,
        // as onCreateViewLazy does.
        adapter = new KOGHeroStrategyRowsAdapter(getContext(), strategyKey, parentTab, tabName);
        recyclerView.setAdapter(adapter);

        // The status layout wraps ll_root and switches it between content, empty and failure
        // states.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));
    }

    @Override
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9576, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is false before initViews has run, because layoutManager is still null. It is also
        // false when the list is empty, because findFirstCompletelyVisibleItemPosition then
        // returns NO_POSITION (-1), and false once the list is scrolled.
        return layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9573, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first so apiUrl, tabName and parentTab are set before initViews and loadData
        // read them.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kog_hero_strategy_rows);
        // getArguments() is used without a null check, so the fragment relies on arguments being
        // set, as newInstance does.
        strategyKey = getArguments().getString("key");

        initViews();

        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The pending call is cancelled with the view, so its callback does not reach this
        // fragment once the page is left.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * The four keys match those read here and in the base class. "pos" is not set, so the
     * inherited posItem stays null.
     */
    public static KOGHeroStrategyRowsFragment newInstance(String apiUrl, String tabName, String parentTab, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{apiUrl, tabName, parentTab, key}, null, changeQuickRedirect, true, 9572, new Class[]{String.class, String.class, String.class, String.class}, KOGHeroStrategyRowsFragment.class);
        if (proxy.isSupported) {
            return (KOGHeroStrategyRowsFragment) proxy.result;
        }
        KOGHeroStrategyRowsFragment fragment = new KOGHeroStrategyRowsFragment();
        Bundle args = new Bundle();
        args.putString("apiUrl", apiUrl);
        args.putString("tab_name", tabName);
        args.putString("parent_tab", parentTab);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        // This replaces the base page name, so the statistics events and getPageKey use it.
        return "王者英雄资料页";
    }
}
