/*
 * Shows a blind-box page: it loads one entry from the server and fills the two banners, the title,
 * the rule block, the remaining-count text and a three-column award grid from it. A signed-in user
 * can press the draw button to open a WorldCupBlindDialog. Every reload goes through
 * setLiftSwipeEnabled, which cancels any earlier Call before it enqueues a new one. Reloads come
 * from the first load, resume, logout or account change, and refresh events on the event bus. Only
 * the first load and the retry button show the loading view. The listeners added in initListener
 * are removed in onDestroy, which also cancels the call and releases the dialog.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWorldCupBlindRefreshEvent;
import com.valrilio.az.entries.guess.GuessFootballWorldCupBlindEntry;
import com.valrilio.az.ui.adapters.guess.GuessWorldCupBlindAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.guess.WorldCupBlindDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.InfoCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpWorldCupBlindActivity extends BaseExtActivity {


    private Toolbar toolbar;
    private EpLiveBannerView bannerView, bannerView2;
    private TextView titleText, numText, ruleText;
    private View ruleBgView, leftView, rightView;
    private GuessWorldCupBlindAdapter adapter;

    private WorldCupBlindDialog dialog;

    private StatusLayoutManager stateView;

    /**
     * Holds the "from" extra. It stays null when there is no intent or no such extra.
     */
    private String from;

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        from = intent.getStringExtra("from");
    }

    public static void open(Context context, String from) {
        ListUtils.openActivity(context, EpWorldCupBlindActivity.class, from);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_world_cup_blind;
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    /**
     *    夜间也使用日间主题
     */
    @NonNull
    @Override
    public int getNightTheme() {
        return super.getLightTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before the base onCreate runs, so it is already set for any work the
        // base class does during creation.
        initIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        int statusHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);

        // The toolbar grows by the status-bar height and is padded down by the same amount, so its
        // content sits below the status bar. For example, a 144 px header plus a 72 px status bar
        // gives a 216 px toolbar whose content starts 72 px down.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.head_layout_height) + statusHeight;
        toolbar.setPadding(0, statusHeight, 0, 0);

        findViewById(R.id.ib_back).setOnClickListener(this);

        bannerView = findViewById(R.id.banner);
        bannerView2 = findViewById(R.id.banner2);

        titleText = findViewById(R.id.tv1);
        ruleText = findViewById(R.id.tv_rule);
        ruleBgView = findViewById(R.id.iv_rule_bg);
        numText = findViewById(R.id.tv_num);
        leftView = findViewById(R.id.iv_left);
        rightView = findViewById(R.id.iv_right);

        findViewById(R.id.iv_bt).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycle);
        // Award images are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GuessWorldCupBlindAdapter();
        recyclerView.setAdapter(adapter);

        // Switches the rl_data area between the loading, content, failure and empty states.
        stateView = new StatusLayoutManager((View) findViewById(R.id.rl_data));
    }

    @Override
    public void initData() {
        setLiftSwipeEnabled(true);
    }

    //网络请求
    private Call call;

    /**
     * When showStateView is false, the reload is silent and the current content stays on screen.
     * When it is true, the loading view covers the page first.
     */
    private void setLiftSwipeEnabled(final boolean showStateView) {

        // Cancels a still-running request, so only the newest request is held in call.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();

        if (showStateView)
            stateView.showLoading();

        call = HttpClientProvider.newDataRequest()
                .url("https://quiz.example/api/wcup/drawHome")
                .params(params)
                .enqueue(new InfoCallback<GuessFootballWorldCupBlindEntry, BaseInfo<GuessFootballWorldCupBlindEntry>>() {
                    @Override
                    public void onData(@NonNull GuessFootballWorldCupBlindEntry result) {
                        bindEntry(result);
                    }

                    @Override
                    public void onSuccessStart() {
                        stateView.showContent();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The toolbar gets a solid colour here because it only turns transparent
                        // once data is bound. The retry button calls initData, so a retry shows
                        // the loading view again.
                        toolbar.setBackgroundResource(R.color.color_2e9fff);
                        stateView.showFailWithRetry(getString(R.string.load_error),
                                getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initData();
                                    }
                                });
                    }

                    @Override
                    public void onStatusFailed() {
                        toolbar.setBackgroundResource(R.color.color_2e9fff);
                        stateView.showEmpty("暂无数据");
                    }
                });
    }

    private void bindEntry(GuessFootballWorldCupBlindEntry result) {

        // With data present, the toolbar is transparent so the banner shows behind it.
        toolbar.setBackgroundResource(R.drawable.transparent);

        bannerView.render(result.banner, 0, 0, true);
        bannerView2.render(result.t, 84, 82, true);

        titleText.setText(result.t1);
        // TextUtils.isEmpty is true for both null and "", so a missing field hides its view
        // instead of showing a blank.
        titleText.setVisibility(TextUtils.isEmpty(result.t1) ? View.GONE : View.VISIBLE);

        ruleText.setText(result.rule);
        ruleText.setVisibility(TextUtils.isEmpty(result.rule) ? View.GONE : View.VISIBLE);
        // The rule background and the two side images copy the rule text's visibility, so the
        // whole rule block appears or hides together. This must run after ruleText's visibility is
        // set.
        ruleBgView.setVisibility(ruleText.getVisibility());
        leftView.setVisibility(ruleText.getVisibility());
        rightView.setVisibility(ruleText.getVisibility());

        numText.setText(result.rest);
        numText.setVisibility(TextUtils.isEmpty(result.rest) ? View.GONE : View.VISIBLE);

        adapter.setAwardImages(result.award);
    }

    @Override
    public void initListener() {

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AccountManager.addListener(accountListener);
    }

    /**
     * A logout or account change reloads the page silently, so what it shows matches the current
     * account.
     */
    private final AccountManager.Listener accountListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            // 退出登录 刷新
            setLiftSwipeEnabled(false);
        }

        @Override
        public void onAccountChanged(String from) {
            // 登录 刷新
            setLiftSwipeEnabled(false);
        }
    };

    /**
     * 检查是否登录
     */
    private boolean checkLogin() {
        // When not logged in, it opens the login dialog and returns false, so the caller stops.
        if (!AccountManager.isLoggedIn()) {//true 未登录
            AccountDialogActivity.open(this, "足球世界杯");
            return false;
        }
        return true;
    }

    /**
     * 开启过不再开启
     */
    private boolean isDialogShowing() {
        // Counts the dialog as active while its request is running or while it is visible. It is
        // false when no dialog has been created yet.
        if (dialog != null && (dialog.isRequesting() || dialog.isShowing())) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.iv_bt) {
            // The draw button is ignored while the page is loading, when the user is not logged
            // in, or when a dialog is already active. Otherwise a new dialog replaces the one held
            // in dialog.
            if (stateView.isLoadingState())
                return;
            if (!checkLogin())
                return;
            if (isDialogShowing())
                return;
            dialog = new WorldCupBlindDialog(this);
            dialog.open(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the reload only when the loading view is up and no dialog is active. Any other
        // resume, such as returning from the login screen with content shown, triggers a silent
        // reload.
        if (stateView.isLoadingState() && !isDialogShowing())
            return;

        setLiftSwipeEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Undoes the registrations from initListener, then stops the pending request and releases
        // the dialog.
        AccountManager.removeListener(accountListener);

        EventBus.getDefault().unregister(this);

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        if (dialog != null) {
            dialog.release();
        }
    }

    /**
     * 盲盒刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessWorldCupBlindRefreshEvent event) {
        // Runs on the main thread and reloads silently, keeping the current content visible.
        setLiftSwipeEnabled(false);
    }
}
