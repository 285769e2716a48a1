/*
 * Shows a pull-to-refresh list of notice entries loaded through NoticeDataSource, with a header
 * cell and a VIP entry view rebuilt from each refresh result. initView wires the RecyclerView,
 * adapter, data source and state listener into a ListMvcHelper and starts the first load; every
 * later reload goes back through listHelper.refresh(). Reloads are triggered by a header tag
 * selection, by logout or account change from AccountManager, and by a "news" GuessForecastEvent
 * on EventBus. The EventBus and account listeners registered in onCreate are removed in onDestroy,
 * where the header request, helper and adapter are also released.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.NoticeDataSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.guess.GuessForecastNoticeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessForecastNoticeAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastNoticeHeaderCell;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;
import com.valrilio.app.utils.StatisticsReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 独家情报Activity
 */
public class GuessForecastNoticeActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    /**
     * Intent extra key written by start() and read in onCreate into from, which is then sent with
     * the page-enter statistic.
     */
    public static final String FROM_KEY = "from";
    public static final String TAB_INSTANT = "即时";
    public static final String TAB_ONGOING = "进行中";
    public static final String TAB_FINISHED = "完赛";

    private String from;

    private GuessGoToPayEnterView vipView;

    private GuessForecastNoticeAdapter adapter;

    private NoticeDataSource dataSource;

    private GuessForecastNoticeHeaderCell headerCell;

    private ListMvcHelper<GuessForecastNoticeEntity> listHelper;

    OnStateChangeListener<GuessForecastNoticeEntity> stateListener = new OnStateChangeListener<GuessForecastNoticeEntity>() {

        @Override
        public void onEndRefresh(IDataAdapter<GuessForecastNoticeEntity> adapter, GuessForecastNoticeEntity result) {
            // Hidden at the end of every refresh, so a result without header vip data leaves the
            // VIP view hidden.
            vipView.setVisibility(View.GONE);
            // A null result is handled as a failed load: the load view shows an error whose retry
            // button runs the same refresh again.
            if (result != null) {
                // Runs on every successful refresh, even when result.header is null; the existing
                // cell is then re-added without new data.
                updateHeader(result.header);

                if (result.header != null && result.header.vip != null) {
                    vipView.setUp(GuessForecastNoticeActivity.this, result.header.vip, "page_news");
                }
            } else {
                if (listHelper != null) {
                    listHelper.getLoadView().showError(getString(R.string.load_error),
                            getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listHelper.refresh();
                                }
                            });
                }
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<GuessForecastNoticeEntity> adapter) {
        }


        @Override
        public void onEndLoadMore(IDataAdapter<GuessForecastNoticeEntity> adapter, GuessForecastNoticeEntity result) {
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessForecastNoticeEntity> adapter) {

        }
    };

    /**
     * Both callbacks only re-run the refresh; the null checks guard against a callback arriving
     * before initView has built listHelper.
     */
    AccountManager.Listener accountListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            if (listHelper != null) {
                listHelper.refresh();
            }
        }

        @Override
        public void onAccountChanged(String account) {
            if (listHelper != null) {
                listHelper.refresh();
            }
        }
    };

    public void initView() {
        findViewById(R.id.account_back_view).setOnClickListener(this);
        vipView = findViewById(R.id.vip_layout);
        // The page name doubles as the VIP view model and as the statistics page name.
        vipView.setModel(getPageName());
        adapter = new GuessForecastNoticeAdapter(this);
        PullToRefreshRecylerview pullToRefreshRecylerview = findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullToRefreshRecylerview.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, data source and state listener are all set before refresh() so the first
        // result reaches the adapter and stateListener.
        listHelper = MvcHelperFactory.create(pullToRefreshRecylerview);
        listHelper.setAdapter(adapter);
        dataSource = new NoticeDataSource();
        listHelper.setDataSource(dataSource);
        listHelper.setOnStateChangeListener(stateListener);
        listHelper.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_view:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast_notice);
        // from stays null when the extra was never set.
        from = getIntent() != null ? getIntent().getStringExtra(FROM_KEY) : "";
        initView();
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(GuessForecastNoticeActivity.this);
        }
        AccountManager.addListener(accountListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headerCell != null) {
            headerCell.cancelRequest();
        }

        if (listHelper != null) {
            listHelper.destory();
        }

        if (adapter != null) {
            adapter.release();
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(accountListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the enter event in onResume, so each visible period is reported as one enter
        // and one exit.
        StatisticsReporter.trackPage(getPageName(), "退出页面", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        // Only events whose type equals "news" reload; TextUtils.equals returns false for a null
        // type instead of throwing.
        if (listHelper != null && event != null && TextUtils.equals(event.type, "news")) {
            listHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter.trackPage(getPageName(), "进入页面", new StatisticsParams().setFrom(from));
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, GuessForecastNoticeActivity.class);
        intent.putExtra(FROM_KEY, from);
        // A non-Activity context has no task to join, so starting without FLAG_ACTIVITY_NEW_TASK
        // would fail.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps exactly one header instance in the adapter: on the first call headerCell is null, so a
     * cell is created and added; on later calls the same cell is removed, refreshed with the new
     * header and added back.
     */
    public void updateHeader(GuessForecastHeaderEntity header) {
        if (headerCell != null) {
            adapter.removeHeader(headerCell);
        }

        if (headerCell == null) {
            headerCell = new GuessForecastNoticeHeaderCell(this);
            headerCell.setOnItemSelectedListener(new GuessForecastNoticeHeaderCell.ItemSelectedListener() {
                @Override
                public void onItemSelected2(String tag) {
                    // The selected tag becomes the data source notice type before the refresh, so
                    // the reload fetches entries for that tag.
                    if (dataSource != null) {
                        dataSource.setNoticeType(tag);
                    }
                    if (listHelper != null) {
                        listHelper.refresh();
                    }
                }
            });
        }
        if (header != null) {
            headerCell.setUp(header);
        }
        adapter.addHeader(headerCell);
        // The HF variant is called so the re-added header is redrawn along with the list items.
        adapter.notifyDataSetChangedHF();
    }

    public String getPageName() {
        // Used both for the VIP view model and for the page enter and exit statistics.
        return "独家情报";
    }
}
