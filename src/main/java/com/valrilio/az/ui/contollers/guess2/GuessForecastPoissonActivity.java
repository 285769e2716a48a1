/*
 * Shows a pull-to-refresh list of forecast rows with an optional banner header, loaded by a paging
 * helper backed by PoissonDataSource. Each finished refresh lands in onEndRefresh. It rebuilds the
 * list header and also rebinds a second header copy that the empty view shows, so the filter
 * toggle stays reachable when no rows come back. Tapping a row opens the detail screen for past or
 * paid rows and otherwise asks payHelper for an order. A payment event, an account change or a
 * logout each trigger a new refresh. EventBus and account subscriptions are set up in onCreate and
 * released in onDestroy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.PoissonDataSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastDiffListEntity;
import com.valrilio.az.entries.guess.GuessForecastPoissonEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessForecastPoissonAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GuessDisplayInfo: the display name is the saishiId extra and the description is the
 * guess id captured by start.
 */
public class GuessForecastPoissonActivity extends BaseLightThemeSwipeBackActivity implements
        View.OnClickListener, GuessDisplayInfo {
    /**
     * Extra keys written by start and read back in onCreate.
     */
    public static final String EXTRA_FROM_SAISHI_ID = "from_saishi_id";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_HAS_LIVE = "has_live";

    private PullToRefreshRecylerview refreshView;
    private GuessForecastPoissonAdapter adapter;
    private ListMvcHelper<GuessForecastPoissonEntity> pageHelper;
    private String fromSource;
    private String saishiId;
    private String hasLive;
    /**
     * Read from the "extra_params1" extra, which start fills with GuessUtils.getCurrentGuessId at
     * launch time.
     */
    private String extraParams;
    /**
     * Result of the last refresh, kept so showEmpty can bind the empty-view header later; may be
     * null.
     */
    private GuessForecastPoissonEntity headerEntity;
    /**
     * Kept as a field so the header toggle can change its filter before asking pageHelper to
     * reload.
     */
    private PoissonDataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast_notice);
        // Without an intent all four extras stay null and the page still loads.
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra(EXTRA_FROM);
            hasLive = getIntent().getStringExtra(EXTRA_HAS_LIVE);
            saishiId = getIntent().getStringExtra(EXTRA_FROM_SAISHI_ID);
            extraParams = getIntent().getStringExtra("extra_params1");
        }
        initView();
        payHelper = new GuessOrderRequester(this, "page_bs", getPageName());
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with removeListener in onDestroy.
        AccountManager.addListener(loginListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageHelper != null) {
            pageHelper.destory();
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(loginListener);
        // Cancels any order request still in flight when the screen goes away.
        if (payHelper != null) {
            payHelper.cancelRequest();
        }
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("泊松分布");
        findViewById(R.id.account_back_view).setOnClickListener(this);
        adapter = new GuessForecastPoissonAdapter(this);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView refreshableView = refreshView.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        // The loading-view factory overrides showEmpty so the empty state can host the header too.
        pageHelper = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory() {
            @Override
            public void showEmpty() {
                super.showEmpty();
                // The empty view also carries the header so the filter stays reachable
                try {
                    // The empty view may not exist yet; then nothing is added.
                    View view = getLoadView().getEmptyView();
                    if (view == null) {
                        return;
                    }
                    ViewGroup llParent = (ViewGroup) view.findViewById(R.id.ll_other_parent);
                    // Clearing first detaches the reused emptyHeaderView from any earlier empty
                    // state; adding a view that still has a parent would throw.
                    llParent.removeAllViews();
                    if (emptyHeaderView == null) {
                        emptyHeaderView = LayoutInflater.from(GuessForecastPoissonActivity.this).inflate(R
                                .layout.layout_guess_forecast_poisson_header, refreshView, false);
                    }

                    // Uses the last stored entity; if that entity or its header is null, the copy
                    // is hidden rather than removed.
                    bindHeaderView(emptyHeaderView, headerEntity);

                    if (emptyHeaderView != null) {
                        llParent.addView(emptyHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (Exception e) {
                }
            }
        }, new MvcHelperFactory.LoadMoreViewFactory());
        pageHelper.setAdapter(adapter);
        dataSource = new PoissonDataSource();
        pageHelper.setDataSource(dataSource);
        pageHelper.setOnStateChangeListener(stateChangeListener);
        // Starts the first load; the result arrives in stateChangeListener.onEndRefresh.
        pageHelper.refresh();
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder
                    viewHolder, int position) {
                GuessForecastDiffListEntity.DataList item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The tracking labels are picked from is_past and is_vip.
                StatisticsReporter.trackEvent(getPageName(), "点击详情", new StatisticsParams().setType(item.is_past ? "赛后" : "赛前").setStatus(item.is_vip ? "支付" : "未支付"));
                // Past or paid rows go straight to the detail screen; any other row needs price
                // info in item.p, and without it the click does nothing.
                if (item.is_past || item.is_vip) {
                    GuessForecastPoissonDetailActivity.start(GuessForecastPoissonActivity.this, item.saishi_id,getPageName(), null);
                } else {
                    if (payHelper != null && item.p != null) {
                        // The launching screen's saishiId and hasLive are passed along with the
                        // row's own match id.
                        payHelper.requestApplyOrderDetailed(item.p.type, item.p.price, item
                                .p.p_type, item.saishi_id, saishiId, hasLive);
                    }
                }
            }
        });
    }

    /**
     * Only the end of a refresh matters here; load-more results leave the header as it is.
     */
    OnStateChangeListener<GuessForecastPoissonEntity> stateChangeListener = new OnStateChangeListener<GuessForecastPoissonEntity>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessForecastPoissonEntity> iDataAdapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessForecastPoissonEntity> iDataAdapter,
                                 GuessForecastPoissonEntity guessHotEntityGuessForecastBasketball) {
            // A null result skips updateHeader, so any list header from an earlier refresh stays
            // attached.
            if (guessHotEntityGuessForecastBasketball != null) {
                updateHeader(guessHotEntityGuessForecastBasketball);
            }
            // Stored even when null, so the empty-view header below is hidden in that case.
            headerEntity = guessHotEntityGuessForecastBasketball;
            bindHeaderView(emptyHeaderView, guessHotEntityGuessForecastBasketball);
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessForecastPoissonEntity> iDataAdapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessForecastPoissonEntity> iDataAdapter, GuessForecastPoissonEntity
                guessHotEntityGuessForecastBasketball) {

        }
    };

    /**
     * Removes the current header first so the later addHeader never leaves two copies; a missing
     * entity or header leaves the list without one.
     */
    public void updateHeader(GuessForecastPoissonEntity headerEntity) {
        if (headerView != null) {
            adapter.removeHeader(headerView);
        }
        if (headerEntity == null || headerEntity.header == null) {
            adapter.notifyDataSetChangedHF();
            return;
        }

        // The header view is inflated once and reused across refreshes.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R
                    .layout.layout_guess_forecast_poisson_header, refreshView, false);
        }

        bindHeaderView(headerView, headerEntity);
        adapter.addHeader(headerView);
        adapter.notifyDataSetChangedHF();
    }

    private void bindHeaderView(View header, final GuessForecastPoissonEntity headerEntity) {
        // emptyHeaderView is null until showEmpty first runs, so binding it earlier is a no-op.
        if (header == null) {
            return;
        }
        if (headerEntity == null || headerEntity.header == null) {
            header.setVisibility(View.GONE);
            return;
        } else {
            header.setVisibility(View.VISIBLE);
        }
        ImageView iv = (ImageView) header.findViewById(R.id.iv_logo);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // The banner is 3/8 of the screen width tall, e.g. 1080 px wide gives 1080 * 3 / 8 = 405
        // px.
        params.height = ScreenUtils2.getScreenWidth() * 3 / 8;
        ImageLoader.loadImage(iv, headerEntity.header.banner);
        final CheckedTextView guessCheck = (CheckedTextView) header.findViewById(R.id.ck_guess);
        // Rebinding replaces the listener, so each header copy keeps only one.
        guessCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle on click by itself, so the state is flipped here
                // before it is read.
                guessCheck.setChecked(!guessCheck.isChecked());
                if (dataSource != null) {
                    // The new checked state becomes the data source's setJcOnly filter, and the
                    // refresh reloads the list with it.
                    dataSource.setJcOnly(guessCheck.isChecked());
                }
                if (pageHelper != null) {
                    pageHelper.refresh();
                }
            }
        });
        ((TextView) header.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(headerEntity.total) ? "" : headerEntity.total);
    }

    /**
     * Callers pass the source page, the match id and the live flag; the current guess id is added
     * here.
     */
    public static void start(Context context, String fromPage, String saishiId, String hasLive) {
        Intent intent = new Intent(context, GuessForecastPoissonActivity.class);
        intent.putExtra(EXTRA_FROM, fromPage);
        intent.putExtra(EXTRA_FROM_SAISHI_ID, saishiId);
        intent.putExtra(EXTRA_HAS_LIVE, hasLive);
        intent.putExtra("extra_params1", GuessUtils.getCurrentGuessId(context));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_view:
                finish();
                break;
        }
    }

    private GuessOrderRequester payHelper;
    private View headerView;
    private View emptyHeaderView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        // Only events of type "bs" are handled.
        if (event == null || !TextUtils.equals(event.type, "bs")) {
            return;
        }
        // The detail screen opens only when the event carries a match id and the "page_bs" tag
        // that payHelper was built with in onCreate; other events just refresh.
        if (!TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_bs")) {
            GuessForecastPoissonDetailActivity.start(this, event.matchId,getPageName(), null);
        }
        // Reloading updates the paid state shown on the rows.
        if (pageHelper != null) {
            pageHelper.refresh();
        }
    }

    /**
     * Rows depend on who is logged in, so a user switch and a logout both reload the list.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String userId) {
            if (pageHelper != null) {
                pageHelper.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (pageHelper != null) {
                pageHelper.refresh();
            }
        }
    };

    @Override
    public String getDescription() {
        return extraParams;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The source page read from the intent is attached to the page-enter event.
        StatisticsReporter.trackPage(getPageName(), "进入页面", new StatisticsParams().setFrom(fromSource));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsReporter.trackPage(getPageName(), "退出页面", null);
    }

    /**
     * Constant page name, used for tracking, for payHelper and as the source passed to the detail
     * screen.
     */
    public String getPageName() {
        return "泊松分布";
    }

    @Override
    public String getDisplayName() {
        return saishiId;
    }
}
