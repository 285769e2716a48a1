/*
 * Shows a pull-to-refresh list of per-match difference-analysis entries under a banner header, and
 * sends each tap either to a detail screen or into an order flow. onCreate reads the intent extras
 * and builds the list and its data helper, which starts a refresh at once. Each refresh result is
 * kept in diffEntity and drives the list header, the pay entry view and the vipBean that later
 * taps read. An empty result shows a second copy of the header inside the empty layout. A "diff"
 * payment event on the event bus, a logout or an account change also triggers a refresh, and
 * onDestroy releases the helper, the bus subscription, the account listener and pending order
 * requests.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.DiffDataSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastDiffEntity;
import com.valrilio.az.entries.guess.GuessForecastDiffListEntity;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As GuessDisplayInfo it reports the guess id captured by start as the display name and the source
 * match id as the description.
 */
public class GuessForecastDiffActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener,
        GuessDisplayInfo {

    /**
     * Extra keys for start and onCreate; all three values travel as strings and stay null when
     * absent.
     */
    public static final String EXTRA_HAS_LIVE = "has_live";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FROM_SAISHI_ID = "from_saishi_id";

    private PullToRefreshRecylerview recyclerView;
    private ListMvcHelper<GuessForecastDiffEntity> dataHelper;
    private GuessForecastDiffAdapter adapter;
    private GuessGoToPayEnterView payEnterView;
    private GuessOrderRequester payHelper;
    /**
     * Taken from the newest refresh that carried header.vip and kept when a later header has none;
     * while it is null, taps on unpaid pre-match items do nothing.
     */
    private GuessForecastHeaderEntity.VipBean vipBean;
    private String from;
    private String hasLive;
    private String saishiId;
    /**
     * Filled by start from GuessUtils.getCurrentGuessId and returned by getDisplayName.
     */
    private String extraParams1;
    /**
     * Header added to the list adapter; inflated once in refreshHeader and reused on later
     * refreshes.
     */
    private View headerView;
    /**
     * Separate header copy placed in the empty-state layout, because the list adapter's header is
     * not visible when the list is empty.
     */
    private View emptyHeaderView;
    /**
     * Latest refresh result, possibly null; the empty-state factory reads its header.
     */
    private GuessForecastDiffEntity diffEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast_notice);
        if (getIntent() != null) {
            from = getIntent().getStringExtra(EXTRA_FROM);
            hasLive = getIntent().getStringExtra(EXTRA_HAS_LIVE);
            saishiId = getIntent().getStringExtra(EXTRA_FROM_SAISHI_ID);
            extraParams1 = getIntent().getStringExtra("extra_params1");
        }
        initView();
        payHelper = new GuessOrderRequester(this, "page_diff", getStatisticsPageName());
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(loginStateListener);
    }


    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added in that
     * case.
     */
    public static void start(Context context, String from, String saishiId, String hasLive) {
        Intent i = new Intent(context, GuessForecastDiffActivity.class);
        i.putExtra(EXTRA_FROM, from);
        i.putExtra(EXTRA_FROM_SAISHI_ID, saishiId);
        i.putExtra(EXTRA_HAS_LIVE, hasLive);
        i.putExtra("extra_params1", GuessUtils.getCurrentGuessId(context));
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("差异分析");
        findViewById(R.id.account_back_view).setOnClickListener(this);
        adapter = new GuessForecastDiffAdapter(this);
        payEnterView = (GuessGoToPayEnterView) findViewById(R.id.vip_layout);
        payEnterView.setModel(getStatisticsPageName());
        recyclerView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // Overrides showEmpty so the empty layout still shows the banner and expiry header.
        dataHelper = MvcHelperFactory.create(recyclerView, new MvcHelperFactory.LoadingViewFactory() {
            @Override
            public void showEmpty() {
                super.showEmpty();
                try {
                    View contentView = getHelper().getCurrentLayout();
                    if (contentView == null) return;
                    ViewGroup llOtherParent = (ViewGroup) contentView.findViewById(R.id.ll_other_parent);
                    // Clearing the container first detaches the reused emptyHeaderView, so it can
                    // be added again without already having a parent; any exception here leaves
                    // the empty layout as the base factory drew it.
                    llOtherParent.removeAllViews();
                    if (emptyHeaderView == null) {
                        emptyHeaderView = LayoutInflater.from(GuessForecastDiffActivity.this).inflate(R.layout.layout_guess_forecast_diff_header, recyclerView, false);
                    }
                    // If this runs before onEndRefresh stores the new result, it binds the
                    // previous header; onEndRefresh rebinds emptyHeaderView afterwards, so the
                    // latest header wins either way.
                    bindHeaderView(emptyHeaderView, diffEntity != null ? diffEntity.header : null);
                    if (emptyHeaderView != null) {
                        llOtherParent.addView(emptyHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (Exception e){
                }
            }
        }, new MvcHelperFactory.DefaultLoadViewFactory());
        dataHelper.setAdapter(adapter);
        dataHelper.setDataSource(new DiffDataSource());
        dataHelper.setOnStateChangeListener(stateChangeListener);
        // This first refresh runs before onCreate creates payHelper, which is why the tap handler
        // checks payHelper for null.
        dataHelper.refresh();

        adapter.setOnSectionItemClickListener(new SectionedHFAdapter.SectionItemClickListener() {
            @Override
            public void onSectionHeaderClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {

            }

            @Override
            public void onSectionFooterClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {

            }

            @Override
            public void onItemClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section, int itemInSection) {
                // Past matches and already paid items open the detail page directly; anything else
                // needs vipBean from a finished refresh to place an order.
                GuessForecastDiffListEntity.DataList listEntity = GuessForecastDiffActivity.this.adapter.getItem(section, itemInSection);
                if (listEntity != null) {
                    StatisticsReporter.onEvent(getStatisticsPageName(),
                            "点击详情", new StatisticsParams().setType(listEntity.is_past ? "赛后" : "赛前").setStatus(listEntity.is_vip ? "支付" : "未支付"));

                    // 赛后或已支付直接看详情，否则先下单
                    if (listEntity.is_past || listEntity.is_vip) {
                        GuessForecastDiffDetailActivity.start(GuessForecastDiffActivity.this, listEntity.saishi_id, getStatisticsPageName(), null);
                    } else if (payHelper != null && vipBean != null) {

                        // A "single" price type charges the tapped item's own price; otherwise the
                        // package price is charged unless the user is authorised, in which case a
                        // free order is requested. For example, p_type "single" always takes the
                        // paid path with listEntity.price, while a package with auth true goes to
                        // requestFreeOrder.
                        if (TextUtils.equals("single", vipBean.p_type) || !vipBean.auth) {
                            payHelper.requestApplyOrderDetailed(vipBean.type, TextUtils.equals("single", vipBean.p_type) ? listEntity.price : vipBean.price, vipBean.p_type, listEntity.saishi_id,
                                            GuessForecastDiffActivity.this.saishiId, hasLive);
                        } else {
                            payHelper.requestFreeOrder(vipBean.type, listEntity.saishi_id);
                        }
                        return;
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_back_view) {
            finish();
        }
    }

    /**
     * Only the end of a refresh does work; load-more and start callbacks are empty.
     */
    OnStateChangeListener<GuessForecastDiffEntity> stateChangeListener = new OnStateChangeListener<GuessForecastDiffEntity>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessForecastDiffEntity> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessForecastDiffEntity> adapter, GuessForecastDiffEntity result) {
            // The pay entry is hidden before each result is applied; only a header with vip data
            // hands it to setUp again.
            payEnterView.setVisibility(View.GONE);
            diffEntity = result;
            if (result != null) {
                refreshHeader(result.header);
                if (result.header != null) {
                    if (result.header.vip != null) {
                        vipBean = result.header.vip;
                        payEnterView.setUp(GuessForecastDiffActivity.this, result.header.vip, "page_diff");
                    }
                }
            }
            // Keeps the empty-state header in step with the new result, hiding it when result or
            // header is null.
            bindHeaderView(emptyHeaderView, result != null ? result.header : null);
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessForecastDiffEntity> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessForecastDiffEntity> adapter, GuessForecastDiffEntity result) {

        }
    };

    /**
     * Only events of type "diff" are handled, and the detail page opens only when a match id is
     * present and the page tag equals "page_diff", the tag this screen passes to its order
     * requester and pay view; the list is refreshed in either case so paid items update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        if (event != null && TextUtils.equals(event.type, "diff")) {
            if (!TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_diff")) {
                GuessForecastDiffDetailActivity.start(this, event.matchId, getStatisticsPageName(), null);
            }

            if (dataHelper != null) {
                dataHelper.refresh();
            }
        }
    }

    /**
     * Any login change can alter paid state and prices, so both callbacks reload the list.
     */
    AccountManager.Listener loginStateListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            if (dataHelper != null) {
                dataHelper.refresh();
            }
        }


        @Override
        public void onAccountChanged(String uid) {
            if (dataHelper != null) {
                dataHelper.refresh();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataHelper != null) {
            // Destroys the data helper and cancels pending order requests so no callback reaches
            // this finished screen.
            dataHelper.destory();
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(loginStateListener);
        if (payHelper != null) {
            payHelper.cancelRequest();
        }
    }



    /**
     * Removing before adding keeps at most one copy of headerView in the adapter; a null header
     * leaves the list with no header at all.
     */
    public void refreshHeader(GuessForecastHeaderEntity header) {
        if (headerView != null) {
            adapter.removeHeader(headerView);
        }

        if (header == null) {
            adapter.notifyDataSetChangedHF();
            return;
        }

        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_guess_forecast_diff_header, recyclerView, false);
        }
        bindHeaderView(headerView, header);
        adapter.addHeader(headerView);
        adapter.notifyDataSetChangedHF();
    }

    /**
     * Does nothing when the view is null; a null header hides the view instead of clearing its
     * contents.
     */
    private void bindHeaderView(View headerView, GuessForecastHeaderEntity header) {
        if (header != null && headerView != null) {
            headerView.setVisibility(View.VISIBLE);
            ImageView ivLogo = (ImageView) headerView.findViewById(R.id.iv_logo);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            // Banner height is three eighths of screen width in integer math, e.g. 1080 px wide
            // gives 1080 * 3 / 8 = 405 px.
            layoutParams.height = ScreenUtils2.getScreenWidth() * 3 / 8;
            ImageLoader.loadImage(ivLogo, header.banner);

            //数据截止
            TextView tvExpire = (TextView) headerView.findViewById(R.id.tv_expire);
            // The expiry line is shown only to VIP users with a non-empty expire_date, otherwise
            // it is removed from layout.
            if (header.is_vip && !TextUtils.isEmpty(header.expire_date)) {
                tvExpire.setText(String.format("数据截止：%s 到期", header.expire_date));
                tvExpire.setVisibility(View.VISIBLE);
            } else {
                tvExpire.setVisibility(View.GONE);
            }
        } else {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enter and leave events are reported on every resume and pause, with the entry source
        // attached only on enter.
        StatisticsReporter.onPageEvent(getStatisticsPageName(),
                "进入页面", new StatisticsParams().setFrom(from));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsReporter.onPageEvent(getStatisticsPageName(),
                "退出页面", null);
    }

    /**
     * The same page name labels statistics events, the pay entry model and the order requester.
     */
    public String getStatisticsPageName() {
        return "差异分析";
    }

    @Override
    public String getDisplayName() {
        return extraParams1;
    }

    @Override
    public String getDescription() {
        return saishiId;
    }
}
