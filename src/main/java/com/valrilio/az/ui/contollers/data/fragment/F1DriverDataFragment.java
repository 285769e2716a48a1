/*
 * Shows a driver's race-by-race results one season at a time, loaded from the URL passed to
 * newInstance. onCreateViewLazy builds the list and calls loadData. A successful response fills
 * the shared adapter with the first season's rows, then adds a season tab header whose selection
 * swaps those rows, and a blank footer. The pending request is kept so onDestroyViewLazy can
 * cancel it. Resume and pause hooks report page enter and exit events with the time spent in
 * between, and DataInfoViewHolder renders each race row with an optional strip of stat items.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.bean.F1CommonInfo;
import com.valrilio.az.entries.data.bean.F1DriverDataBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.cell.F1DataTabHeader;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

import okhttp3.Call;

/**
 * isReady reads the list's scroll position, so initViews must have set up the list, adapter and
 * status layout before loadData or isReady run.
 */
public class F1DriverDataFragment extends LazyFragment implements ReadyCheckable {
    /**
     * Endpoint read from the fragment arguments in onCreateViewLazy; loadData and every retry
     * reuse it.
     */
    private String url;
    private RecyclerView recyclerView;
    /**
     * Wraps the RecyclerView to switch between loading, failure-with-retry, empty and content
     * states.
     */
    private StatusLayoutManager statusLayout;
    /**
     * Created once in initViews and attached before any data arrives, so loadData only replaces
     * its data list and adds the header and footer.
     */
    private BaseRecyclerViewAdapter<F1DriverDataBean.Substation, DataInfoViewHolder> adapter;
    /**
     * Latest enqueued call, kept so onDestroyViewLazy can cancel it; each retry overwrites it.
     */
    private Call request;
    /**
     * Rebuilt on each successful load and given every season tab from the response.
     */
    private F1DataTabHeader tabHeader;

    /**
     * The only customization is a DataInfoViewHolder for every row, whatever view type is passed.
     */
    private BaseRecyclerViewAdapter<F1DriverDataBean.Substation, DataInfoViewHolder> createAdapter() {
        return new BaseRecyclerViewAdapter<F1DriverDataBean.Substation, DataInfoViewHolder>() {
            @Override
            public DataInfoViewHolder doCreateViewHolder(ViewGroup parent, int i) {
                return new DataInfoViewHolder(parent);
            }
        };
    }
    /**
     * Set on the first onResumeLazy so the page-enter event is reported once per fragment
     * instance.
     */
    private boolean statisticsStarted;
    /**
     * Time of the latest resume in milliseconds; onPauseLazy measures the visit from it.
     */
    private long startTime;

    /**
     * Shows the loading state, then requests the URL. A transport failure or null response gives a
     * retry prompt that calls loadData again, missing or empty season tabs give the empty state,
     * and anything else shows content.
     */
    private void loadData() {
        statusLayout.showLoading();
        request = HttpClientProvider.newCallBuilder()
            .url(url)
            .enqueue(new GsonCallback<BaseInfo<F1DriverDataBean>>() {
                @Override
                public void onFailure(Throwable t) {
                    statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }

                @Override
                public void onSuccess(int id, BaseInfo<F1DriverDataBean> response) throws Exception {
                    // A callback with no parsed body is treated like a network failure, so the
                    // user is offered a retry rather than the empty state.
                    if (response == null) {
                        statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                        return;
                    }
                    F1DriverDataBean data = response.getData();
                    // Null data or a null tab list both mean nothing to show, not an error.
                    if (data == null || data.getSeason_tab() == null) {
                        statusLayout.showEmpty(getString(R.string.data_empty));
                        return;
                    }

                    List<F1DriverDataBean.SeasonTab> tabs = data.getSeason_tab();
                    // An empty but non-null tab list is likewise shown as empty.
                    if (CollectionUtils.isEmpty(tabs)) {
                        statusLayout.showEmpty(getString(R.string.data_empty));
                        return;
                    }

                    // The first tab is shown initially; with three season tabs, rows come from
                    // tabs.get(0) until the header reports another selection.
                    F1DriverDataBean.SeasonTab seasonTab = tabs.get(0);
                    adapter.setDataList(seasonTab.getSubstation());

                    tabHeader = new F1DataTabHeader(getContext());
                    tabHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tabHeader.setData(tabs);
                    // Selecting a season replaces only the adapter's rows with that season's
                    // substations; the header and footer stay attached.
                    tabHeader.setOnSelectSeasonListener(new F1DataTabHeader.SeasonSelectListener() {
                        @Override
                        public void onSeasonSelect(List<F1DriverDataBean.Substation> data) {
                            adapter.setDataList(data);
                        }
                    });
                    adapter.addHeader(tabHeader);

                    // Blank 40dp footer leaving space below the last row.
                    View footView = new View(getContext());
                    footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(App.getContext(), 40)));
                    adapter.addFooter(footView);
                    statusLayout.showContent();
                }
            });
    }

    /**
     * Must run before loadData, since the request callbacks use adapter and statusLayout.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Built around the RecyclerView after it already has its layout manager and adapter.
        statusLayout = new StatusLayoutManager(recyclerView);
    }

    /**
     * Stores the URL under the "url" key that onCreateViewLazy reads back, so the fragment relies
     * on this factory for its arguments.
     */
    public static F1DriverDataFragment newInstance(String url) {
        F1DriverDataFragment fragment = new F1DriverDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);

        setContentView(R.layout.fragment_f1_driver_data);

        Bundle bundle = getArguments();
        url = bundle.getString("url");

        initViews();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // When the view is destroyed, cancels the last request unless it is already cancelled.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    /**
     * Reports the page-enter event with the activity's share content, origin and page data, then
     * records this page as the activity's second origin; nothing happens if the host is not a
     * BaseDataActivity.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsReporter.onEvent("球员资料页", "进入页面",
                new StatisticsParams().setName(activity.getShareContent()).setNewDataPlayer(activity.getFrom(),"F1", activity.initSwipeBack(), activity.getShareUrl()));
            activity.setFrom2("F1车手资料页_" + activity.initSwipeBack());
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // Spans from the last resume to now; a resume at 10000 ms and a pause at 25000 ms
            // cover 15000 ms.
            String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
            // The exit event uses the referrer and page id where the enter event used the origin
            // and initSwipeBack value.
            StatisticsReporter.onEvent("球员资料页", "退出页面",
                new StatisticsParams().setName(activity.getShareContent()).setNewDataPlayer(activity.getFromReferrer(),"F1", activity.getPageId(), activity.getShareUrl()).setDuration(duration));
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reset on every resume so each pause measures only the latest visible stretch.
        startTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            activity.setFrom2("F1车手资料页_" + activity.initSwipeBack());
        }
    }

    @Override
    public boolean isReady() {
        // True when the list cannot scroll further up, that is, it is at its top or its content
        // does not scroll.
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * One race row: flag, race name, time, team, track, an optional stat strip and a divider.
     */
    public static class DataInfoViewHolder extends BaseViewHolder<F1DriverDataBean.Substation> {

        private TextView raceName;
        private TextView time;
        private CircleImageView nationalFlag;
        private TextView team;
        private TextView trackName;
        private LinearHorizontalLayout<F1CommonInfo> dataLayout;
        private LinearAdapter<F1CommonInfo> infoAdapter;
        private View divider;


        public DataInfoViewHolder(ViewGroup parent) {
            super(R.layout.item_f1_driver_data_info, parent);
        }

        @Override
        public void bindData(F1DriverDataBean.Substation data, int position) {
            // Relies on the view fields looked up in init, which must run before any bind.
            ImageLoader.loadImage(nationalFlag, data.getLogo());
            raceName.setText(data.getName());
            time.setText(data.getTimes());
            team.setText(data.getTeam());
            trackName.setText(data.getTrack());
            // The stat strip appears only when the row has player info; otherwise GONE removes it
            // from layout so the row collapses.
            if (!CollectionUtils.isEmpty(data.getPlayer_info())) {
                infoAdapter.setData(data.getPlayer_info());
                // The same infoAdapter is refilled and reassigned on every bind.
                dataLayout.setAdapter(infoAdapter);
                dataLayout.setVisibility(View.VISIBLE);
            } else {
                dataLayout.setVisibility(View.GONE);
            }

            // The divider is hidden only at the position one below getItemCountHF(); a count of 6
            // hides it at position 5 and shows it at 0 to 4.
            if (position == getAdapter().getItemCountHF() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void init() {
            // Looks up every view once per holder and builds the stat-strip adapter that bindData
            // reuses.
            super.init();
            nationalFlag = (CircleImageView) getView(R.id.civ_national_flag);
            // The flag gets a 2dp border in the theme's background colour.
            nationalFlag.setBorderWidth(ScreenUtils2.dpToPx(getContext(), 2));
            nationalFlag.setBorderColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
            raceName = (TextView) getView(R.id.tv_race_name);
            time = (TextView) getView(R.id.tv_time);
            trackName = (TextView) getView(R.id.tv_track_name);
            team = (TextView) getView(R.id.tv_team);
            dataLayout = (LinearHorizontalLayout<F1CommonInfo>) getView(R.id.lhl_data);
            divider = getView(R.id.v_divider);
            // Inflates item_f1_driver_data_detail for each stat entry.
            infoAdapter = new LinearAdapter<F1CommonInfo>(getContext()) {
                @Override
                public void bindItem(int i, F1CommonInfo f1CommonInfo, View itemView) {
                    // A null entry leaves its inflated item unfilled; otherwise the info text is
                    // the value followed by the suffix, e.g. "3" and "x" give "3x".
                    if (f1CommonInfo == null) {
                        return;
                    }
                    ((SpecialTextView) itemView.findViewById(R.id.tv_info)).setText(f1CommonInfo.getValue() + f1CommonInfo.getSuffix());
                    ((TextView) itemView.findViewById(R.id.tv_title)).setText(f1CommonInfo.getName());
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_f1_driver_data_detail;
                }
            };

        }
    }
}
