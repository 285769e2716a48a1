/*
 * Shows a scrollable list of prediction entries, each of which opens a different screen when
 * tapped, and logs page statistics. The list comes from one HTTP request. When the view is
 * created, the fragment reads its arguments, builds the list and status overlay, and then starts
 * that request. The request's callback fills the adapter, adds a banner header, or switches the
 * overlay to a loading, empty or retry state. Resume and pause form a pair: resume records a
 * timestamp, and pause turns the time since then into a duration for the exit event.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessForecastEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessForecastAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import okhttp3.Call;

public class GuessForecastFragment extends LazyFragment {
    private RecyclerView recyclerView;
    private StatusLayoutManager statusView;
    /**
     * The in-flight list request. It is kept so that a reload or view destruction can cancel it
     * before the callback touches the views.
     */
    private Call requestCall;
    private GuessForecastAdapter adapter;
    /**
     * The banner header currently attached to the adapter, or null. It is kept so that setBanner
     * can remove it before adding a new one.
     */
    private View headerView;

    /**
     * Argument keys read in onCreateViewLazy. newInstance is the shown way to populate them.
     */
    public static final String fromKey = "from";
    public static final String fromWitchModelKey = "from_witch_model";

    /**
     * Values matched against an item's type in the click handler. Each one routes to one
     * destination screen.
     */
    public static final String newsKey = "news";
    public static final String diffKey = "diff";
    public static final String marginKey = "margin";
    public static final String oddsKey = "odds";
    public static final String coldKey = "cold";
    public static final String aiBasketballKey = "ai-basketball";
    public static final String bsKey = "bs";
    public static final String zForecastKey = "zForecast";
    public static final String pDistributeKey = "pDistribute";
    /**
     * The empty default applies only when the fragment has no arguments bundle. If a bundle exists
     * but lacks the key, getString replaces this with null.
     */
    private String from = "";
    private String fromWitchModel;

    /**
     * Set on every resume. Pause reads it to compute the stay duration, so a pause without a prior
     * resume would measure from zero.
     */
    private long lastResumeTime;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_forecast);
        if (getArguments() != null) {
            from = getArguments().getString(fromKey);
            fromWitchModel = getArguments().getString(fromWitchModelKey);
        }
        // initView must run before loadData, because loadData immediately uses statusView and the
        // callback uses adapter.
        initView();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here stops the callback from updating views that no longer exist after the
        // lazy view is destroyed.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        lastResumeTime = System.currentTimeMillis();
        // The page name and tab attached to the entry event depend on the host activity. Only the
        // last branch omits the tab.
        if (getActivity() instanceof MainActivity) {
            // This local variable shadows the from field. Under MainActivity, the reported source
            // is the activity's first tab key, not the fragment argument.
            String from = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.reportPage("主页_专家频道", "进入页面", new StatisticsParams().setFrom(from).setTab("大数据"));
        } else if (getActivity() instanceof FragmentProxyActivity) {
            StatisticsReporter.reportPage(getStatisticsPageName(), "进入页面", new StatisticsParams().setFrom(from).setTab("大数据"));
        } else {
            StatisticsReporter.reportPage(getModuleName(), "进入页面", new StatisticsParams().setFrom(from));
        }

        // The secondary pay configuration is set only when the fragment was created with that
        // exact model label. It is set again on every resume.
        if (TextUtils.equals(fromWitchModel, "专家频道")) {
            GuessPayConfig.setSecondary("专家频道_大数据");
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // The duration covers the span from the last onResumeLazy to now. It is formatted by the
        // reporter before being attached to the exit event.
        long now = System.currentTimeMillis();
        String durationText = StatisticsReporter.formatDuration(lastResumeTime, now);
        // This mirrors the branches in onResumeLazy so that entry and exit events share page
        // names. The MainActivity branch also updates the activity's from value at index 0. The
        // final branch sends only the duration, without from.
        if (getActivity() instanceof MainActivity) {
            String from = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.reportPage("主页_专家频道", "退出页面", new StatisticsParams().setFrom(from).setTab("大数据").setDuration(durationText));
            ((MainActivity) getActivity()).setFrom("专家_大数据", 0);
        } else if (getActivity() instanceof FragmentProxyActivity) {
            StatisticsReporter.reportPage(getStatisticsPageName(), "退出页面", new StatisticsParams().setFrom(from).setTab("大数据").setDuration(durationText));
        } else {
            StatisticsReporter.reportPage(getModuleName(), "退出页面", new StatisticsParams().setDuration(durationText));
        }
    }

    /**
     * The page name is built by putting a fixed middle label between the prefix and suffix that
     * LabelDecoder returns.
     */
    private String getStatisticsPageName() {
        return LabelDecoder.getTitlePrefix() + "专家" + LabelDecoder.getTitleSuffix();
    }

    /**
     * Null arguments are stored as given. onCreateViewLazy will then read them back as null.
     */
    public static GuessForecastFragment newInstance(String from, String fromWitchModel) {
        Bundle args = new Bundle();
        args.putString(fromKey, from);
        args.putString(fromWitchModelKey, fromWitchModel);
        GuessForecastFragment fragment = new GuessForecastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GuessForecastAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The status manager wraps the RecyclerView. The loading, empty, failure and content
        // states are all switched through it.
        statusView = new StatusLayoutManager(recyclerView);

        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // The position is passed straight to the adapter's getItem. Only a non-null item
                // with a non-empty type is acted on.
                GuessForecastEntity.DataEntity data = GuessForecastFragment.this.adapter.getItem(position);
                if (data != null && !TextUtils.isEmpty(data.type)) {
                    // Any type that matches none of the key constants falls through the switch, so
                    // the tap does nothing.
                    switch (data.type) {
                        case diffKey:
                            GuessForecastDiffActivity.start(getActivity(), getModuleName(), null, null);
                            StatisticsReporter.reportClick(getModuleName(), "点击差异分析", null);
                            break;
                        case newsKey:
                            GuessForecastNoticeActivity.start(getActivity(), getModuleName());
                            StatisticsReporter.reportClick(getModuleName(), "点击独家情报", null);
                            break;
                        case marginKey:
                            GuessDigitalModelActivity.open(getActivity(), getModuleName());
                            StatisticsReporter.reportClick(getModuleName(), "点击数字模型", null);
                            break;
                        case oddsKey:
                            ChangeIndexHomeActivity.start(getActivity(), getModuleName());
                            StatisticsReporter.reportClick(getModuleName(), "点击指数异动", null);
                            break;
                        case coldKey:
                            UpsetIndexHomeActivity.start(getActivity(), getModuleName(), null, null);
                            StatisticsReporter.reportClick(getModuleName(), "点击" + LabelDecoder.getUpsetTitle(), null);
                            break;
                        case aiBasketballKey:
                            GuessForecastBasketballActivity.start(getContext(), getModuleName());
                            StatisticsReporter.reportClick(getModuleName(), "智能篮球" + LabelDecoder.getTitleSuffix(), null);
                            break;
                        case bsKey:
                            GuessForecastPoissonActivity.start(getContext(), getModuleName(), null, null);
                            StatisticsReporter.reportClick(getModuleName(), "点击泊松分布", null);
                            break;
                        case zForecastKey:
                            GuessSinglePassListActivity.start(getActivity(), getModuleName());
                            StatisticsReporter.reportClick(getModuleName(), "点击单关" + LabelDecoder.getTitleSuffix(), null);
                            break;
                        case pDistributeKey:
                            GuessSpreadListActivity.open(getActivity(), getModuleName());
                            // Unlike the other cases, the click label here uses the item's own
                            // title. An item titled "X" would therefore be logged with "X"
                            // appended to the fixed prefix.
                            StatisticsReporter.reportClick(getModuleName(), "点击" + data.title, null);
                            break;
                    }
                }
            }
        });
    }

    public String getModuleName() {
        return "大数据预测";
    }

    public void setBanner(String banner) {
        // Removing the previous header first means that repeated successful loads leave exactly
        // one banner at the top.
        if (headerView != null) {
            adapter.removeHeader(headerView);
        }
        // The header is inflated against recyclerView with attachToRoot false. This lets the
        // adapter attach it while the RecyclerView's layout params are still applied.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_forecast_header, recyclerView, false);
        ImageView iv_logo = headerView.findViewById(R.id.iv_logo);
        ImageLoader.loadImage(iv_logo, banner);
        adapter.addHeader(headerView);
    }

    /**
     * Each call shows the loading state, cancels any earlier request, and starts a new one. The
     * retry button calls this method again.
     */
    private void loadData() {
        statusView.showLoading();
        // An older request that is still pending is cancelled so that its callback cannot
        // overwrite the results of this newer request.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://api.forecast.example/api/bd/lead")
                .enqueue(new GsonCallback<BaseInfo<GuessForecastEntity>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // A failure offers a retry action. Clicking it reruns the whole load,
                        // including the loading state.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessForecastEntity> response) {
                        // Content is shown first, and the later branches may replace it with the
                        // empty state. A successful response that has no list therefore ends up
                        // showing the empty message.
                        statusView.showContent();
                        // Only a response whose status is exactly "success" is treated as data.
                        // Any other status, or a null response, goes to the else branch.
                        if (response != null && TextUtils.equals("success", response.getStatus())) {
                            // An empty list counts the same as a missing list or missing data: it
                            // shows the empty state.
                            if (response.getData() != null && response.getData().list != null && response.getData().list.size() > 0) {
                                GuessForecastEntity data = response.getData();
                                // A banner is added only when one is supplied. Otherwise any
                                // header from an earlier load stays in place.
                                if (!TextUtils.isEmpty(data.banner)) {
                                    setBanner(data.banner);
                                }
                                adapter.setData(data.list);
                                adapter.notifyDataSetChangedHF();
                            } else {
                                statusView.showEmpty("暂无数据");
                            }
                        } else {
                            // A non-empty server message is shown as a toast. Both branches still
                            // end in the same empty state.
                            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.showToast(getActivity(), response.getMsg());
                                statusView.showEmpty("暂无数据");
                            } else {
                                statusView.showEmpty("暂无数据");
                            }
                        }
                    }
                });
    }
}
