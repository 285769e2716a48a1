/*
 * Hosts the detail page for one match's model data. It reads the match id, source and unlock flag
 * from the intent, loads the detail from the server, and puts the result into a newly created
 * GuessModelDetailFragment. The server's msg text controls leaving the page: when it is non-empty,
 * the back key, the back button and swipe-to-finish all go through initSwipeBack, which shows that
 * text in a dialog before finishing, and the swipe animation is turned off. The page reloads when
 * the account changes or a matching payment event arrives, and it reports entering and leaving the
 * page with the time spent.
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
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessModelDetailActivity extends SwipeBackActivity implements View.OnClickListener, SwipeBackLayout.SwipeListener {
    private View backButton;
    private View updateButton;

    private String matchId;//比赛id
    private String from;//来源

    private StatusLayoutManager statusLayout;
    private Call dataCall;

    private OneBtnDialog exitDialog;
    private long startTime;
    /**
     * The msg from the last successful load; when it is empty or null the page closes at once.
     */
    private String message;

    /**
     * Comes from the "unlock" extra; while it is true every load sends from=1, and a matching
     * payment event clears it.
     */
    public boolean unlocked;

    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadDetail();
        }
    };
    /**
     * Logging out does nothing here, while an account change reloads the detail for the new
     * account.
     */
    private AccountManager.Listener stateListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {

        }

        @Override
        public void onAccountChanged(String account) {
            loadDetail();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_detail);
        //状态栏
        ImmersionBar.with(this)
                .statusBarView(R.id.view_status_bar)
                .navigationBarEnable(false)
                .statusBarDarkFont(false)
                .init();
        // Extras are read and views found before loadDetail, because the request uses matchId and
        // unlocked and loadDetail uses statusLayout straight away.
        readIntentExtras();
        initView();
        bindClickListeners();
        loadDetail();
        setDirectionListener2(this);
        // The guard avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(stateListener);
    }

    private void readIntentExtras() {
        matchId = getIntent().getStringExtra("matchId");
        from = getIntent().getStringExtra("from");
        unlocked = getIntent().getBooleanExtra("unlock", false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late callback from touching a destroyed activity, and dismissing the
        // dialog avoids leaking its window.
        if (dataCall != null) dataCall.cancel();
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(stateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is reset on every resume, so the duration reported in onPause covers only
        // the latest visible stretch.
        startTime = System.currentTimeMillis();
        //访问统计：进入页面
        StatisticsReporter.report("数字模型", "进入页面", new StatisticsParams().setFrom(from));
    }

    @Override
    public void onPause() {
        super.onPause();
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.report("数字模型", "退出页面", new StatisticsParams().setDuration(duration).setFrom(from));
    }

    private void loadDetail() {
        // The loading view is shown on every call, including retries and reloads.
        statusLayout.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        if (unlocked) {
            params.put("from", "1");
        }

        dataCall = HttpClientProvider.newDataRequest()
                .url("https://guess.scoreapp.example/api/bd/marginDetail")
                .addParams(params)
                .enqueue(new GsonCallback<BaseInfo<GuessModelDetailEntity>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        statusLayout.showFailResources(R.string.load_error, R.string.click_retry, retryListener);
                    }

                    @Override
                    public void onSuccess(int code, BaseInfo<GuessModelDetailEntity> info) throws Exception {
                        // A null response or a non-success status shows the error view, whose
                        // retry calls loadDetail again.
                        if (info != null && TextUtils.equals(info.getStatus(), "success")) {
                            statusLayout.showContent();
                            GuessModelDetailEntity entity = info.getData();
                            // A null entity stores an empty message, so leaving the page will not
                            // prompt.
                            message = entity != null ? entity.msg : "";
                            if (getSwipeLayout() != null) {
                                // The swipe animation follows the message: it is on only when
                                // there is no message to show on exit.
                                getSwipeLayout().setScrollAnimate(isScrollAnimate());
                            }
                            showDetail(entity);
                        } else {
                            statusLayout.showFailResources(R.string.load_error, R.string.click_retry, retryListener);
                        }
                    }
                });
    }

    @Override
    public boolean isScrollAnimate() {
        return TextUtils.isEmpty(message);
    }

    private void showDetail(GuessModelDetailEntity entity) {
        // A new fragment replaces the old one on each load; commitNowAllowingStateLoss applies it
        // at once and does not throw if the callback arrives after the state has been saved.
        Fragment fragment = new GuessModelDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("intent_match_id", matchId);
        bundle.putSerializable("intent_entity", entity);
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commitNowAllowingStateLoss();
    }

    private void initView() {
        backButton = findViewById(R.id.ib_back);
        updateButton = findViewById(R.id.tv_update);

        // The status views wrap the same container that the fragment is placed in.
        statusLayout = new StatusLayoutManager((View) findViewById(R.id.layout_container));
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button acts here; other clicks do nothing.
        if (v == backButton) {
            initSwipeBack();
        }
    }

    @Override
    public void onSwipeStart() {

    }

    /**
     * When the message is empty the page finishes directly; otherwise a dialog that cannot be
     * cancelled shows the message, and its button dismisses it and then finishes.
     */
    public void initSwipeBack() {
        if (TextUtils.isEmpty(message)) {
            finish();
            return;
        }
        exitDialog = new OneBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.setCancelable(false);
        exitDialog.showDialog(message, "知道了");
    }

    @Override
    public void onSwipeFinish() {
        initSwipeBack();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, because Android
     * requires a new task to start an activity from such a context.
     */
    public static void open(Context context, String matchId, String from) {
        Intent intent = new Intent(context, GuessModelDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("matchId", matchId);
        intent.putExtra("from", from);

        context.startActivity(intent);
    }

    /**
     * Same as open, but adds the unlock extra, which makes every load send from=1.
     */
    public static void startWithUnlock(Context context, String matchId, String from, boolean unlock) {
        Intent intent = new Intent(context, GuessModelDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("matchId", matchId);
        intent.putExtra("from", from);
        intent.putExtra("unlock", unlock);

        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to initSwipeBack and the superclass is skipped, so the default back handling
        // does not close the page before the dialog appears.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initSwipeBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        if (event == null) {
            return;
        }

        // Reloads only for "margin" events for this page that carry this page's matchId. unlocked is cleared
        // first, so the reload leaves out from=1.
        if (TextUtils.equals(event.type, "margin") && !TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.matchId, matchId) && TextUtils.equals(event.page, "page_margin_detail")) {
            unlocked = false;
            loadDetail();
        }
    }

}
