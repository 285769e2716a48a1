/*
 * Shows a recharge page: it loads one entry and fills two titles, the current value, a banner and
 * a vertical list of recharge items. The list is drawn by a WorldCupRechargeAdapter built with
 * this activity and the caller's "from" tag. Loading, failure and retry are handled by a
 * ViewInfoCallback bound to the page's StatusLayoutManager. Reloads come from the first load,
 * logout or account change, and recharge or wallet-payment-success events on the event bus. Every
 * reload except the first and retry is silent. onDestroy removes the listeners and cancels both
 * the page request and the adapter's own requests.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWorldCupRechargeEvent;
import com.valrilio.az.entries.guess.GuessFootballWorldCupRechargeEntry;
import com.valrilio.az.entries.pay.WalletPaySucceedEvent;
import com.valrilio.az.ui.adapters.guess.WorldCupRechargeAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.ViewInfoCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpWorldCupChargeActivity extends BaseExtActivity{

    TextView titleText2;
    TextView titleText3;
    TextView valueText;
    View babiView;
    EpLiveBannerView bannerView;

    private WorldCupRechargeAdapter adapter;

    /**
     * Holds the "from" extra, which initView passes to the adapter. It stays null when there is no
     * intent or no such extra.
     */
    private String from;

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        from = intent.getStringExtra("from");
    }

    public static void open(Context context, String from){
        Intent intent = new Intent(context, EpWorldCupChargeActivity.class);
        intent.putExtra("from",from);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_world_cup_recharge;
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
        // The extra has to be read before the base onCreate, so the value is in place before the
        // adapter is built.
        initIntent();
        super.onCreate(savedInstanceState);
    }

    private StatusLayoutManager stateView;

    @Override
    public void initView() {

        int statusHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        Toolbar toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);

        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar's height adds the status-bar height to the header height, and the same
        // amount of top padding keeps its content below the status bar.
        layoutParams.height = (int) getResources().getDimension(R.dimen.head_layout_height) + statusHeight;
        toolbar.setPadding(0, statusHeight, 0, 0);

        findViewById(R.id.ib_back).setOnClickListener(this);

        titleText2 = findViewById(R.id.tv_title2);
        titleText3 = findViewById(R.id.tv_title3);

        valueText = findViewById(R.id.tv_value);

        bannerView = findViewById(R.id.banner);

        babiView = findViewById(R.id.iv_babi);

        LinearVerticalLayout line = findViewById(R.id.ll_data);
        // The adapter gets this activity and the source tag. Any requests it starts itself are
        // cancelled in onDestroy.
        adapter = new WorldCupRechargeAdapter(this, from);
        line.setAdapter(adapter);

        // Wraps ll_content. The request callback below gets this same manager, so that callback,
        // not this class, switches the loading, content and failure views.
        stateView = new StatusLayoutManager((View) findViewById(R.id.ll_content));
    }

    //网络请求
    private Call call;

    @Override
    public void initData() {
        setLiftSwipeEnabled(true);
    }

    /**
     * When showStateView is false, the reload is silent. Any earlier call is cancelled first, so
     * at most one page request is outstanding.
     */
    private void setLiftSwipeEnabled(final boolean showStateView) {

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        HashMap<String, Object> params = new HashMap<>();

        if (showStateView)
            stateView.showLoading();

        call = HttpClientProvider.newDataRequest()
                .url("https://quiz.example/api/wcup/recharge")
                .params(params)
                .enqueue(new ViewInfoCallback<GuessFootballWorldCupRechargeEntry, BaseInfo<GuessFootballWorldCupRechargeEntry>>(stateView) {
                    @Override
                    public void onData(@NonNull GuessFootballWorldCupRechargeEntry result) {
                        bindEntry(result);
                    }

                    @Override
                    public void onRetry() {
                        initData();
                    }
                });
    }

    private void bindEntry(GuessFootballWorldCupRechargeEntry result) {

        // Both titles are set even when empty. Only the value's icon depends on the data.
        titleText2.setText(result.t1);
        titleText3.setText(result.t2);

        valueText.setText(result.now);
        bannerView.render(result.banner, 105, 105, true);

        // The icon next to the value hides when now is null or "".
        babiView.setVisibility(TextUtils.isEmpty(result.now) ? View.GONE : View.VISIBLE);

        adapter.setDataList(result.list);
    }

    @Override
    public void initListener() {

        // The guard avoids EventBus's exception on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AccountManager.addListener(accountListener);
    }

    /**
     * A logout or account change reloads the page silently for the current account.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AccountManager.removeListener(accountListener);

        EventBus.getDefault().unregister(this);

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        // The adapter's own requests are cancelled too, not just the page request.
        adapter.cancelRequest();
    }

    /**
     * Reloads silently on the main thread when a recharge event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessWorldCupRechargeEvent event) {
        setLiftSwipeEnabled(false);
    }

    /**
     * A successful wallet payment also reloads the page, so the current value shown is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WalletPaySucceedEvent event) {
        setLiftSwipeEnabled(false);
    }
}
