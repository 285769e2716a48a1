/*
 * Shows a detail screen for one match. The data is fetched over HTTP by match id and spread across
 * a header, three data cells, a guide cell and a bottom pay view. onCreate reads the intent
 * extras, binds the views and then starts the first load. The same load routine runs again on
 * retry, on an account change and on a matching pay-success event, and each run first cancels any
 * call still held in request. The loaded update tips decide both how back and swipe leave the page
 * and whether the swipe layout animates its scroll, while resume and pause report page entry and
 * exit to statistics.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastDiffDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffDxqCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffGuideCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffSpfCell;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessForecastDiffDetailActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener, SwipeBackLayout.SwipeListener, GuessDisplayInfo {

    public static final String MATCH_ID_KEY = "match_id";
    public static final String FROM_KEY = "from";
    public static final String URL_PARA_FROM_KEY = "url_para_from";

    /**
     * Puts the extras under the same keys onCreate reads, plus the current guess id under
     * "extra_params1", which getDescription later returns. A non-activity context gets
     * FLAG_ACTIVITY_NEW_TASK, since starting an activity from outside an activity needs a task.
     */
    public static void start(Context context, String matchId, String from, String urlPosition) {
        Intent intent = new Intent(context, GuessForecastDiffDetailActivity.class);
        intent.putExtra("match_id", matchId);
        intent.putExtra("from", from);
        intent.putExtra("url_para_from", urlPosition);
        intent.putExtra("extra_params1", GuessUtils.getCurrentGuessId(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public NestedScrollView scrollView;
    public StatusLayoutManager loadingView;
    public CommonIndexHeaderLayout headerLayout;
    public GuessForecastDiffSpfCell spfCell;
    public GuessForecastDiffDxqCell dxqCell;
    public GuessForecastDiffDxqCell jqCell;
    public GuessForecastDiffGuideCell guideCell;
    public GuessForecastBottomPayView bottomPayView;

    public String matchId;
    public String from;
    public String urlFrom;
    public String extraParams;

    /**
     * Held so that a new load or onDestroy can cancel the call still in flight.
     */
    public Call request;
    /**
     * Filled only from a successful response; while null or empty, back and swipe leave at once
     * and the swipe scroll animates.
     */
    private String updateTips;
    private OneBtnDialog exitDialog;

    private void loadDiffDetail() {
        // Loading is shown first on every call, so reloads hide the old content until the new
        // result arrives.
        loadingView.showLoading();
        // Dropping the earlier call keeps an older response from overwriting views after a newer
        // load has started.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        // The from parameter is sent only when urlFrom is non-empty; saishi_id is always put, even
        // when matchId is null.
        if (!TextUtils.isEmpty(urlFrom)) {
            params.put("from", urlFrom);
        }
        request = HttpClientProvider.newDataRequest().url("https://guess.example/api/bd/diffDetail").params(params).enqueue(new GsonCallback<BaseInfo<GuessForecastDiffDetailEntity>>() {
            @Override
            public void onFailure(Throwable error) {
                loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDiffDetail();
                    }
                });
            }

            @Override
            public void onSuccess(int retCode, BaseInfo<GuessForecastDiffDetailEntity> response) {
                // Content is shown before the status check, and the two failure branches below
                // switch back to the empty state.
                loadingView.showContent();
                // Views are filled only when the status is exactly "success" and data is present.
                // For example, a status of "fail" with msg "x" toasts "x" and then shows empty,
                // and a null response just shows empty.
                if (response != null && TextUtils.equals("success", response.getStatus()) && response.getData() != null) {
                    GuessForecastDiffDetailEntity data = response.getData();
                    headerLayout.setUp(data.match_end, data.saishi_id, data.num, data.league, data.match_time, data.url, data.left_team, data.right_team, data.show_time, getPageName(), data.hit_tips);
                    spfCell.setUp(data);
                    dxqCell.setUp(data);
                    jqCell.setUp(data);
                    guideCell.setUp(data.detail_info);
                    bottomPayView.setUp(data.p, matchId, "page_diff_detail", getPageName());
                    updateTips = data.update_tips;
                    // Re-applies the scroll animation flag, because updateTips may have just
                    // changed.
                    if (getSwipeLayout() != null) {
                        getSwipeLayout().setScrollAnimate(isScrollAnimate());
                    }
                } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.show(GuessForecastDiffDetailActivity.this, response.getMsg());
                    loadingView.showEmpty("暂无数据");
                } else {
                    loadingView.showEmpty("暂无数据");
                }
            }
        });
    }

    @Override
    public boolean isScrollAnimate() {
        // Returns true for null or empty tips, so animation stays on until tips are loaded.
        if (TextUtils.isEmpty(updateTips)) {
            return true;
        }
        return false;
    }

    @Override
    public void onSwipeBack() {
        handleBack();
    }

    @Override
    public void onSwipeStart() {

    }

    // Leaves directly, or first shows the update tips in a dialog that closes the page when confirmed
    public void handleBack() {
        if (TextUtils.isEmpty(updateTips)) {
            finish();
        } else {
            // The button dismisses the dialog and finishes the page. Because the dialog is not
            // cancelable, pressing it is the only way to close it, and initScreenSize is
            // overridden to return a transparent drawable.
            exitDialog = new OneBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    finish();
                }
            }) {
                @Override
                public Drawable initScreenSize() {
                    return new ColorDrawable(Color.TRANSPARENT);
                }
            };
            exitDialog.setCancelable(false);
            exitDialog.showDialog(updateTips, "知道了");
        }
    }

    public void initView() {
        findViewById(R.id.account_back_view).setOnClickListener(this);
        scrollView = findViewById(R.id.mNestedScrollView);
        loadingView = new StatusLayoutManager(scrollView);
        headerLayout = findViewById(R.id.head_layout);
        spfCell = findViewById(R.id.mGuessForecastDiffSpfCell);
        dxqCell = findViewById(R.id.mGuessForecastDiffDxqCell);
        // Both fields use the same cell class, and the title constant passed to setTitle
        // distinguishes them.
        dxqCell.setTitle(GuessForecastDiffDxqCell.goalTitle);
        jqCell = findViewById(R.id.mGuessForecastDiffJqCell);
        jqCell.setTitle(GuessForecastDiffDxqCell.cornerTitle);
        guideCell = findViewById(R.id.mGuessForecastDiffGuideCell);
        bottomPayView = (GuessForecastBottomPayView) findViewById(R.id.mGuessForecastBottomPayView);
    }


    public String getPageName() {
        return "差异详情";
    }

    @Override
    public String getDescription() {
        return extraParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_view:
                handleBack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast_diff_detail);
        // Extras are null when the page was not opened through start; they feed the request
        // parameters and the statistics reports.
        if (getIntent() != null) {
            matchId = getIntent().getStringExtra("match_id");
            from = getIntent().getStringExtra("from");
            urlFrom = getIntent().getStringExtra("url_para_from");
            extraParams = getIntent().getStringExtra("extra_params1");
        }
        initView();
        loadDiffDetail();
        // Registers this activity as the swipe listener, so a finished swipe goes through
        // handleBack.
        setDirectionListener2(this);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This listener is removed again in onDestroy.
        AccountManager.addListener(stateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending load and dismisses a showing dialog, then unregisters the two
        // subscriptions added in onCreate.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(stateListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the superclass is skipped, so the default back handling does not run
        // and handleBack alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when another screen covers this one, and is paired with
        // the entry report in onResume.
        StatisticsReporter.report(getPageName(), "退出页面", new StatisticsParams().setFrom(from).setMatchId(matchId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        // Reloads only for events whose type is "diff", whose matchId is non-empty and whose page
        // is "page_diff_detail", the tag passed to bottomPayView.setUp. The event's matchId is not
        // compared with this page's matchId.
        if (event != null && TextUtils.equals(event.type, "diff") && !TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_diff_detail")) {
            loadDiffDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so one visit can report entry several times.
        StatisticsReporter.report(getPageName(), "进入页面", new StatisticsParams().setFrom(from).setMatchId(matchId));
    }

    @Override
    public String getDisplayName() {
        return matchId;
    }

    /**
     * Logout does nothing here, while any account change reloads the page so its data matches the
     * new account.
     */
    private AccountManager.Listener stateListener = new AccountManager.Listener() {

        @Override
        public void onLogout() {
        }

        @Override
        public void onAccountChanged(String newAccount) {
            loadDiffDetail();
        }
    };
}
