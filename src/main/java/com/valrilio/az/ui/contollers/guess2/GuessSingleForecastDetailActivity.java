/*
 * Shows the single-pass forecast detail for one match. It reads the match id, source and unlock
 * flag from the Intent, requests the detail, and on success swaps a GuessSinglePassDetailFragment
 * into the status container. A server message (errorMessage) decides how the page closes: the back
 * key, the back button and a finished swipe all go through initSwipeBack, which either finishes at
 * once or first shows a confirm dialog. The detail reloads after a matching payment event or an
 * account change. Enter and exit statistics are reported from onResume and onPause, and the exit
 * report includes the time spent on the page.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessSingleForecastDetailActivity extends SwipeBackActivity implements View.OnClickListener, SwipeBackLayout.SwipeListener {

    private View backButton;

    private String from;
    private String matchId;
    /**
     * Set on every onResume and read in onPause to work out how long the page was visible; stays 0
     * until the first resume.
     */
    private long startTime;
    /**
     * Null until a successful response; if it is non-empty, closing needs dialog confirmation and
     * the swipe animation is turned off.
     */
    private String errorMessage;
    private StatusLayoutManager container;
    /**
     * The request in flight; cancelled before each new load and in onDestroy so a stale response
     * cannot update the views.
     */
    private Call requestCall;
    /**
     * When true, the request adds from=1; a payment event clears it so later reloads leave it out.
     */
    public boolean unlock;

    /**
     * Shared by both failure branches of loadDetail; it reruns the whole load, including the
     * loading state.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadDetail();
        }
    };

    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        matchId = getIntent().getStringExtra("matchId");
        from = getIntent().getStringExtra("from");
        // Only openUnlocked puts this extra; open leaves it out, so it falls back to false.
        unlock = getIntent().getBooleanExtra("unlock", false);
    }

    /**
     * 初始化View
     */
    private void initView() {
        backButton = findViewById(R.id.ib_back);
        LabelDecoder.setText(findViewById(R.id.tv_title), "单关" + LabelDecoder.getTitleSuffix());
        // Wraps layout_container, the same id that showDetailFragment replaces with the detail
        // fragment.
        container = new StatusLayoutManager((View) findViewById(R.id.layout_container));
    }

    /**
     * 请求详情
     */
    private void loadDetail() {
        container.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        if (unlock) {
            // 已解锁查看
            params.put("from", "1");
        }
        // Retries, payment reloads and account changes can overlap, so the older call is dropped
        // and only the newest one delivers.
        if (requestCall != null) {
            requestCall.cancel();
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://guess.sports.example/api/bd/zForecastDetail")
                .params(params)
                .enqueue(new GsonCallback<BaseInfo<GuessModelDetailEntity>>() {

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parse failure leaves the retry view in place of the content.
                        container.showFailResources(R.string.load_error, R.string.click_retry, retryListener);
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessModelDetailEntity> response) throws Exception {
                        // A null response or any status other than "success" goes to the same
                        // retry view as a network failure.
                        if (response != null && TextUtils.equals(response.getStatus(), "success")) {
                            container.showContent();
                            GuessModelDetailEntity entity = response.getData();

                            // Saved before the swipe setup below, because isScrollAnimate and
                            // initSwipeBack read it.
                            errorMessage = entity.msg;
                            /// 设置侧滑
                            if (getSwipeLayout() != null) {
                                // Animation is enabled only when there is no message, since a
                                // message must be confirmed before the page can close.
                                getSwipeLayout().setScrollAnimate(isScrollAnimate());
                            }

                            showDetailFragment(entity);
                        } else {
                            container.showFailResources(R.string.load_error, R.string.click_retry, retryListener);
                        }
                    }
                });
    }

    /**
     * @param context 跳转页面的 Context
     * @param matchId 赛事 Id
     * @param from    来源
     */
    public static void open(Context context, String matchId, String from) {
        Intent intent = new Intent(context, GuessSingleForecastDetailActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("matchId", matchId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * @param context 跳转页面的 Context
     * @param matchId 赛事 Id
     * @param from    来源
     * @param unlock  已经解锁查看预测详情
     */
    public static void openUnlocked(Context context, String matchId, String from, boolean unlock) {
        // Same as open, but also passes the unlock flag that makes loadDetail send from=1.
        Intent intent = new Intent(context, GuessSingleForecastDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("matchId", matchId);
        intent.putExtra("from", from);
        intent.putExtra("unlock", unlock);
        context.startActivity(intent);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * 是否开启侧边滑动动画
     *
     * @return {@code true} 开启动画
     */
    @Override
    public boolean isScrollAnimate() {
        // Example: with errorMessage null or "" this returns true; with any text it returns false.
        return TextUtils.isEmpty(errorMessage);
    }

    @Override
    public void onSwipeFinish() {
        // A finished swipe goes through the same gate as the back key and the back button.
        initSwipeBack();
    }

    public void initSwipeBack() {
        // 有提示信息时先弹框，确认后再关闭页面
        if (TextUtils.isEmpty(errorMessage)) {
            finish();
        } else {
            // The listener reads the confirmDialog field when it is clicked, so the field is
            // already assigned by the time dismiss runs.
            confirmDialog = new OneBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            // Not cancelable, so the only way out is the button, which dismisses the dialog and
            // finishes the page.
            confirmDialog.setCancelable(false);
            confirmDialog.showDialog(errorMessage, "知道了");
        }
    }

    private OneBtnDialog confirmDialog;

    @Override
    public void onClick(View v) {
        // backButton is the only view registered with this listener.
        if (v == backButton) {
            initSwipeBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_forecast_detail);

        ImmersionBar.with(this)
                .statusBarView(R.id.view_status_bar)
                .navigationBarEnable(false)
                .statusBarDarkFont(false)
                .init();

        // readIntentExtras and initView must run before loadDetail, because it needs matchId,
        // unlock and container.
        readIntentExtras();
        initView();
        bindListeners();
        loadDetail();
        setDirectionListener2(this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // accountListener is a field initializer, so it is already non-null here; onDestroy
        // removes it again.
        AccountManager.addListener(accountListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending callback from touching views or committing a fragment after destruction.
        if (requestCall != null) {
            requestCall.cancel();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);

        AccountManager.removeListener(accountListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default handling is skipped and closing
        // depends on initSwipeBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initSwipeBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Time from the last onResume to now.
        String duration = StatisticsReporter.formatDuration(startTime, (System.currentTimeMillis()));
        StatisticsReporter.report(getPageName(), "退出页面",
                new StatisticsParams().setDuration(duration)
                        .setFrom(from)
                        .setVideoId(GuessUtils.getUserCode())
                        .setMatchId(matchId)
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        // Accepts only "zForecast" events with a non-empty matchId that are tagged with the page
        // string the fragment gives its pay view; the matchId is not compared with this page's
        // match.
        if (event != null && TextUtils.equals(event.type, "zForecast")
                && !TextUtils.isEmpty(event.matchId)
                && TextUtils.equals(event.page, "page_single_forecast_detail")
                ) {
            // After payment the detail is loaded as a normal request without from=1.
            unlock = false;
            loadDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume so each pause reports only the latest visible span.
        startTime = System.currentTimeMillis();
        StatisticsReporter.report(getPageName(), "进入页面", new StatisticsParams()
                .setFrom(from)
                .setMatchId(matchId)
                .setVideoId(GuessUtils.getUserCode())
        );
    }

    /**
     * 显示详情
     */
    private void showDetailFragment(GuessModelDetailEntity entity) {
        // A new fragment is created on each load; replace removes the previous one.
        Fragment fragment = new GuessSinglePassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", matchId);
        bundle.putSerializable("obj", entity);
        fragment.setArguments(bundle);
        // Runs synchronously and tolerates a saved state, since the network callback can arrive
        // after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitNowAllowingStateLoss();
    }

    private AccountManager.Listener accountListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
        }

        // Logging out does nothing here; only a change of account reloads the detail.
        @Override
        public void onAccountChanged(String username) {
            loadDetail();
        }
    };

    private String getPageName() {
        // Used as the page name for both the enter and exit statistics reports.
        return "预测详情";
    }
}
