/*
 * Shows a pull-to-refresh list of EpPlanEntity pages for one match inside the guess detail screen.
 * newInstance packs the match id, source tag, subtab and caller strings into the fragment
 * arguments, and handleArguments copies them into inherited fields. onCreateViewLazy then builds a
 * ListMvcHelper around the list view and gives it an adapter, a data source that takes the plan
 * out of each GuessComprehensiveEntry, and a state listener, before starting the first refresh. A
 * shared AccountManager listener reloads the list when the account changes, and onDestroyViewLazy
 * destroys the helper and unregisters that listener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.AbstractGuessDataSource;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.az.ui.adapters.guess.DetailEpPlanAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LayoutUtils;

public class DetailEpPlanFragment extends GuessSubFragment {
    /**
     * Hook that PatchProxy checks at the top of each method; when PatchProxy reports the call as
     * supported, the method returns at once and the proxied result stands instead of the body
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * newInstance writes the match id under this key and handleArguments reads it back, so both
     * must use this same constant.
     */
    private static final String matchIdKey = "matchId";

    private ListMvcHelper<EpPlanEntity> planHelper;

    /**
     * Held in a field so the instance registered at the end of onCreateViewLazy is the same one
     * removed in onDestroyViewLazy.
     */
    AccountManager.Listener refreshListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String username) {
            if (PatchProxy.proxy(new Object[]{username}, this, changeQuickRedirect, false, 18148,
                    new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            // Guards against the callback arriving while no helper has been assigned.
            if (planHelper != null) {
                planHelper.refresh();
            }
        }

        // Logout triggers no reload; only onAccountChanged refreshes the list.
        @Override
        public void onLogout() {
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18143,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_plan);
        PullToRefreshRecylerview pullRv = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The layout manager goes on the inner RecyclerView before the helper is created and the
        // first refresh runs.
        RecyclerView rv = pullRv.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        planHelper = MvcHelperFactory.create(pullRv);
        // Reads "from" from the arguments, so the fragment must be built through newInstance or
        // getArguments() is null here; matchId comes from handleArguments.
        planHelper.setAdapter(new DetailEpPlanAdapter(getContext(), getArguments().getString("from"), matchId));
        planHelper.setDataSource(new AbstractGuessDataSource<EpPlanEntity>(matchId, sourceTag, getEntry()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EpPlanEntity convertEntry(@NonNull GuessComprehensiveEntry entry, boolean isRefresh) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, new Byte(isRefresh ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, 18146,
                        new Class[]{GuessComprehensiveEntry.class, boolean.class}, EpPlanEntity.class);
                if (result.isSupported) {
                    return (EpPlanEntity) result.result;
                }
                // A response without a plan becomes an empty EpPlanEntity, so the helper and the
                // state listener always get a non-null page.
                return entry.plan == null ? new EpPlanEntity() : entry.plan;
            }

            @Override
            public String extractLastId(@NonNull EpPlanEntity entity) {
                // Hands the base data source the entity's last_id; a null last_id is passed
                // through unchanged.
                return entity.last_id;
            }
        });
        planHelper.setOnStateChangeListener(new OnStateChangeListener<EpPlanEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartRefresh(IDataAdapter<EpPlanEntity> iDataAdapter) {

            }

            @Override
            public void onStartLoadMore(IDataAdapter<EpPlanEntity> iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<EpPlanEntity> iDataAdapter, EpPlanEntity epPlanEntity) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, epPlanEntity}, this, changeQuickRedirect, false, 18147,
                        new Class[]{IDataAdapter.class, EpPlanEntity.class}, void.class).isSupported) {
                    return;
                }
                // plan is set only once: if the first refresh returns list [{ab:"x"}], plan
                // becomes "x", and later refreshes, including those after an account change, leave
                // it as "x".
                if (TextUtils.isEmpty(plan) && epPlanEntity != null && !CollectionUtils.isEmpty(epPlanEntity.list)) {
                    plan = epPlanEntity.list.get(0).ab;
                }
                // Runs at the end of every refresh, including one whose entity is null.
                logEnterPage();
            }

            @Override
            public void onEndLoadMore(IDataAdapter<EpPlanEntity> iDataAdapter, EpPlanEntity epPlanEntity) {

            }
        });
        // The first load starts here; the load-view style for the detail second tab is applied
        // right after.
        planHelper.refresh();
        LayoutUtils.applyLoadViewType(planHelper, LayoutType.DETAIL_SECOND_TAB);
        AccountManager.addListener(refreshListener);
        // detailActivity may be null; when it is present, the pull view is registered for app bar
        // layout changes.
        if (detailActivity != null) {
            detailActivity.addAppBarLayoutChangedListener(pullRv);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18145, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (planHelper != null) {
            // After this the helper must not be refreshed again, which is why the account listener
            // is removed right below.
            planHelper.destory();
        }
        AccountManager.removeListener(refreshListener);
    }

    /**
     * extra_params1 later becomes sourceTag and extra_params2 becomes subtab; the is_default flag
     * is stored under "is_default_tab_statics", which handleArguments does not read.
     */
    public static DetailEpPlanFragment newInstance(String matchId, String extra_params1, String extra_params2, String from, boolean is_default) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{matchId, extra_params1, extra_params2, from, new Byte(is_default ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 18142,
                new Class[]{String.class, String.class, String.class, String.class, boolean.class},
                DetailEpPlanFragment.class);
        if (result.isSupported) {
            return (DetailEpPlanFragment) result.result;
        }
        DetailEpPlanFragment f = new DetailEpPlanFragment();
        Bundle args = new Bundle();
        args.putString(matchIdKey, matchId);
        args.putString("from", from);
        args.putString("extra_params1", extra_params1);
        args.putString("extra_params2", extra_params2);
        args.putBoolean("is_default_tab_statics", is_default);
        f.setArguments(args);
        return f;
    }

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 18144,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Fills matchId and sourceTag, which onCreateViewLazy passes to the adapter and the data
        // source.
        matchId = arguments.getString(matchIdKey);
        sourceTag = arguments.getString("extra_params1");
        subtab = arguments.getString("extra_params2");
    }
}
