/*
 * Shows the welfare center page: it fetches a welfare entity, shows a banner from it and lists its
 * sign, identity and vip sections in that order, with a loading, failure or empty state laid over
 * the content. Loads are started on first display, on login changes and on two event-bus events,
 * and any load still running is cancelled first. Entry and exit are reported together with the
 * time spent since the last resume. The static start method opens the page inside the shared proxy
 * activity and passes the source and extra parameter through the intent that readArguments later
 * reads back.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessSignEvent;
import com.valrilio.az.entries.event.GuessWelfareEvent;
import com.valrilio.az.entries.guess.GuessWelfareEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessWelfareAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessWelfareFragment extends BaseExtLazyFragment {
    private String sourceFrom;
    private String extraParams;
    private Call request;
    private EpLiveBannerView bannerView;
    private ViewGroup container;
    private LinearVerticalLayout contentView;
    private GuessWelfareAdapter adapter;
    private StatusLayoutManager statusView;

    /**
     * Zero until the first resume, so it also marks whether entry has been reported yet.
     */
    private long startTime = 0;

    /**
     * 读取参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            sourceFrom = arguments.getString("from");
            extraParams = arguments.getString("extra_params1", null);
        }
    }

    private void trackEnter() {
        // Entry is reported on the first resume only, but startTime is reset on every resume, so
        // each exit reports the time since the latest resume: resumed at 1000 ms and paused at
        // 4000 ms gives the duration between 1000 and 4000.
        if (startTime == 0) {
            StatisticsReporter.report(getPage(), "进入页面", new StatisticsParams().setFrom(sourceFrom));
        }
        startTime = System.currentTimeMillis();
    }

    private void trackExit() {
        StatisticsReporter.report(getPage(), "退出页面", new StatisticsParams().setFrom(sourceFrom).setDuration(StatisticsReporter.duration(startTime, System.currentTimeMillis())));
    }

    private void loadData(boolean showLoading) {
        // Cancelling the earlier call keeps an older, slower response from overwriting the views
        // after a newer load.
        if (null != request && !request.isCanceled()) {
            request.cancel();
        }
        Map<String, Object> query = new HashMap<>();
        // only the initial load shows the loading state and passes the extra "from" parameter
        if (showLoading) {
            // statusView is created in initEvent, so a load must not start before that has run.
            statusView.showLoading();
            if (!TextUtils.isEmpty(extraParams)) {
                query.put("from", extraParams);
            }
        }

        request = HttpClientProvider.newDataRequest().url("https://guess.sportsapp.example/api/c/welfare").params(query).execute(new GsonCallback<BaseInfo<GuessWelfareEntity>>() {
            @Override
            public void onFailure(Throwable e) {
                statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying goes through initData, so it shows the loading state again and
                        // resends the extra parameter.
                        initData();
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, BaseInfo<GuessWelfareEntity> info) throws Exception {
                // The content is shown first and then replaced by the empty state when the status
                // is not "success" or the data is null.
                statusView.showContent();
                if (null != info && TextUtils.equals(info.getStatus(), "success") && null != info.getData()) {
                    GuessWelfareEntity data = info.getData();
                    bindEntity(data);
                } else {
                    statusView.showEmpty("暂无数据");
                }
            }
        });

    }

    private String getPage() {
        return "福利中心";
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guess_welfare;
    }

    @Override
    public void initData() {
        loadData(true);
    }

    /**
     * Logout and account switches reload without the loading overlay, which keeps the current
     * content visible while the data refreshes.
     */
    private final AccountManager.Listener listener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            loadData(false);
        }

        @Override
        public void onAccountChanged(String old) {
            loadData(false);
        }
    };

    @Override
    public void initListener() {
        // EventBus throws if the same subscriber registers twice, so the check lets initListener
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(listener);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        trackEnter();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        trackExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessWelfareEvent event) {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessSignEvent event) {
        // A sign event reloads only when signing succeeded, and a null event is ignored.
        if (null != event && event.success) {
            loadData(false);
        }
    }

    @Override
    public void initEvent() {
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_tip), "仅限当日购买方案或大数据" + LabelDecoder.getProductLabel() + "的用户签到");

        container = (ViewGroup) findViewById(R.id.ll_container);
        bannerView = (EpLiveBannerView) findViewById(R.id.fl_banner);

        contentView = (LinearVerticalLayout) findViewById(R.id.ll_content);
        // The adapter is kept in a field so bindEntity can fill it and onDestroyViewLazy can
        // cancel its requests.
        contentView.setAdapter(adapter = new GuessWelfareAdapter(getContext(), getPage()));

        statusView = new StatusLayoutManager(container);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // The arguments are read before the base call, so sourceFrom and extraParams are already
        // set for anything that call starts.
        readArguments();
        super.onCreateViewLazy(savedInstanceState);
    }

    private void bindEntity(GuessWelfareEntity data) {
        bannerView.setUp(data.banner);
        // Only sections that are present become items, each tagged with its type for the adapter;
        // with no sign but identity and vip present, the list is [identity, vip].
        List<GuessWelfareEntity.WelfareItemPage> items = new ArrayList<>();
        boolean isFreeSign = false;
        if (null != data.sign) {
            data.sign.mType = "sign";
            items.add(data.sign);
            // The sign list is loaded only when the sign section exists and its show flag is true.
            isFreeSign = data.sign.show;
        }
        if (null != data.identity) {
            data.identity.mType = "identity";
            items.add(data.identity);
        }
        if (null != data.vip) {
            data.vip.mType = "vip";
            items.add(data.vip);
        }
        adapter.setItems(items);

        if (isFreeSign) {
            GuessSignManager.getInstance().loadSignList(getActivity());
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // The listener and the event-bus subscription are removed here so that no reload reaches
        // this fragment after its views are gone.
        AccountManager.removeListener(listener);
        EventBus.getDefault().unregister(this);

        if (null != request && !request.isCanceled()) {
            request.cancel();
        }

        adapter.cancelRequest();
        GuessSignManager.getInstance().release();
    }

    public static void start(Context context, String from, String extraParams) {
        // A null context is ignored without opening anything.
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", GuessWelfareFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "福利中心");
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        intent.putExtra("intent_boolean_has_night_mode", false);
        intent.putExtra("from", from);
        intent.putExtra("extra_params1", extraParams);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
