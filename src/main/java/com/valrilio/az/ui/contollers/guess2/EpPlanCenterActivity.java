/*
 * Shows one expert's plans for basketball or football and lets the user open a bought plan or buy
 * one. onCreate reads the user code, sport and list mode from the launch intent, then builds a
 * PlanCenterDataSource, hands it to a ListMvcHelper and starts the first load. After each load,
 * stateListener copies the guide entries, the title text and the user ab value into fields that
 * later clicks and the pay dialog read. Tapping an unbought plan posts an order request; the reply
 * opens either the detail screen or a pay dialog, and a successful payment refreshes the list.
 * Account changes, subscription changes and plan-buy events each reload the list, and onResume and
 * onPause report page enter and exit with the visit duration.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.guess.PlanCenterDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessPlanBuyEvent;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.adapters.guess.EpPlanCenterAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.guess2.cell.EpPlanCenterHeaderCell;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GuessDisplayInfo by returning the extra_params1 and extra_params2 strings from its
 * launch intent, which start() copies from whatever GuessDisplayInfo GuessUtils finds for the
 * calling context.
 */
public class EpPlanCenterActivity extends SwipeBackActivity implements View.OnClickListener,GuessDisplayInfo {
    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns at once, using proxy.result where it returns a value, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXTRA_USER_CODE = "userCode";

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_TYPE = "type";

    /**
     * Read as an opaque string and passed unchanged to the adapter, the detail screen and the pay
     * dialog's pay note; it is never parsed here.
     */
    public static final String EXTRA_PLAN_LIST_MODE = "plan_list_mode";


    /**
     * Loads data from dataSource into adapter and reports each load to stateListener; its
     * refresh() is the single reload entry point that every trigger in this class calls.
     */
    private ListMvcHelper<EpPlanCenterEntity> refreshController;

    private EpPlanCenterAdapter adapter;

    /**
     * Holds the current sport, so setType must run before refresh() for the next load to fetch the
     * newly selected type.
     */
    private PlanCenterDataSource dataSource;
    private String userCode;
    /**
     * initIntent normalizes it to basketball or football, but the header's type selector later
     * overwrites it with whatever string it emits.
     */
    private String planType;

    private TextView titleView;

    /**
     * Replaced from result.top.detail after a load; it stays null until a load returns top.detail,
     * and until then a title tap shows nothing.
     */
    private List<EpPlanEntity.GuideBean> guideList;

    /**
     * Kept so that a second title tap can dismiss the dialog still on screen before it opens a new
     * one.
     */
    private EpPlanGuideDialog guideDialog;

    /**
     * The in-flight order request. A new purchase and onDestroy both cancel it, and onFailure
     * stays silent for that cancellation.
     */
    private Call pendingCall;
    private String sourceFrom;
    private String planListMode;
    /**
     * Zero means the enter event has not been sent yet. Because nothing resets it to zero, only
     * the first resume logs an enter event, while every resume restarts the clock used for the
     * exit duration.
     */
    private long pageStartTime = 0L;

    /**
     * Copied from result.user.ab on each load and shown in the pay dialog as scheme id text; it is
     * null if no load has returned a user yet.
     */
    private String userAb;

    private String extraParams1;

    private String extraParams2;

    private void trackPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a pause at 10 s and a resume at 15 s, no second enter event is sent, and the next
        // exit measures its duration from 15 s.
        if (pageStartTime == 0L) {
            StatisticsReporter.report(initSwipeBack(), "进入页面", new StatisticsParams().setFrom(sourceFrom).setTab(getTabName()));
        }

        pageStartTime = System.currentTimeMillis();
    }

    private String getTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18230, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads the current planType, so after the header switches sport, later enter and exit
        // reports carry the new tab name.
        return SportNameUtils.getSportName(planType);
    }

    private void trackPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Duration runs from the latest resume, not the first one, so each pause reports only the
        // time since the last resume.
        StatisticsReporter.report(initSwipeBack(), "退出页面", new StatisticsParams().setFrom(sourceFrom).setTab(getTabName()).setDuration(StatisticsReporter.durationBetween(pageStartTime, System.currentTimeMillis())));
    }

    /**
     * Must run before initView, because initView reads userCode, planType and planListMode. With
     * no intent it returns before normalizing, so planType stays null.
     */
    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.userCode = intent.getStringExtra(EXTRA_USER_CODE);
        this.sourceFrom = intent.getStringExtra(EXTRA_FROM);
        this.planType = intent.getStringExtra(EXTRA_TYPE);
        extraParams1 = intent.getStringExtra("extra_params1");
        extraParams2 = intent.getStringExtra("extra_params2");
        // Any value other than the two known sports falls back to basketball, for example null or
        // an unknown string; "football" is kept as is.
        if (!TextUtils.equals(planType, "basketball") && !TextUtils.equals(planType, "football")) {
            planType = "basketball";
        }
        planListMode = intent.getStringExtra(EXTRA_PLAN_LIST_MODE);
    }

    /**
     * Builds the list. The data source and state listener must be attached before the final
     * refresh() so the first load has a source and its result is reported.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18223, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        findViewById(R.id.download_back_view).setOnClickListener(this);
        titleView = findViewById(R.id.tv_tool_name);
        titleView.setOnClickListener(this);

        PullToRefreshRecylerview refreshView = findViewById(R.id.pullToRefreshRecyclerview);
        RecyclerView refreshableView = refreshView.getRefreshableView();

        refreshableView.setLayoutManager(new LinearLayoutManager(this));

        dataSource = new PlanCenterDataSource(userCode);
        dataSource.setType(planType);

        refreshController = MvcHelperFactory.create(refreshView);
        // The header's selector stores the chosen type in planType and the data source, then
        // reloads; the fields are already assigned at this point because both are set above.
        adapter = new EpPlanCenterAdapter(this, planType, new EpPlanCenterHeaderCell.OnSelectTypeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTypeSelected(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18235, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                planType = type;
                if (dataSource != null && refreshController != null) {
                    dataSource.setType(type);
                    refreshController.refresh();
                }
            }
        }, initSwipeBack(), planListMode);
        refreshController.setAdapter(adapter);
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, vh, position}, this, changeQuickRedirect, false, 18236, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // A tap that resolves to no item is ignored.
                EpPlanCenterEntity.ListBean item = EpPlanCenterActivity.this.adapter.getItem(position);
                if (item != null) {
                    String sId = null;
                    // The reported id is the first match's saishi_id, or null when the plan has no
                    // matches.
                    if (!CollectionUtils.isEmpty(item.match_list)) {
                        sId = item.match_list.get(0).saishi_id;
                    }
                    StatisticsReporter.reportClick(initSwipeBack(), "点击计划单", new StatisticsParams().setId(sId));

                    // A bought plan opens its detail screen directly; any other plan goes through
                    // the order flow in purchasePlan.
                    if (item.is_buy) {
                        EpPlanDetailActivity.start(EpPlanCenterActivity.this, item.plan_id, initSwipeBack(), planListMode);
                    } else {
                        purchasePlan(item);
                    }
                }
            }
        });
        refreshController.setDataSource(dataSource);
        refreshController.setOnStateChangeListener(stateListener);
        // Pull gestures are disabled, so the list reloads only through code calls to refresh().
        refreshController.getPullToRefreshView().setPullToRefreshEnabled(false);
        refreshController.refresh();
    }

    /**
     * Only the end-of-refresh event does work; start and load-more events are ignored, so the
     * title and guide reflect the latest full reload.
     */
    public OnStateChangeListener<EpPlanCenterEntity> stateListener = new OnStateChangeListener<EpPlanCenterEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartRefresh(IDataAdapter<EpPlanCenterEntity> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<EpPlanCenterEntity> adapter, EpPlanCenterEntity result) {
            if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 18237, new Class[]{IDataAdapter.class, EpPlanCenterEntity.class}, Void.TYPE).isSupported) {
                return;
            }

            // Guide entries and title change only when top.detail is present. The title then
            // becomes banner.t4, or an empty string when the banner or t4 is missing, so a result
            // without detail keeps the previous title.
            if (result != null && result.top != null && result.top.detail != null) {
                // 刷新数据
                guideList = result.top.detail;
                titleView.setText(result.top.banner != null && !TextUtils.isEmpty(result.top.banner.t4) ? result.top.banner.t4 : "");
            }
            // userAb updates independently of the top block, so a result with a user but no top
            // still refreshes it.
            if (result != null && result.user != null) {
                userAb = result.user.ab;
            }
        }


        @Override
        public void onStartLoadMore(IDataAdapter<EpPlanCenterEntity> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<EpPlanCenterEntity> adapter, EpPlanCenterEntity result) {
        }
    };

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18224, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The back view closes the page; the title doubles as the button that opens the guide
        // dialog.
        switch (v.getId()) {
            case R.id.download_back_view:
                finish();
                break;
            case R.id.tv_tool_name:
                showGuideDialog(guideList);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18221, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // setContentView must come before initView, which looks up views by id. The status bar is
        // set to white with dark icons.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).keyboardEnable(false).init();
        setContentView(R.layout.activity_ep_plan_center);

        initIntent();
        initView();

        // Each of these three registrations is undone in onDestroy; without that, events would
        // reach a destroyed page.
        AccountManager.addListener(loginListener);
        SubscribeStore.subscribe(planUpdateListener);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18233, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        AccountManager.removeListener(loginListener);
        // Cancelling the order request here makes OkHttp report a cancelled IOException, which
        // onFailure skips without a toast.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        if (adapter != null) {
            adapter.refreshHeader();
        }
        SubscribeStore.unsubscribe(planUpdateListener);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18232, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // Sends the exit event on every pause, including the pause before the page is destroyed.
        trackPageExit();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18231, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        trackPageEnter();
    }

    /**
     * The list depends on the logged-in account, so any account change reloads it; logout is
     * ignored here.
     */
    private final AccountManager.Listener loginListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String username) {
            if (PatchProxy.proxy(new Object[]{username}, this, changeQuickRedirect, false, 18238, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            if (refreshController != null) {
                refreshController.refresh();
            }
        }

        @Override
        public void onLogout() {
        }
    };

    /**
     * A subscription change reloads the list and also passes the command and message to the
     * adapter's header.
     */
    private final SubscribeStore.FollowListener planUpdateListener = new SubscribeStore.FollowListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(String cmd, String msg) {
            if (PatchProxy.proxy(new Object[]{cmd, msg}, this, changeQuickRedirect, false, 18242, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            if (refreshController != null) {
                refreshController.refresh();
            }

            if (adapter != null) {
                adapter.updateHeaderInfo(cmd, msg);
            }
        }
    };

    /**
     * EventBus delivers this on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void planRefresh(GuessPlanBuyEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18234, new Class[]{GuessPlanBuyEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (refreshController != null) {
            refreshController.refresh();
        }
    }

    /**
     * Static launcher: it packs the arguments under the EXTRA_ keys read back by initIntent.
     */
    public static void start(Context context, String userCode, String from, String planType, String planListMode) {
        if (PatchProxy.proxy(new Object[]{context, userCode, from, planType, planListMode}, null, changeQuickRedirect, true, 18220, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(context, EpPlanCenterActivity.class);
        intent.putExtra(EXTRA_USER_CODE, userCode);
        intent.putExtra(EXTRA_TYPE, planType);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_PLAN_LIST_MODE, planListMode);
        // Forwards the display name and description of any GuessDisplayInfo that GuessUtils finds
        // for the context; without one, both extras are absent and the getters return null.
        GuessDisplayInfo guess = GuessUtils.findGuessActivity(context);
        if (guess != null) {
            intent.putExtra("extra_params1", guess.getDisplayName());
            intent.putExtra("extra_params2", guess.getDescription());
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showGuideDialog(List<EpPlanEntity.GuideBean> guideList) {
        if (PatchProxy.proxy(new Object[]{guideList}, this, changeQuickRedirect, false, 18225, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty list does nothing. Otherwise any dialog still showing is dismissed
        // first, so at most one guide dialog is tracked at a time.
        if (guideList != null && guideList.size() > 0) {
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }

            guideDialog = new EpPlanGuideDialog(this, guideList);
            guideDialog.show();
        }
    }

    /**
     * Order flow: it guards against fast repeat taps, requires login, replaces any earlier
     * request, then posts plan_id, price and os and acts on the reply.
     */
    public void purchasePlan(EpPlanCenterEntity.ListBean planItem) {
        if (PatchProxy.proxy(new Object[]{planItem}, this, changeQuickRedirect, false, 18226, new Class[]{EpPlanCenterEntity.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (FastClickGuard.isFastClickSlowView(null)) {
            return;
        }

        // With no auth cookie, it shows a toast and the account dialog and sends no request.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(this, "您还没有登录,请先登录！");
            AccountDialogActivity.open(this, initSwipeBack());
            return;
        }

        // Only one order request is kept in flight; a newer tap cancels the older one so only the
        // latest reply is acted on.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", planItem.plan_id);
        params.put("price", planItem.price);
        params.put("os", "android");
        pendingCall = HttpClientProvider.newDataRequest()
                .url("https://guess.api-host.example/api/plan/applyOrder")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int httpStatusCode, BaseMesg<GuessMemberPayEntity> entity) {
                        if (PatchProxy.proxy(new Object[]{httpStatusCode, entity}, this, changeQuickRedirect, false, 18239, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        try {
                            // Success status with pay data opens the detail screen when the plan
                            // is ignore_buy, and the pay dialog otherwise. Success status without
                            // pay data only shows the server message.
                            if (TextUtils.equals(entity.getStatus(), "success")) {
                                GuessMemberPayEntity orderInfo = entity.getData();
                                ZbbPayObject payObject = null;
                                if (orderInfo != null && orderInfo.pay != null) {
                                    payObject = orderInfo.pay;
                                    if (planItem.ignore_buy) {
                                        EpPlanDetailActivity.start(EpPlanCenterActivity.this, planItem.plan_id, initSwipeBack(), planListMode);
                                    } else {
                                        showPayDialog(planItem.plan_id, payObject);
                                    }
                                } else {
                                    ToastUtils.show(EpPlanCenterActivity.this, entity.getMsg());
                                }
                            } else {
                                // A non-success status shows the server message, reports the raw
                                // reply and reloads the list so the shown buy state catches up
                                // with the server.
                                ToastUtils.show(EpPlanCenterActivity.this, entity.getMsg());
                                GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, GsonUtils.toJson(entity), null, entity.getMsg());

                                if (refreshController != null) {
                                    refreshController.refresh();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply shows a retry toast and is
                            // reported together with the exception text.
                            e.printStackTrace();
                            ToastUtils.show(EpPlanCenterActivity.this, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, GsonUtils.toJson(entity), e.toString(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18240, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A request cancelled by a newer tap or by leaving the page is no failure to tell of.
                        if (e instanceof IOException && "Canceled".equalsIgnoreCase(e.getMessage())) {
                            return;
                        }

                        ToastUtils.show(EpPlanCenterActivity.this, "网络异常！");
                        // Other failures show a network toast and are reported with the error text
                        // prefixed by "onFailure:".
                        GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, null, null, "onFailure:" + (e != null ? e.toString() : null));
                    }
                });
    }

    /**
     * Marks the pay object with the plan click source and plan pay type before building the
     * dialog, so it is changed in place.
     */
    private void showPayDialog(final String planId, ZbbPayObject payObject) {
        if (PatchProxy.proxy(new Object[]{planId, payObject}, this, changeQuickRedirect, false, 18227, new Class[]{String.class, ZbbPayObject.class}, Void.TYPE).isSupported) {
            return;
        }

        payObject.clickSource = ClickSource.GUESS_PLAN;
        payObject.type = PayType.TYPE_PLAN;
        ZbbPayDialog dialog = new ZbbPayDialog.Builder(this)
                .setPayObject(payObject)
                .setNote(initSwipeBack())
                .setExtraTagNum(0)
                .setPayNote(planListMode)
                .setSchemeIdText(userAb)
                .build();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPayResult(boolean success, String msg, Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), msg, dialog}, this, changeQuickRedirect, false, 18241, new Class[]{boolean.class, String.class, Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Only success is handled: it reloads the list so the plan shows as bought, then
                // opens the plan's detail. A failed payment leaves the page as it is.
                if (success) {
                    if (refreshController != null) {
                        refreshController.refresh();
                    }
                    EpPlanDetailActivity.start(EpPlanCenterActivity.this, planId, initSwipeBack(), planListMode);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns one fixed page label, used as the page name in statistics and as the source passed
     * to the login dialog, the detail screen and the pay dialog note.
     */
    private String initSwipeBack() {
        return "计划单专家主页";
    }

    @Override
    public String getDisplayName() {
        // Null when the page was started without a GuessDisplayInfo in its context.
        return extraParams1;
    }

    @Override
    public String getDescription() {
        return extraParams2;
    }
}
