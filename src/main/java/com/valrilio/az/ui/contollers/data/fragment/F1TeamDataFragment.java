/*
 * Loads a team's F1 season data from the URL passed in the fragment arguments and shows it as a
 * list with loading, empty and retry-on-failure states. Each list row is one race substation, and
 * each row holds its own nested list of drivers; tapping a driver's avatar or name opens that
 * driver's page. A tab header lets the user switch season, which swaps the outer list's data.
 * Views must exist before loading starts, the live request is cancelled when the view is
 * destroyed, and the resume time stored in onResumeLazy is what onPauseLazy measures the visit
 * duration from.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.bean.F1DriverDataBean;
import com.valrilio.az.entries.data.bean.F1DriverDataBean.Driver;
import com.valrilio.az.entries.data.bean.F1DriverDataBean.SeasonTab;
import com.valrilio.az.entries.data.bean.F1DriverDataBean.Substation;
import com.valrilio.az.entries.data.bean.F1TeamDataBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.F1DriverHomeActivity;
import com.valrilio.az.ui.contollers.data.cell.F1DataTabHeader;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Lazy fragment whose isReady answer depends on the outer list's scroll position.
 */
public class F1TeamDataFragment extends LazyFragment implements ReadyCheckable {
    /**
     * Read from the arguments in onCreateViewLazy and reused by every retry of loadData.
     */
    private String url;
    private StatusLayoutManager loadingStateView;
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<Substation, DataInfoViewHolder> adapter;
    /**
     * Holds only the latest request; each loadData call overwrites it, so only that request can be
     * cancelled in onDestroyViewLazy.
     */
    private Call call;
    private F1DataTabHeader tabHeader;

    /**
     * Stores the URL under the "url" key that onCreateViewLazy reads back. A fragment built
     * without this has no arguments, and reading the URL would then fail.
     */
    public static F1TeamDataFragment newInstance(String url) {
        F1TeamDataFragment fragment = new F1TeamDataFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_f1_driver_data);
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        // initViews must run first, because loadData immediately uses loadingStateView and
        // adapter.
        initViews();
        loadData();
    }

    /**
     * Binds one Substation: flag, race name, time and track, five column titles taken from its
     * items list, and a nested list of its drivers.
     */
    public static class DataInfoViewHolder extends BaseViewHolder<Substation> {
        private TextView raceNameView;
        private TextView timeView;
        private TextView trackView;
        private CircleImageView flagView;
        private TextView driverColumnView;
        private TextView rankColumnView;
        private TextView integralColumnView;
        private TextView positionColumnView;
        private TextView timeColumnView;
        private BaseRecyclerViewAdapter<Driver, BaseViewHolder<Driver>> driverAdapter;
        private View dividerView;

        public DataInfoViewHolder(ViewGroup parent) {
            super(R.layout.item_f1_team_data_info, parent);
        }

        @Override
        public void init() {
            super.init();
            flagView = (CircleImageView) getView(R.id.civ_national_flag);
            // A 2 dp border converted to pixels, coloured from a theme attribute so it follows the
            // current theme.
            flagView.setBorderWidth(ScreenUtils2.dpToPx(getContext(), 2));
            flagView.setBorderColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
            raceNameView = (TextView) getView(R.id.tv_race_name);
            timeView = (TextView) getView(R.id.tv_time);
            trackView = (TextView) getView(R.id.tv_track_name);
            driverColumnView = (TextView) getView(R.id.tv_column_driver);
            rankColumnView = (TextView) getView(R.id.tv_column_rank);
            integralColumnView = (TextView) getView(R.id.tv_column_integral);
            positionColumnView = (TextView) getView(R.id.tv_column_position);
            timeColumnView = (TextView) getView(R.id.tv_column_time);
            dividerView = getView(R.id.v_divider);
            RecyclerView driverRecyclerView = (RecyclerView) getView(R.id.rv_driver_info);
            // Stops the inner driver list from taking part in nested scrolling, so scrolling is
            // left to the outer list.
            driverRecyclerView.setNestedScrollingEnabled(false);
            driverRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Created once per holder and reused; each bindData call only replaces its data list.
            driverAdapter = new BaseRecyclerViewAdapter<Driver, BaseViewHolder<Driver>>() {
                @Override
                public BaseViewHolder<Driver> doCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder<Driver>(R.layout.item_f1_team_data_driver_info, parent) {
                        private ImageView avatarView;
                        private TextView driverNameView;
                        private TextView rankView;
                        private TextView integralView;
                        private TextView positionView;
                        private TextView timeView;

                        @Override
                        public void onItemChildClick(Driver data, int type, View view) {
                            super.onItemChildClick(data, type, view);
                            // Only the avatar and the name are registered in init, and both open
                            // the driver's home page.
                            switch (view.getId()) {
                                case R.id.civ_avatar:
                                case R.id.tv_driver_name:
                                    // Passes on the top activity's from value when it is a data
                                    // activity; otherwise a fixed page label is used.
                                    Activity topActivity = ((BaseApplication) App.getContext()).getTopActivity();
                                    String from = null;
                                    if (topActivity instanceof BaseDataActivity) {
                                        BaseDataActivity topDataActivity = (BaseDataActivity) topActivity;
                                        from = topDataActivity.getFrom();
                                    } else {
                                        from = "F1车队资料页";
                                    }
                                    F1DriverHomeActivity.start(getContext(), data.getId(), from);
                                    break;
                            }
                        }

                        @Override
                        public void init() {
                            super.init();
                            avatarView = (ImageView) getView(R.id.civ_avatar);
                            driverNameView = (TextView) getView(R.id.tv_driver_name);
                            rankView = (TextView) getView(R.id.tv_column_rank);
                            integralView = (TextView) getView(R.id.tv_column_integral);
                            positionView = (TextView) getView(R.id.tv_column_position);
                            timeView = (TextView) getView(R.id.tv_column_time);
                            // These two registrations match the two ids handled in
                            // onItemChildClick.
                            addOnClickListener(R.id.civ_avatar);
                            addOnClickListener(R.id.tv_driver_name);
                        }

                        @Override
                        public void bindData(Driver data, int position) {
                            ImageLoader.loadImage(avatarView, data.getAvatar());
                            driverNameView.setText(data.getName());
                            // Values fill the columns in header order: rank, points, then parking
                            // in the position column and time in the time column.
                            rankView.setText(data.getRank());
                            integralView.setText(data.getPoints());
                            timeView.setText(data.getTime());
                            positionView.setText(data.getParking());
                        }
                    };
                }
            };
            driverRecyclerView.setAdapter(driverAdapter);
        }

        @Override
        public void bindData(Substation data, int position) {
            ImageLoader.loadImage(flagView, data.getLogo());
            raceNameView.setText(data.getName());
            timeView.setText(data.getTimes());
            trackView.setText(data.getTrack());
            // Replaces the nested driver list for this substation each time the row is bound.
            driverAdapter.setDataList(data.getPlayer_list());
            // The titles are put there by applyCareerItems. If the list is null, the first get
            // throws. If it is short, for example three titles, the first three columns are set
            // and the fourth get throws, so the position and time columns keep whatever text they
            // already had.
            List<String> itemList = data.getItems();
            try {
                driverColumnView.setText(itemList.get(0));
                rankColumnView.setText(itemList.get(1));
                integralColumnView.setText(itemList.get(2));
                positionColumnView.setText(itemList.get(3));
                timeColumnView.setText(itemList.get(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Compares position with getItemCountHF() minus one, hiding the divider on that row
            // and showing it on all others.
            if (position == getAdapter().getItemCountHF() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Wraps the list so it can be swapped for loading, empty, fail and content states.
        loadingStateView = new StatusLayoutManager(recyclerView);
    }

    private BaseRecyclerViewAdapter<Substation, DataInfoViewHolder> createAdapter() {
        return new BaseRecyclerViewAdapter<Substation, DataInfoViewHolder>() {
            @Override
            public DataInfoViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                return new DataInfoViewHolder(parent);
            }
        };
    }

    /**
     * Called on first view creation and again from each retry button. It shows the loading state
     * and enqueues a GET for url.
     */
    private void loadData() {
        loadingStateView.showLoading();
        call = HttpClientProvider.getInstance().get(url).enqueue(new GsonCallback<BaseInfo<F1TeamDataBean>>() {
            @Override
            public void onSuccess(int allRequestCount, BaseInfo<F1TeamDataBean> info) throws Exception {
                // A null response is treated like a network failure and offers a retry.
                if (info == null) {
                    loadingStateView.showFailWithRetry(getString(R.string.load_error),
                            getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                    return;
                }
                F1TeamDataBean F1TeamData = info.getData();
                // Missing data or career, or no season tabs, shows the empty state without a
                // retry.
                if (F1TeamData == null || F1TeamData.getCareer() == null) {
                    loadingStateView.showEmpty(getString(R.string.data_empty));
                } else {
                    // Runs before any list is shown, so every substation in every tab already
                    // carries the column titles when it is bound or chosen later.
                    applyCareerItems(F1TeamData);
                    List<SeasonTab> tabList = F1TeamData.getCareer().getTab();
                    if (CollectionUtils.isEmpty(tabList)) {
                        loadingStateView.showEmpty(getString(R.string.data_empty));
                    } else {
                        // The first tab is the default season shown.
                        SeasonTab defaultSeasonTab = tabList.get(0);
                        adapter.setDataList(defaultSeasonTab.getSubstation());
                        tabHeader = new F1DataTabHeader(getContext());
                        tabHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        tabHeader.setData(tabList);
                        // Switching season only swaps the outer list's data; the header and footer
                        // stay in place.
                        tabHeader.setOnSelectSeasonListener(new F1DataTabHeader.SeasonSelectListener() {
                            @Override
                            public void onSeasonSelect(List<Substation> data) {
                                adapter.setDataList(data);
                            }
                        });
                        adapter.addHeader(tabHeader);
                        // A blank 40 dp footer leaves space after the last row.
                        View footerView = new View(getContext());
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ScreenUtils2.dpToPx(App.getContext(), 40)));
                        adapter.addFooter(footerView);
                        loadingStateView.showContent();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Request errors show the same retry state as a null response.
                loadingStateView.showFailWithRetry(getString(R.string.load_error),
                        getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
            }
        });
    }

    // Copies the career column titles onto every substation so each row can show them.
    private void applyCareerItems(F1TeamDataBean data) {
        F1TeamDataBean.Career career = data.getCareer();
        // The same items list instance is set on every substation; it may be null, which the row
        // binding tolerates by catching the error.
        List<String> items = career.getItem();
        List<SeasonTab> tabList = career.getTab();
        // Nothing to copy when there are no tabs; tabs with no substations are skipped one by one
        // below.
        if (CollectionUtils.isEmpty(tabList)) {
            return;
        }
        for (F1DriverDataBean.SeasonTab seasonTab : tabList) {
            List<Substation> substationList = seasonTab.getSubstation();
            if (CollectionUtils.isEmpty(substationList)) {
                continue;
            }
            for (Substation substation : substationList) {
                substation.setItems(items);
            }
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the last request if it is still pending when the view goes away.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public boolean isReady() {
        // Reports ready only while recyclerView cannot scroll further up.
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * Set on every resume; onPauseLazy measures the visit from it.
     */
    private long resumeTime;

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            // Covers only the latest visible span, for example a resume at 1000 ms and a pause at
            // 61000 ms gives a span of 60000 ms.
            String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
            // The exit report uses the referrer and page id, while the entry report uses getFrom
            // and initSwipeBack.
            StatisticsReporter.report("球队资料页", "退出页面", new StatisticsParams().setName(dataActivity.getShareContent())
                    .setNewDataTeam(dataActivity.getFromReferrer(), "F1", dataActivity.getPageId(), dataActivity.getEventAction()).setDuration(duration));
        }
    }

    /**
     * The first resume sends the entry report; later resumes only refresh the from2 value.
     */
    private boolean statisticsStarted;

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reset on every resume, so the time spent paused is not counted in the next duration.
        resumeTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
                dataActivity.setFrom2("F1车队资料页_" + dataActivity.initSwipeBack());
            }
        }
    }

    /**
     * Sends the entry report once and sets from2; both happen only when the host is a data
     * activity.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.report("球队资料页", "进入页面", new StatisticsParams().setName(dataActivity.getShareContent())
                    .setNewDataTeam(dataActivity.getFrom(), "F1", dataActivity.initSwipeBack(),
                            dataActivity.getEventAction()));
            dataActivity.setFrom2("F1车队资料页_" + dataActivity.initSwipeBack());
        }
    }
}
