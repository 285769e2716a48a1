/*
 * Loads a basketball team's info once from the url in the arguments and fills two sections: the
 * info rows in cemLayout, and the first record tab's list in cemLayout1. A status layout around
 * llRoot switches between loading, content, empty, and a failure state whose retry reruns
 * loadData. The honor, cemLayout2, cemLayout3 and draft-pick sections are hidden up front and
 * never filled here. Only the latest request is kept in request; it is cancelled when a new load
 * starts or the view is destroyed.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentNewNbateamHomeBinding;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NBATeamInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewCommonInfoAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewNBATeamRecordAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * Info tab of a basketball team page: the base info rows, then the team records of the first
 * record tab. Sections without data are hidden; nothing at all shows the empty state.
 */
public class NewNBATeamHomeFragment extends LazyFragment implements ReadyCheckable {
    private FragmentNewNbateamHomeBinding binding;
    private StatusLayoutManager statusLayout;
    /**
     * Starts as empty params, so the record section always gets a non-null value even when the
     * host activity supplies none.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();
    private String apiUrl;
    private Call request;

    /**
     * The url is read back under the same "apiUrl" key in onCreateViewLazy. Without it, apiUrl
     * stays null.
     */
    public static NewNBATeamHomeFragment newInstance(String apiUrl) {
        NewNBATeamHomeFragment fragment = new NewNBATeamHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentNewNbateamHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        apiUrl = getArguments() == null ? null : getArguments().getString("apiUrl");
        // Only a BaseDataActivity host supplies the event id and tab, and only then is the type
        // set to basketball. Any other host keeps the empty default params.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            statisticsParams = new StatisticsParams().setTid(activity.getEventAction()).setTab(activity.initSwipeBack()).setType("basketball");
        }
        binding.cemLayout.hideTitleBar();
        binding.honorCell.setVisibility(View.GONE);
        binding.cemLayout2.setVisibility(View.GONE);
        binding.cemLayout3.setVisibility(View.GONE);
        binding.cemlDraftPickInfo.setVisibility(View.GONE);
        // The status layout must exist before loadData runs, because loadData's first step shows
        // the loading state on it.
        statusLayout = new StatusLayoutManager(binding.llRoot);
        loadData();
    }

    private void loadData() {
        statusLayout.showLoading();
        // A call still running is cancelled before the new one is stored, so request always refers
        // to the latest load. A retry also comes through here.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = HttpClientProvider.newCallBuilder().url(apiUrl).enqueue(new GsonCallback<BaseDataModel<NBATeamInfoBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<NBATeamInfoBean> model) throws Exception {
                // A reply that arrives but is not a success, or carries no data, counts as empty
                // rather than failed, so it offers no retry.
                if (model == null || model.getStatus() != BaseDataModel.SUCCESS || model.getData() == null) {
                    statusLayout.showEmpty(getString(R.string.data_empty));
                    return;
                }
                statusLayout.showContent();
                bind(model.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), v -> loadData());
            }
        });
    }

    private void bind(NBATeamInfoBean data) {
        // A null or empty info list gets null data, adapter and title instead of rows.
        if (data.getInfo() == null || data.getInfo().isEmpty()) {
            binding.cemLayout.setData(null, null, null, null, true);
        } else {
            binding.cemLayout.setData(data.getInfo(), new NewCommonInfoAdapter(ScreenUtils2.dpToPx(getContext(), 90)), new CommonTitleBean(), null, true);
        }
        NBATeamInfoBean.RecordBean record = data.getRecord();
        // Only the first record tab is shown. A record with no tabs, or whose first tab has a null
        // list, gets null data just like an empty info list.
        if (record == null || record.getTab() == null || record.getTab().isEmpty() || record.getTab().get(0).getList() == null) {
            binding.cemLayout1.setData(null, null, null, null, true);
        } else {
            CommonTitleBean title = new CommonTitleBean();
            title.setTitle(record.getTitle());
            binding.cemLayout1.setLayoutManager(new GridLayoutManager(getContext(), 1));
            binding.cemLayout1.setStatisticsData(statisticsParams);
            NewNBATeamRecordAdapter recordAdapter = new NewNBATeamRecordAdapter();
            // A leader's avatar opens his page.
            recordAdapter.setItemClickListener(item -> NewNBAPlayerHomeActivity.launch(getActivity(), item.getPlayer_id(), "篮球球队资料页"));
            binding.cemLayout1.setData(record.getTab().get(0).getList(), recordAdapter, title, null, true);
        }
        // Both checks read the visibility each setData call left behind, so the empty state
        // replaces the content only when neither section is on screen.
        if (binding.cemLayout.getVisibility() == View.GONE && binding.cemLayout1.getVisibility() == View.GONE) {
            statusLayout.showEmpty(getString(R.string.data_empty));
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // A request still pending when the view goes away is cancelled and the reference dropped.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Reports ready when the view isn't built yet, or when the scroll view sits at its top
     * (scrollY of 0 or less).
     */
    @Override
    public boolean isReady() {
        return binding == null || binding.scrollView.getScrollY() <= 0;
    }
}
