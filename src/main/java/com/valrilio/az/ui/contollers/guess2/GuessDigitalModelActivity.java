/*
 * Shows a pull-to-refresh list of per-match forecast items under a header that holds a banner, a
 * one-line league flow, a horizontal date strip, a title and a VIP expiry line. onCreate reads the
 * launch extra, builds the views, connects the list helper to the data source and starts the first
 * refresh. stateListener passes the chosen date to the source when each refresh starts, and it
 * fills the header and vipInfo when a result comes back. Tapping an item opens the detail page or,
 * depending on vipInfo, starts a paid, free or big-VIP order through payHelper. Pay events from
 * the event bus and account changes trigger another refresh, and onDestroy removes the
 * registrations made in onCreate.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.guess.GuessDigitalModelSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessDigitDateAdapter;
import com.valrilio.az.ui.adapters.guess.GuessDigitalModelAdapter;
import com.valrilio.az.ui.adapters.guess.GuessLeagueFlowAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guess.GuessDigitBottomUpView;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessDigitalModelActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    /**
     * Every method here first calls PatchProxy.proxy with this field. When the call is reported as
     * supported, it has already been handled elsewhere and the method returns without running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PullToRefreshRecylerview refreshView;
    private GuessDigitalModelAdapter modelAdapter;
    private HtmlView titleView;
    private GuessLeagueFlowAdapter leagueAdapter;
    private GuessDigitDateAdapter dateAdapter;

    private ListMvcHelper<GuessDigitalModelEntity> dataController;
    private GuessDigitalModelSource dataSource;
    /**
     * Holds the VIP block from the header of the last result that had a header. It stays null
     * until a load succeeds, and while it is null, clicks on unpaid pre-match items do nothing.
     */
    private GuessForecastHeaderEntity.VipBean vipInfo;
    private GuessOrderRequester payHelper;
    private ImageView topImage;
    private GuessGoToPayEnterView buyVipView;
    private String entryFrom;
    /**
     * Becomes true after the first non-null result. From then on, a null result leaves the shown
     * content in place instead of switching to the fail view.
     */
    private boolean hasLoaded;
    /**
     * Holds the date picked in the date strip, and is null until one is picked. onStartRefresh
     * copies it into the data source at the start of every refresh.
     */
    private String selectedDate;
    private TextView expireDateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18694, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // initIntent runs first so entryFrom is set before onResume reports the page entry.
        // initView must come before setupRefresh, which reads refreshView and modelAdapter.
        initIntent();
        setContentView(R.layout.activity_guess_digital_model);
        initView();
        setupRefresh();
        // The "page_margin" key given here is the same page key onPaySuccess compares against, so
        // detail pages open only for orders started on this screen.
        payHelper = new GuessOrderRequester(this, "page_margin", getStatName());
        // The first load starts only after setupRefresh has attached the adapter, the data source
        // and the state listener.
        dataController.refresh();
        // The check prevents a second registration of the same subscriber, which the event bus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(refreshListener);
    }

    private void setupRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // From here on, the helper drives refreshView. Loaded data goes into modelAdapter, and
        // stateListener receives the start and end of every load.
        dataController = MvcHelperFactory.create(refreshView);
        dataController.setAdapter(modelAdapter);
        dataSource = new GuessDigitalModelSource("https://guess.sportsapp.example/api/bd/margin");
        dataController.setDataSource(dataSource);
        dataController.setOnStateChangeListener(stateListener);
    }

    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // The extra may be null when the activity is started without it. Its only use is the
        // page-enter analytics event.
        entryFrom = intent.getStringExtra("from");
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.ib_back).setOnClickListener(this);
        refreshView = findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView rv = refreshView.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        modelAdapter = new GuessDigitalModelAdapter(this, true);
        modelAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, holder, position}, this, changeQuickRedirect, false, 18705, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The adapter stores the item model in the row's tag. If a tag is missing or
                    // of the wrong type, an exception is thrown and caught below, and the click
                    // has no effect.
                    GuessDigitalModelEntity.ListItem model = (GuessDigitalModelEntity.ListItem) holder.itemView.getTag();
                    String payStatusString = model.is_vip ? "支付" : "未支付";
                    String matchStatusString = model.is_past ? "赛后" : "赛前";

                    if (model != null) {
                        // Items for past matches and items already paid for open the detail page
                        // directly. Every other item goes through the ordering branches below.
                        if (model.is_past || model.is_vip) {
                            GuessModelDetailActivity.open(GuessDigitalModelActivity.this, model.saishi_id, getStatName());
                        } else {
                            if (payHelper != null && vipInfo != null) {
                                // A "single" plan, or any plan without auth, takes the paid path.
                                // An authorised plan that is not "single" gets a free order
                                // instead.
                                if (TextUtils.equals("single", vipInfo.p_type) || !vipInfo.auth) {
                                    // For big_vip items the user must confirm before a free
                                    // big-member view is spent. Because the dialog is built with
                                    // setCancelable(false), the user has to press one of the two
                                    // buttons.
                                    if (model.big_vip) {
                                        new TwoBtnDialog
                                                .Builder(GuessDigitalModelActivity.this)
                                                .setContent("本次将使用大会员免费次数，是否确认查看")
                                                .setCancelText("取消")
                                                .setConfirmText("确认")
                                                .setClickListener(new DialogCallbacks.DualButtonCallback() {
                                                    public static ChangeQuickRedirect changeQuickRedirect;

                                                    @Override
                                                    public void onLeft() {

                                                    }

                                                    @Override
                                                    public void onRight() {
                                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18706, new Class[0], Void.TYPE).isSupported) {
                                                            return;
                                                        }
                                                        // The order is requested only when the right-hand
                                                        // confirm button is pressed. onLeft does nothing, so
                                                        // cancelling leaves the item locked.
                                                        payHelper.requestVMargin(vipInfo.type, model.saishi_id);
                                                    }
                                                })
                                                .setCancelable(false)
                                                .build()
                                                .show();
                                    } else {
                                        // The price depends on the plan. A "single" plan charges
                                        // the item's own price, and any other plan without auth
                                        // charges the plan price in vipInfo.price.
                                        payHelper.requestApplyOrder(vipInfo.type, TextUtils.equals("single", vipInfo.p_type) ? model.price : vipInfo.price, vipInfo.p_type, model.saishi_id);
                                    }

                                } else {
                                    payHelper.requestFreeOrder(vipInfo.type, model.saishi_id);
                                }
                            }
                        }

                        // The click is reported for every non-null item, whichever branch ran. It
                        // carries the paid/unpaid and pre/post-match labels worked out above.
                        Analytics.reportClick(getStatName(), "点击详情", new StatisticsParams().setType(payStatusString).setStatus(matchStatusString));
                    }
                } catch (Exception e) {
                }
            }
        });

        buyVipView = findViewById(R.id.ll_go_to_buy_vip);
        buyVipView.setModel(getStatName());

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_guess_digit_model_header, rv, false);
        modelAdapter.addHeader(headerView);
        topImage = headerView.findViewById(R.id.iv_top);
        expireDateView = headerView.findViewById(R.id.tv_vip_date);
        // The banner height follows the screen width at a 141:375 ratio. For example, a 1080 px
        // wide screen gives 1080 * 141 / 375 = 406 px after integer division.
        topImage.getLayoutParams().height = ScreenUtils2.getScreenWidth() * 141 / 375;
        AdapterFlowLayout leagueFlow = headerView.findViewById(R.id.flow_league);
        // The league flow is limited to one line, so leagues that do not fit are not shown in the
        // header.
        leagueFlow.setMaxLines(1, false);
        leagueAdapter = new GuessLeagueFlowAdapter(this);
        leagueFlow.setAdapter(leagueAdapter);

        headerView.findViewById(R.id.tv_go_detail).setOnClickListener(this);

        RecyclerView rvDate = headerView.findViewById(R.id.rv_date);
        rvDate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dateAdapter = new GuessDigitDateAdapter(this);
        rvDate.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, holder, position}, this, changeQuickRedirect, false, 18707, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Object tag = holder.itemView.getTag();
                // Date cells carry their date string in the tag. Non-string or empty tags are
                // ignored.
                if (tag instanceof String) {
                    String date = (String) tag;
                    if (!TextUtils.isEmpty(date)) {
                        Analytics.reportClick(getStatName(), "点击日期", null);
                        // A tap during a load is ignored and selectedDate keeps its old value. The
                        // new date reaches the source only through onStartRefresh at the next
                        // refresh.
                        if (dataController != null && !dataController.isLoading()) {
                            selectedDate = date;
                            dataController.refresh();
                        }
                    }
                }
            }
        });

        titleView = headerView.findViewById(R.id.tv_title);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Enter and exit events are sent on every resume and pause, so one visit can report
        // several enter/exit pairs.
        reportPageEnter();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        reportPageExit();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Teardown undoes onCreate: it stops the list helper, unregisters from the bus and
        // AccountManager, and cancels any pending pay request.
        dataController.destory();
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(refreshListener);

        if (payHelper != null) {
            payHelper.cancelRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {//支付后刷新了数据
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18702, new Class[]{GuessForecastEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only events of type "margin" are handled. The detail page opens only when the event has
        // a match id and the "page_margin" page key.
        if (event != null && TextUtils.equals(event.type, "margin")) {
            if (!TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_margin")) {
                GuessModelDetailActivity.open(this, event.matchId, getStatName());
            }

            // Every margin event refreshes the list, whichever page it came from, so that rows
            // show their new paid state.
            if (dataController != null) {
                dataController.refresh();
            }
        }
    }

    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Analytics.reportEvent(getStatName(), "进入页面", new StatisticsParams().setFrom(entryFrom));
    }

    private void reportPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Analytics.reportEvent(getStatName(), "退出页面", null);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18698, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.tv_go_detail) {
            Analytics.reportClick(getStatName(), "点击擅长联赛详情", null);
            // The popup spans the full screen width and is 442 dp tall.
            BottomPopup.with(this)
                    .setPopupView(new GuessDigitBottomUpView(this))
                    .setPopupListener(null)
                    .setOffset(ScreenUtils2.getScreenWidth(), ScreenUtils2.dpToPx(App.getContext(), 442))
                    .show();
        }
    }

    /** The leagues the model is good at, as the header shows them (empty before the first load). */
    public java.util.List<com.valrilio.az.entries.guess.GuessForecastHeaderEntity.GoodAtBean> getGoodAtLeagues() {
        // The items are copied into a new list, so changes a caller makes to it do not touch the
        // adapter.
        java.util.List<com.valrilio.az.entries.guess.GuessForecastHeaderEntity.GoodAtBean> leagues = new java.util.ArrayList<>();
        if (leagueAdapter != null) {
            for (int i = 0; i < leagueAdapter.getCount(); i++) {
                leagues.add(leagueAdapter.getItem(i));
            }
        }
        return leagues;
    }

    private OnStateChangeListener<GuessDigitalModelEntity> stateListener = new OnStateChangeListener<GuessDigitalModelEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartRefresh(IDataAdapter<GuessDigitalModelEntity> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 18708, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            // The date is set before each load starts, so account, pay and date refreshes all use
            // the date picked last.
            dataSource.setDate(selectedDate);
            modelAdapter.markLoaded();
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity result) {
            if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 18709, new Class[]{IDataAdapter.class, GuessDigitalModelEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // If the header is missing, the banner gets an empty URL, the league list gets null,
            // the expiry line is hidden and buyVipView is set up with a null vip. vipInfo keeps
            // its previous value.
            if (result != null) {
                hasLoaded = true;
                ImageLoader.loadImage(GuessDigitalModelActivity.this
                        , topImage
                        , result.header != null ? result.header.banner : ""
                        , ImageLoader.getThemeSetting()
                        , null
                        , null);
                leagueAdapter.setItems(result.header != null ? result.header.good_at : null);
                titleView.setHtml(result.title);
                titleView.setVisibility(TextUtils.isEmpty(result.title) ? View.GONE : View.VISIBLE);
                dateAdapter.setDateItems(result.date);
                if (result.header != null && !TextUtils.isEmpty(result.header.expire_date)) {
                    expireDateView.setVisibility(View.VISIBLE);
                    expireDateView.setText("数据截止:" + result.header.expire_date + " 到期");
                } else {
                    expireDateView.setVisibility(View.GONE);
                }

                // vipInfo is replaced only when a header came back. A result without a header does
                // not clear it.
                if (result.header != null) {
                    vipInfo = result.header.vip;
                }
                buyVipView.setUp(GuessDigitalModelActivity.this, result.header != null ? result.header.vip : null, "page_margin");
            } else if (result == null && !hasLoaded) {
                dataController.getLoadView().showFail(new Exception());
            }
        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity result) {

        }
    };

    public static void open(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 18693, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GuessDigitalModelActivity.class);
        intent.putExtra("from", from);
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added before starting.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Both a change of account and a logout reload the list, so that vipInfo, prices and paid
     * states match the current user.
     */
    AccountManager.Listener refreshListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String who) {
            if (PatchProxy.proxy(new Object[]{who}, this, changeQuickRedirect, false, 18710, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (dataController != null) {
                dataController.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18711, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (dataController != null) {
                dataController.refresh();
            }
        }
    };

    /**
     * This fixed page name is used for every analytics event and is passed to payHelper,
     * buyVipView and the detail page.
     */
    private String getStatName() {
        return "数字模型";
    }
}
