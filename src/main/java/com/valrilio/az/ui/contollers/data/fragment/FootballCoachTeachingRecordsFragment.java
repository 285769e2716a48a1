/*
 * Shows a football coach's teaching record as two side-by-side horizontal lists, fetched from a
 * URL passed in through the fragment arguments. onCreateViewLazy builds the status layout and the
 * two adapters, starts the request and then attaches row-click listeners. The request callback
 * switches the status layout between loading, content, empty and retry states, and fills the lists
 * through showRecord. Rows that carry a team id open that team's home page. Resume and pause
 * events report page entry and stay time through StatisticsReporter when the host is a
 * BaseDataActivity.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.FootballCoachTeachingRecordBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.ClassifyDataLeftAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonDoubleListLayout;
import com.valrilio.az.ui.contollers.data.view.MyTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 足球教练教学履历
 */
public class FootballCoachTeachingRecordsFragment extends LazyFragment implements MyTextView.OnRowClickListener {
    private StatusLayoutManager pageState;
    private CommonDoubleListLayout doubleListLayout;
    private GridLayoutManager leftLayoutManager, rightLayoutManager;
    private ClassifyDataLeftAdapter leftAdapter, rightAdapter;
    /**
     * Request address read from the "url" argument in onCreateViewLazy; it must be set before
     * loadData runs.
     */
    private String url;

    /**
     * Set on every resume so onPauseLazy can measure how long the page stayed visible.
     */
    private long resumeTimeMillis;
    /**
     * Makes sure the entry event is sent only on the first resume of this fragment instance.
     */
    private boolean statisticsStarted;
    /**
     * Call that is still running, kept so a reload or view destruction can cancel it before its
     * callback touches views.
     */
    private Call request;

    /**
     * The URL is kept in the arguments Bundle under "url" and read back with the same key in
     * onCreateViewLazy.
     */
    public static FootballCoachTeachingRecordsFragment newInstance(String url) {
        FootballCoachTeachingRecordsFragment fragment = new FootballCoachTeachingRecordsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        pageState.showLoading();
        // Cancels an earlier request so that only the latest response updates the page, for
        // example when retry is tapped while a load is still running.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.getInstance()
                .request(url)
                .enqueue(new GsonCallback<BaseDataModel<FootballCoachTeachingRecordBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<FootballCoachTeachingRecordBean> model) throws Exception {
                        pageState.showContent();
                        // Content counts only when the status equals SUCCESS and the server
                        // message is not its no-data text; every other case falls through to the
                        // empty state below.
                        if (model != null && model.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(model.getMessage(), "暂无数据")) {
                            FootballCoachTeachingRecordBean bean = model.getData();
                            if (bean == null) {
                                pageState.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            if (bean.getRecord() == null) {
                                pageState.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            //履历
                            showRecord(bean);

                            // showRecord decides what the layout shows, so the layout's visibility
                            // after that call decides whether the empty state replaces the
                            // content.
                            if (doubleListLayout.getVisibility() == View.GONE) {
                                pageState.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            return;
                        }

                        pageState.showEmpty(getString(R.string.data_empty));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The retry button calls loadData again, which shows loading once more and
                        // replaces the failed call.
                        pageState.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * Both adapters send row clicks to this fragment's onItemClick, so the two lists behave the
     * same on tap.
     */
    private void bindListeners() {
        leftAdapter.setOnRowClickListener(this);
        rightAdapter.setOnRowClickListener(this);
    }

    private void initLists() {
        doubleListLayout = (CommonDoubleListLayout) findViewById(R.id.cdl_layout);
        doubleListLayout.setBottomLineVisibility(false);
        // Both managers use a span count of 1 and horizontal orientation, so each list is a single
        // row that scrolls sideways.
        leftLayoutManager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
        rightLayoutManager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);

        leftAdapter = new ClassifyDataLeftAdapter(leftLayoutManager);
        rightAdapter = new ClassifyDataLeftAdapter(rightLayoutManager);
    }

    private void initViews() {
        // The status manager wraps the root view, so it must exist before loadData calls
        // showLoading.
        pageState = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        initLists();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_football_coach_teaching_records);

        url = getArguments().getString("url");

        // The order matters: initViews creates pageState and the adapters that loadData and
        // bindListeners use, so calling either one first would dereference null fields.
        initViews();
        loadData();
        bindListeners();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here keeps a late response from updating a view that no longer exists.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // Duration covers the time from the last resume to now; for example, a resume at 1000
            // ms and a pause at 6000 ms pass a 5000 ms span to formatDuration.
            String duration = StatisticsReporter.formatDuration(resumeTimeMillis, System.currentTimeMillis());
            StatisticsParams params = new StatisticsParams()
                    .setFrom(activity.getFromReferrer())
                    .setId(activity.getEventAction())
                    .setName(activity.getEventCategory())
                    .setTab(activity.getPageId())
                    .setDuration(duration)
                    .setType("football");

            StatisticsReporter.trackEvent("教练资料页", "退出页面", params);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        resumeTimeMillis = System.currentTimeMillis();
        // The first resume sends the entry event; later resumes only refresh the activity's
        // secondary referrer.
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                String pageInfo = "教练资料页_" + activity.initSwipeBack();
                activity.setFrom2(pageInfo);
            }
        }
    }

    @Override
    public void onItemClick(final int position, final String teamId) {
        openTeamHome(teamId);
    }

    private void openTeamHome(String teamId) {
        // Rows with a null or empty team id do nothing when tapped.
        if (TextUtils.isEmpty(teamId)) {
            return;
        }

        NewFootBallTeamHomeActivity.launch(getActivity(), teamId, "球队资料页");
    }

    /**
     * 显示履历
     */
    private void showRecord(FootballCoachTeachingRecordBean bean) {
        FootballCoachTeachingRecordBean.RecordBean record = bean.getRecord();
        if (record == null) {
            // A missing record or an empty list clears the layout with null data and no adapters.
            doubleListLayout.setData(null, null, null, null, "");
            return;
        }

        ArrayList<BasketballPlayerDataBean.Lists> list = record.getList();
        if (list == null || list.size() == 0) {
            doubleListLayout.setData(null, null, null, null, "");
            return;
        }

        // Both adapters get the same column headers so that their columns line up.
        List<String> items = record.getItems();
        leftAdapter.setHeaders(items);
        rightAdapter.setHeaders(items);

        rightAdapter.setExpanded(true);

        // The same list is passed to both sides; the two adapters differ only in that the right
        // one is expanded.
        doubleListLayout.setData((ArrayList) list, leftAdapter, (ArrayList) list, rightAdapter, record.getTitle());

        // The title is hidden when title_show is "0" or the title is empty, and shown otherwise.
        if (TextUtils.equals("0", record.getTitle_show()) || TextUtils.isEmpty(record.getTitle())) {
            doubleListLayout.hideTitle();
        } else {
            doubleListLayout.showTitle();
        }
    }

    /**
     * 统计
     */
    private void startStatistics() {
        // Uses the activity's referrer and the initSwipeBack value as the tab, then stores a page
        // label built from that value so later pages can read it through setFrom2.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsParams params = new StatisticsParams()
                    .setFrom(activity.getFrom())
                    .setId(activity.getEventAction())
                    .setName(activity.getEventCategory())
                    .setTab(activity.initSwipeBack())
                    .setType("football");

            StatisticsReporter.trackEvent("教练资料页", "进入页面", params);
            String pageInfo = "教练资料页_" + activity.initSwipeBack();
            activity.setFrom2(pageInfo);
        }
    }
}
