/*
 * Fetches an F1 team profile from the URL passed in the arguments and turns it into rows for a
 * RecyclerView: a squad header, a section title and one row per info entry. A StatusLayoutManager
 * wrapped around the list switches between loading, failure with retry, empty and content states.
 * onCreateViewLazy builds the view and starts the request, and onDestroyViewLazy cancels any call
 * still pending. onResumeLazy and onPauseLazy send enter and exit statistics through a hosting
 * BaseDataActivity, timed from resumeTime. isReady lets a container ask whether the list sits at
 * its top.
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
import com.valrilio.az.entries.data.bean.F1TeamInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.F1TeamInfoAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * F1车队资料页
 */
public class F1TeamInfoFragment extends LazyFragment implements ReadyCheckable{
    private RecyclerView recyclerView;
    private StatusLayoutManager statusView; //页面状态切换
    private String url;

    /**
     * The in-flight HTTP call, kept so onDestroyViewLazy can cancel it before the callback touches
     * views that no longer exist.
     */
    private Call request;
    /**
     * False until the first resume, so the enter event is reported once per fragment instance.
     */
    private boolean started;
    /**
     * Set on every resume; onPauseLazy measures the visit length from it.
     */
    private long resumeTime;

    /**
     * Stores the URL under the "url" key, the same key onCreateViewLazy reads back from the
     * arguments.
     */
    public static F1TeamInfoFragment newInstance(String url) {
        F1TeamInfoFragment fragment = new F1TeamInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_f1_team_info);
        // getArguments() is null unless the fragment was built with newInstance, so this relies on
        // that factory.
        url = getArguments().getString("url");
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The loading, empty and failure states are shown in place of the list.
        statusView = new StatusLayoutManager(recyclerView);

        // Must run after recyclerView and statusView are set, because the callbacks use both.
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    /**
     * Retry buttons call this method again, which reassigns request to the new call and rebuilds
     * the whole list on success.
     */
    private void loadData() {
        statusView.showLoading();
        request = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseInfo<F1TeamInfoBean>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<F1TeamInfoBean> data) throws Exception {
                        // A null response body counts as a load failure and offers retry, while a
                        // body with null data below shows the empty state with no retry.
                        if (null  == data) {
                            statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                            return;
                        }

                        F1TeamInfoBean bean = data.getData();
                        if (null == bean) {
                            // 暂无数据
                            statusView.showEmpty(getString(R.string.data_empty));
                        } else {
                            List<IMultiType> itemList = buildItems(bean);
                            // buildItems yields nothing when there is no squad, no title and no
                            // rows, which is also shown as empty.
                            if (CollectionUtils.isEmpty(itemList)) {
                                statusView.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            F1TeamInfoAdapter adapter = new F1TeamInfoAdapter();
                            adapter.setDataList(itemList);
                            //底部留出空隙
                            View footer = new View(getContext());
                            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ScreenUtils2.dpToPx(App.getContext(), 40)));
                            adapter.addFooter(footer);
                            recyclerView.setAdapter(adapter);
                            statusView.showContent();
                        }
                    }
                });
    }

    /**
     * Does nothing unless the host is a BaseDataActivity; it reports the enter event and tags the
     * activity's from2 with this page name plus the value from initSwipeBack().
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();

            StatisticsReporter.report("球队资料页", "进入页面", new StatisticsParams().setName(activity.getShareContent())
                    .setNewDataTeam(activity.getFrom(), "F1", activity.initSwipeBack(), activity.getEventAction()));
            activity.setFrom2("F1车队资料页_" + activity.initSwipeBack());
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        resumeTime = System.currentTimeMillis();
        if (!started) {
            started = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("F1车队资料页_" + activity.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // Unlike the enter event, the exit event is sent on every pause, using the referrer and
        // page id rather than getFrom and initSwipeBack.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.getDuration(resumeTime, System.currentTimeMillis());
            StatisticsReporter.report("球队资料页", "退出页面", new StatisticsParams().setName(activity.getShareContent())
                    .setNewDataTeam(activity.getFromReferrer(), "F1", activity.getPageId(), activity.getEventAction()).setDuration(duration));
        }
    }

    /**
     * Builds rows in a fixed order, and each is added only when present: for example a squad, an
     * empty title and three rows give four items (squad plus three info rows).
     */
    private List<IMultiType> buildItems(F1TeamInfoBean bean) {
        List<IMultiType> itemList = new ArrayList<>();

        // 车队名称
        F1TeamInfoBean.Squad squad = bean.getSquad();
        if (null != squad) {
            itemList.add(new F1TeamInfoAdapter.SquadItem(squad));
        }

        // 车队信息
        F1TeamInfoBean.BaseInfo baseInfo = bean.getInfo();
        String title = baseInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            itemList.add(new F1TeamInfoAdapter.TitleItem(title));
        }

        List<F1CommonInfo> row = baseInfo.getRow();
        if (!CollectionUtils.isEmpty(row)) {
            for (F1CommonInfo item : row) {
                itemList.add(new F1TeamInfoAdapter.InfoItem(item));
            }
        }

        return itemList;
    }

    @Override
    public boolean isReady() {
        // Reports ready only while the list is scrolled to its top.
        return !recyclerView.canScrollVertically(-1);
    }
}
