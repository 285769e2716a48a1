/*
 * Shows a driver's profile details and career totals, loaded from the URL passed to newInstance.
 * onCreateViewLazy sets up the list and status layout and calls loadData. On success, loadData
 * turns the response into typed rows with buildItems, puts them in a new F1DriverInfoAdapter with
 * a blank footer and attaches it to the list. The request is kept so onDestroyViewLazy can cancel
 * it, and resume and pause hooks report page enter and exit events with the visible time.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.bean.F1CommonInfo;
import com.valrilio.az.entries.data.bean.F1DriverInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.F1DriverInfoAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * No adapter is attached until a load succeeds; isReady only needs the RecyclerView set up in
 * onCreateViewLazy.
 */
public class F1DriverInfoFragment extends LazyFragment implements ReadyCheckable {
    private String url;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayout;
    private Call request;
    private boolean statisticsStarted;
    private long startTime;


    /**
     * Shows loading, then requests the URL. A failure or null response gives a retry prompt that
     * calls loadData again, and null data or no rows from buildItems give the empty state.
     */
    private void loadData() {
        statusLayout.showLoading();
        request = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseInfo<F1DriverInfoBean>>() {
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
                    public void onSuccess(int id, BaseInfo<F1DriverInfoBean> response) throws Exception {
                        if (response == null) {
                            statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                            return;
                        }
                        F1DriverInfoBean data = response.getData();
                        if (data == null) {
                            statusLayout.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        // buildItems can return an empty list, e.g. when info is empty and
                        // career_total is null, which counts as empty rather than failure.
                        List<IMultiType> items = buildItems(data);
                        if (CollectionUtils.isEmpty(items)) {
                            statusLayout.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        // A fresh adapter per successful load, attached only once its rows and
                        // footer are in place.
                        F1DriverInfoAdapter adapter = new F1DriverInfoAdapter();
                        adapter.setDataList(items);
                        // Blank 40dp footer for spacing below the last row.
                        View footView = new View(getContext());
                        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(App.getContext(), 40)));
                        adapter.addFooter(footView);
                        recyclerView.setAdapter(adapter);
                        statusLayout.showContent();
                    }
                });
    }

    /**
     * Stores the URL under the "url" key that onCreateViewLazy reads back.
     */
    public static F1DriverInfoFragment newInstance(String url) {
        F1DriverInfoFragment fragment = new F1DriverInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);

        setContentView(R.layout.fragment_f1_driver_info);

        Bundle bundle = getArguments();
        url = bundle.getString("url");

        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        statusLayout = new StatusLayoutManager(recyclerView);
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
            // A resume at 10000 ms and a pause at 25000 ms give a span of 15000 ms.
            String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
            StatisticsReporter.onEvent("球员资料页", "退出页面",
                    new StatisticsParams().setName(activity.getShareContent()).setNewDataPlayer(activity.getFromReferrer(),"F1", activity.getPageId(), activity.getShareUrl()).setDuration(duration));
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reset on every resume so each pause measures only the latest visible stretch.
        startTime = System.currentTimeMillis();
        // The enter event is sent once per instance; later resumes only refresh the activity's
        // second origin.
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
     * Rows run in a fixed order: each info entry as a CommonInfoItem, then the career title if
     * non-empty, then each career entry as a CareerItem. Two infos, a title and three careers give
     * six rows in that order.
     */
    private List<IMultiType> buildItems(F1DriverInfoBean data) {
        List<IMultiType> types = new ArrayList<>();
        List<F1CommonInfo> infos = data.getInfo();
        if (!CollectionUtils.isEmpty(infos)) {
            for (F1CommonInfo info : infos) {
                types.add(new F1DriverInfoAdapter.CommonInfoItem(info));
            }
        }

        F1DriverInfoBean.CareerTotal total = data.getCareer_total();
        // Without career totals, only the info rows remain.
        if (total != null) {
            String title = total.getTitle();
            // An empty title is skipped, but its career entries are still added.
            if (!TextUtils.isEmpty(title)) {
                types.add(new F1DriverInfoAdapter.TitleItem(title));
            }

            List<F1CommonInfo> careers = total.getList();
            if (!CollectionUtils.isEmpty(careers)) {
                for (F1CommonInfo info : careers) {
                    types.add(new F1DriverInfoAdapter.CareerItem(info));
                }
            }
        }
        return types;
    }

}
