/*
 * Shows the detail page of one plan, identified by the id passed to start along with source, list
 * mode and the display name and description of an enclosing guess screen. onCreate reads these
 * extras, then builds a pull-to-refresh list whose data source loads the plan by id and registers
 * the change listeners. Each finished refresh that returns an entity goes through bindPlanData,
 * which configures the countdown footer, the bottom pay bar and the evaluation footer from the
 * first scheme and keeps that scheme for analytics. Follow changes, account changes and purchase
 * events all reload through the same controller, and keyboard height changes lift and scroll the
 * evaluation footer.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.PlanDetailDataSource;
import com.valrilio.az.entries.event.GuessPlanBuyEvent;
import com.valrilio.az.entries.guess.EpPlanDetailEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.EpPlanDetailAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEvaluateView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessPlanCountDownView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessPlanPayView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 计划单详情
 * */
public class EpPlanDetailActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener, AndroidBug5497Workaround.KeyboardListener, GuessDisplayInfo {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    public static final String KEY_PLAN_ID = "planId";
    public static final String KEY_LIST_MODE = "list_mode";
    public static final String KEY_FROM = "from";

    private String planId;
    private String from;
    private String listMode;
    /**
     * Taken from the caller's GuessDisplayInfo and handed back unchanged by getDisplayName and
     * getDescription, so this screen exposes the same display info as the screen that opened it.
     */
    private String extraParams1;
    private String extraParams2;

    private PullToRefreshRecylerview pullToRefreshRecyclerview;
    private EpPlanDetailAdapter planDetailAdapter;
    private ListMvcHelper<EpPlanDetailEntity> dataController;

    private GuessPlanCountDownView countDownView;
    private GuessPlanPayView payView;
    /**
     * First scheme of the latest non-empty plan list; stays null until one arrives, and trackEnter
     * and trackExit report nothing while it is null.
     */
    private GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean;
    private GuessEvaluateView evaluateView;
    private ViewGroup container;
    /**
     * Only used as a keyboard-height listener here, paused and resumed with the activity.
     */
    private AndroidBug5497Workaround exposureTracker;//键盘视图切换监听

    /**
     * Zero means the enter event has not been reported yet; trackEnter reports only while it is
     * zero, and every trackEnter call that gets past the null-scheme check then stamps the current
     * time here.
     */
    private long enterTime;

    public static void start(Context context, String planId, String from, String listMode) {

        Intent intent = new Intent(context, EpPlanDetailActivity.class);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_LIST_MODE, listMode);
        // If no guess screen is found from this context, the two extra params are left out and
        // getDisplayName and getDescription return null on the new page.
        GuessDisplayInfo display = GuessUtils.findGuessActivity(context);
        if (display != null) {
            intent.putExtra("extra_params1", display.getDisplayName());
            intent.putExtra("extra_params2", display.getDescription());
        }
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A follow change reloads the whole plan and also patches the adapter header at once with the
     * new follow item.
     */
    private final SubscribeStore.FollowListener dataChangeListener = new SubscribeStore.FollowListener() {
        @Override
        public void onFollowChanged(String planId, String followItem) {
            if (dataController != null) {
                dataController.refresh();
            }
            if (planDetailAdapter != null) {
                planDetailAdapter.updateHeaderInfo(planId, followItem);
            }
        }
    };
    /**
     * Any account change reloads the plan so it is fetched again under the new token; logout needs
     * nothing here.
     */
    private final AccountManager.Listener userListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String accessToken) {
            if (dataController != null) {
                dataController.refresh();
            }
        }

        @Override
        public void onLogout() {

        }
    };

    /**
     * Each registration here is undone in onDestroy; the account, follow and purchase listeners
     * all check dataController for null before refreshing.
     */
    private void registerListeners() {
        SubscribeStore.addListener(dataChangeListener);
        AccountManager.addListener(userListener);
        EventBus.getDefault().register(this);
        exposureTracker = new AndroidBug5497Workaround(this, false);
        exposureTracker.setKeyboardListener(this);
    }

    public void initView() {
        findViewById(R.id.download_back_view).setOnClickListener(this);

        // Plain wrapper for the evaluation view, added as a list footer so its minimum height can
        // be pinned when the keyboard changes.
        container = new LinearLayout(this);
        pullToRefreshRecyclerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        pullToRefreshRecyclerview.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        dataController = MvcHelperFactory.create(pullToRefreshRecyclerview, new MvcHelperFactory.LoadingViewFactory(), null);
        planDetailAdapter = new EpPlanDetailAdapter(this, getPageName(), listMode);
        dataController.setAdapter(planDetailAdapter);
        // Only a finished refresh with a non-null entity is acted on; load-more results are
        // ignored.
        dataController.setOnStateChangeListener(new OnStateChangeListener<EpPlanDetailEntity>() {
            @Override
            public void onStartRefresh(IDataAdapter<EpPlanDetailEntity> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<EpPlanDetailEntity> adapter, EpPlanDetailEntity planDetailEntity) {
                if (planDetailEntity != null) {
                    bindPlanData(planDetailEntity);
                }
            }

            @Override
            public void onStartLoadMore(IDataAdapter<EpPlanDetailEntity> adapter) {

            }

            @Override
            public void onEndLoadMore(IDataAdapter<EpPlanDetailEntity> adapter, EpPlanDetailEntity modelPlanDetail) {

            }
        });
        // The data source is bound to the plan id read in onCreate, and this refresh starts the
        // first load.
        PlanDetailDataSource source = new PlanDetailDataSource(planId);
        dataController.setDataSource(source);
        dataController.refresh();

        // Footers are appended in this order, so the countdown sits above the evaluation
        // container.
        countDownView = new GuessPlanCountDownView(this);
        planDetailAdapter.addFooter(countDownView);

        evaluateView = new GuessEvaluateView(this);
        evaluateView.setBackgroundResource(ThemeResolver.getThemeResourceId(this, R.attr.bg_color_ffffff_252525));

        planDetailAdapter.addFooter(container);
        container.addView(evaluateView);
        // The pay bar lives in the activity layout, outside the list, so it stays visible while
        // the list scrolls.
        payView = findViewById(R.id.normal_pay_bottom);
        payView.setPlanId(planId);

        payView.setStaticMode(listMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_plan_detail);
        // The extras must be read before initView, which uses planId and listMode to build the
        // data source, adapter and pay bar.
        planId = getIntent().getStringExtra(KEY_PLAN_ID);
        from = getIntent().getStringExtra(KEY_FROM);
        listMode = getIntent().getStringExtra(KEY_LIST_MODE);
        extraParams1 = getIntent().getStringExtra("extra_params1");
        extraParams2 = getIntent().getStringExtra("extra_params2");

        initView();
        registerListeners();
    }

    @Override
    public void onDestroy() {
        // Removes the listeners added in registerListeners and stops the countdown, the pay bar's
        // order work and the evaluation request.
        super.onDestroy();
        SubscribeStore.removeListener(dataChangeListener);
        countDownView.stopCountDown();
        AccountManager.removeListener(userListener);
        EventBus.getDefault().unregister(this);
        planDetailAdapter.refreshHeader();
        payView.cancelOrder();
        evaluateView.cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exposureTracker != null) {
            exposureTracker.pause();
        }
        // An exit event is reported on every pause once a scheme is known.
        trackExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exposureTracker != null) {
            exposureTracker.resume();
        }
        // Before the first load, schemeBean is still null, so this call reports nothing and
        // bindPlanData reports the enter event later.
        trackEnter();
    }

    /**
     * Called on each refresh end, so views are set up again from the newest entity every time.
     */
    private void bindPlanData(@NonNull EpPlanDetailEntity planDetailEntity) {
        if (planDetailEntity.user != null) {
            payView.setExpertCode(planDetailEntity.user.usercode);
        }

        // Countdown and pay bar get the first scheme only when it is not display_selected; an
        // empty list or a selected first scheme gives both null.
        if (!CollectionUtils.isEmpty(planDetailEntity.list) && !planDetailEntity.list.get(0).display_selected) {
            GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean = planDetailEntity.list.get(0);
            countDownView.setUp(schemeBean);
            //去支付
            payView.setUp(schemeBean, getPageName());
        } else {
            //去支付
            payView.setUp(null, getPageName());
            countDownView.setUp(null);
        }

        payView.setAb(planDetailEntity.user != null ? planDetailEntity.user.ab : null);

        evaluateView.setUp(planDetailEntity.evaluation, null, null, planId, getPageName());//比赛评价

        // Unlike the views above, the tracked scheme is taken even when it is display_selected,
        // and an empty list keeps the previous one.
        if (!CollectionUtils.isEmpty(planDetailEntity.list)) {
            schemeBean = planDetailEntity.list.get(0);
            // Covers the case where onResume ran before data arrived and skipped the enter report
            // because the scheme was still null.
            if (enterTime == 0) {
                trackEnter();
            }
        }

    }

    /**
     * Height is the keyboard height; zero when it hides, which clears the extra bottom margin
     * again.
     */
    @Override
    public void onKeyboardHeightChanged(int height) {
        evaluateView.setContentBottomMargin(height);
        // Keeps the wrapper at least as tall as the evaluation view was last measured, so changing
        // its margin does not shrink the footer below that.
        if (evaluateView.getMeasuredHeight() > 0) {
            container.setMinimumHeight(evaluateView.getMeasuredHeight());
        }
        if (evaluateView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) evaluateView.getLayoutParams()).bottomMargin = height > 0 ? height : 0;
        }
        if (height > 0) {
            // Posted so the scroll runs after the new margin is laid out; it scrolls the list by
            // the evaluation view's on-screen bottom coordinate to bring it above the keyboard.
            pullToRefreshRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    evaluateView.getGlobalVisibleRect(rect);
                    pullToRefreshRecyclerview.getRefreshableView().scrollBy(0, rect.bottom);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_back_view:
                finish();
                break;

        }
    }

    @Override
    public String getDisplayName() {
        return extraParams1;
    }

    @Override
    public String getDescription() {
        return extraParams2;
    }


    //用户支付成功，刷新当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void planRefresh(GuessPlanBuyEvent guess123WorldCupPayEvent) {
        if (dataController != null) {
            dataController.refresh();
        }
    }


    /**
     * Status comes from the scheme's open_status; when that is empty and the scheme has matches,
     * both status and bought flag come from the first match instead, e.g. empty open_status with
     * matches gives the first match's period_cn and is_buy.
     */
    private void trackEnter() {
        if (schemeBean == null) {
            return;
        }
        if (enterTime == 0) {
            StatisticsParams params = new StatisticsParams();
            params.setFrom(from).setScheme_id(planId);
            String status = schemeBean.open_status;
            boolean isBuy = schemeBean.is_buy;
            if (TextUtils.isEmpty(status) && !CollectionUtils.isEmpty(schemeBean.match_list)) {
                status = schemeBean.match_list.get(0).period_cn;
                isBuy = schemeBean.match_list.get(0).is_buy;
            }
            params.setType(GuessUtils.getMatchStatusText(status))
                    .setFilter_type(isBuy ? "已支付" : "未支付");
            Analytics.report(getPageName(), "进入页面", params);
        }
        enterTime = System.currentTimeMillis();
    }

    /**
     * Duration spans from the last enter stamp to now; this is reported on every pause once the
     * scheme is set.
     */
    private void trackExit() {
        if (schemeBean == null) {
            return;
        }
        Analytics.report(getPageName(), "退出页面", new StatisticsParams().setFrom(from).setScheme_id(planId)
                .setDuration(Analytics.computeDuration(enterTime, System.currentTimeMillis())));
    }

    private String getPageName() {
        return "计划单详情页";
    }
}
