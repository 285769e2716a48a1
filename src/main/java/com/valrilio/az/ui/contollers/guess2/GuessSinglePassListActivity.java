/*
 * Shows a pull-to-refresh list of forecast matches, loaded by GuessDigitalDataSource through a
 * ListMvcHelper, under a header with a banner, an HTML title, a VIP expiry line and a horizontal
 * strip of dates. Each refresh result fills the header and stores the VIP info that later match
 * taps use to pick between opening the detail page and one of the GuessOrderRequester order flows.
 * Refreshes come from onCreate, from a tap on a date, from account changes and logout, and from
 * payment events on EventBus. onDestroy undoes everything onCreate registers.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessDigitalDataSource;
import com.valrilio.az.mvc.creator.DataSourceRequestCreator;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessDigitDateAdapter;
import com.valrilio.az.ui.adapters.guess.GuessDigitalModelAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;
import com.valrilio.ui.views.htmlview.HtmlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单关预测列表
 */
public class GuessSinglePassListActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    private PullToRefreshRecylerview pullRefreshView;
    private GuessDigitalModelAdapter adapter;
    private GuessDigitalDataSource dataSource;
    private ListMvcHelper<GuessDigitalModelEntity> mvcHelper;
    /**
     * Source page from the "from" extra; only sent with the page-enter report.
     */
    private String fromPage;
    private GuessDigitDateAdapter dateAdapter;
    private HtmlView titleView;
    private ImageView bannerView;
    private TextView vipDateView;
    private GuessGoToPayEnterView payEnterView;
    /**
     * Becomes true after the first non-null refresh result, so a later failed refresh keeps the
     * old content instead of showing the fail view.
     */
    private boolean hasLoaded;
    /**
     * Created in onCreate and cancelled in onDestroy; match taps that need an order go through it.
     */
    private GuessOrderRequester purchaseManager;
    /**
     * VIP info from the header of the latest refresh that had a header; while it is null, taps on
     * unpaid upcoming matches do nothing.
     */
    private GuessForecastHeaderEntity.VipBean vipInfo;
    /**
     * Backs the adapter's isEmpty override, so the MVC helper shows its empty state when a refresh
     * brings neither matches nor dates.
     */
    private boolean hasData = false;

    /**
     * @param from 跳转来源
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, GuessSinglePassListActivity.class);
        intent.putExtra("from", from);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String getPageName() {
        return "单关预测列表";
    }

    /**
     * The current user code is sent as the video id in every report on this page.
     */
    private String getVideoId() {
        return VipAccountManager.getInstance().getUserCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates pullRefreshView and adapter, which initDataSource hands
        // to the MVC helper, and the first refresh needs that helper fully configured.
        initIntent();
        setContentView(R.layout.activity_guess_single_forecast_model);
        initView();
        initDataSource();
        purchaseManager = new GuessOrderRequester(this, "page_single_forecast", getPageName());
        mvcHelper.refresh();
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(loginListener);
    }

    private void initIntent() {
        fromPage = getIntent().getStringExtra("from");
    }

    private void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        LabelDecoder.setText(findViewById(R.id.op_title_textView), "单关" + LabelDecoder.getTitleSuffix());

        pullRefreshView = findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuessDigitalModelAdapter(this, false) {
            @Override
            public void notifyDataChanged(GuessDigitalModelEntity entity, boolean isRefresh) {
                // A refresh whose entity is null, or has an empty list and an empty date list,
                // sets hasData to false; for example, zero matches with three dates still counts
                // as data. A load-more result always sets it to true.
                if (isRefresh) {
                    hasData = entity == null || (CollectionUtils.isEmpty(entity.list) && CollectionUtils.isEmpty(entity.date))
                            ? false : true;
                } else {
                    hasData = true;
                }
                super.notifyDataChanged(entity, isRefresh);
            }

            @Override
            public boolean isEmpty() {
                return !hasData;
            }
        };
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
                try {
                    // The item view's tag carries the match; is_vip marks it paid and is_past
                    // marks it finished.
                    GuessDigitalModelEntity.ListItem tag = (GuessDigitalModelEntity.ListItem) viewHolder.itemView.getTag();
                    String type = tag.is_vip ? "支付" : "未支付";
                    String isPast = tag.is_past ? "赛后" : "赛前";
                    if (tag != null) {
                        // Finished or paid matches open the detail page directly. Otherwise the
                        // VIP info decides: a non-"single" plan with auth uses a free order, a big
                        // VIP uses its free quota after a confirm dialog, and anything else
                        // applies for a paid order.
                        if (tag.is_past || tag.is_vip) {
                            GuessSingleForecastDetailActivity.open(GuessSinglePassListActivity.this, tag.saishi_id, getPageName());
                        } else {
                            if (purchaseManager != null && vipInfo != null) {
                                if (!TextUtils.equals("single", vipInfo.p_type) && vipInfo.auth) {
                                    // 非单场付费且已有权限
                                    purchaseManager.requestFreeOrder(vipInfo.type, tag.saishi_id);
                                } else if (tag.big_vip) {
                                    new TwoBtnDialog.Builder(GuessSinglePassListActivity.this)
                                            .setContent("本次将使用大会员免费次数，是否确认查看")
                                            .setCancelText("取消").setConfirmText("确认")
                                            .setClickListener(new DialogCallbacks.DualButtonCallback() {
                                                @Override
                                                public void onLeft() {
                                                }

                                                @Override
                                                public void onRight() {
                                                    purchaseManager.requestVMargin(vipInfo.type, tag.saishi_id);
                                                }
                                            }).setCancelable(false).build().show();
                                } else {
                                    // With p_type "single" the per-match tag.price is charged; any
                                    // other plan charges vipInfo.price.
                                    purchaseManager.requestApplyOrder(vipInfo.type, TextUtils.equals("single", vipInfo.p_type)
                                            ? tag.price : vipInfo.price, vipInfo.p_type, tag.saishi_id);
                                }
                            }
                        }

                        // The click report records paid/unpaid status and before/after-match state
                        // for every handled tap, whichever branch ran above.
                        Analytics.StatisticsReporter.reportClick(getPageName(), "点击赛事", new StatisticsParams()
                                .setType(type).setStatus(isPast)
                                .setMatchId(tag.saishi_id).setVideoId(getVideoId()));


                    }
                } catch (Exception e) {
                    // skip exception
                }
            }
        });
        // The pay entry view reports its clicks under this page name; its VIP data is set later,
        // in each refresh result.
        payEnterView = findViewById(R.id.ll_go_to_buy_vip);
        payEnterView.setModel(getPageName());
        payEnterView.setEvent("点击包月");
        //头部视图
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_guess_single_forecast_header,
                pullRefreshView.getRefreshableView(), false);
        adapter.addHeader(headView);
        bannerView = headView.findViewById(R.id.iv_top);
        vipDateView = headView.findViewById(R.id.tv_vip_date);
        RecyclerView rvDate = headView.findViewById(R.id.rv_date);
        rvDate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dateAdapter = new GuessDigitDateAdapter(this);
        dateAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
                // Each date item's tag is its date string; other tags and empty strings are
                // ignored.
                Object tag = viewHolder.itemView.getTag();
                if (tag instanceof String) {
                    String date = (String) tag;
                    if (!TextUtils.isEmpty(date)) {
                        Analytics.StatisticsReporter.reportClick(getPageName(), "点击日期", null);
                        // Taps that arrive while a load is running are dropped. setDate must run
                        // before refresh so that the new request carries the chosen date.
                        if (mvcHelper != null && !mvcHelper.isLoading()) {
                            dataSource.setDate(date);
                            mvcHelper.refresh();
                        }
                    }
                }
            }
        });
        rvDate.setAdapter(dateAdapter);
        titleView = headView.findViewById(R.id.tv_title);
    }

    private void initDataSource() {
        // The helper wraps the pull-to-refresh view; adapter, data source, state listener and
        // request creator must all be set before the first refresh in onCreate.
        mvcHelper = MvcHelperFactory.create(pullRefreshView);
        mvcHelper.setAdapter(adapter);
        dataSource = new GuessDigitalDataSource("https://api.sports.example/api/bd/zForecast");
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(refreshListener);
        mvcHelper.setMvcRequestCreator(new DataSourceRequestCreator<GuessDigitalModelEntity>());
    }

    private OnStateChangeListener<GuessDigitalModelEntity> refreshListener = new OnStateChangeListener<GuessDigitalModelEntity>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessDigitalModelEntity> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity result) {
            // Only the refresh callbacks update the header; the load-more callbacks are left
            // empty.
            if (result != null) {
                hasLoaded = true;
                // Starts empty so that the banner is hidden when the result has no header.
                String img = "";
                if (result.header != null) {
                    img = result.header.banner;
                }
                ImageLoader.loadImage(bannerView, img);
                bannerView.setVisibility(TextUtils.isEmpty(img) ? View.GONE : View.VISIBLE);
                titleView.setHtml(result.title);
                titleView.setVisibility(TextUtils.isEmpty(result.title) ? View.GONE : View.VISIBLE);
                dateAdapter.setDateItems(result.date);
                // The expiry line appears only when the header has a non-empty expire_date.
                if (result.header != null && !TextUtils.isEmpty(result.header.expire_date)) {
                    vipDateView.setVisibility(View.VISIBLE);
                    vipDateView.setText("数据截止:" + result.header.expire_date + " 到期");
                } else {
                    vipDateView.setVisibility(View.GONE);
                }
                if (result.header != null) {
                    // When the header is missing, the previous vipInfo is kept rather than
                    // cleared.
                    vipInfo = result.header.vip;
                }
                // Passing null here when there is no header still resets the pay entry view.
                payEnterView.setUp(GuessSinglePassListActivity.this, result.header != null ? result.header.vip : null, "page_single_forecast");
            } else {
                // A null result shows the fail view only if no refresh has succeeded yet.
                if (result == null && !hasLoaded) {
                    mvcHelper.getLoadView().showFail(new Exception());
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity result) {

        }
    };
    /**
     * Login state changes what the user may view and buy, so any account change or logout reloads
     * the list.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String account) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };


    /**
     * Enter and exit are reported on resume and pause, so each visible period yields one pair of
     * reports; only the enter report carries the source page.
     */
    private void reportPageEnter() {
        Analytics.StatisticsReporter.reportPage(getPageName(), "进入页面", new StatisticsParams()
                .setFrom(fromPage).setVideoId(getVideoId()));
    }

    private void reportPageExit() {
        Analytics.StatisticsReporter.reportPage(getPageName(), "退出页面", new StatisticsParams()
                .setVideoId(getVideoId()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: helper, EventBus subscriber and account listener are
        // released, and pending order requests are cancelled.
        mvcHelper.destory();
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(loginListener);
        if (purchaseManager != null) {
            purchaseManager.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageExit();
    }

    /**
     * Delivered on the main thread because it touches the UI and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        // Only "zForecast" payments concern this list. A payment made from this page with a match
        // id opens that match's detail, and every such event refreshes the list so paid flags
        // update.
        if (event != null && TextUtils.equals(event.type, "zForecast")) {
            if (!TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_single_forecast")) {
                GuessSingleForecastDetailActivity.open(this, event.matchId, getPageName());
            }
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    }
}
