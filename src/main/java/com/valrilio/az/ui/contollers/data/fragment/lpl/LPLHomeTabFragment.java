/*
 * Builds an e-sports team's home tab in code: a NestedScrollView holding the active-player list, a
 * transfer title and a transfer-record list, all wrapped by a status layout. loadData requests the
 * api url with tabId as the "id" parameter. On a successful reply with data, showData fills both
 * lists and marks the data ready. The records of the non-empty transfer tabs are merged into one
 * list under a single title. Only the latest call is kept, and it is cancelled on a new load or
 * when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.LPLTeamHomeBean;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLHomeActivePlayerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLHomeTransferRecordAdapter;

import java.util.ArrayList;
import java.util.List;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Home tab of an e-sports team: the active players, then the transfer records (each transfer tab
 * titled, its records listed). Loads from the tab's api url with the team id.
 */
public class LPLHomeTabFragment extends BaseLPLTabFragment {
    private NestedScrollView scrollView;
    private StatusLayoutManager stateView;
    private TextView transferTitle;
    private LPLHomeActivePlayerAdapter playerAdapter;
    private LPLHomeTransferRecordAdapter transferAdapter;
    private Call call;

    public static LPLHomeTabFragment newInstance(String id, String tabId, String api, int gameType) {
        LPLHomeTabFragment fragment = new LPLHomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("tab", tabId);
        bundle.putString("api_url", api);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        scrollView = new NestedScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        playerAdapter = new LPLHomeActivePlayerAdapter();
        content.addView(createList(playerAdapter));
        transferTitle = new TextView(getContext());
        content.addView(transferTitle);
        // The transfer adapter receives gameType only here at construction, so a later change of
        // gameType does not reach it.
        transferAdapter = new LPLHomeTransferRecordAdapter(gameType);
        content.addView(createList(transferAdapter));
        setContentView(scrollView);
        // The status layout wraps the scroll view and must exist before loadData shows its loading
        // state.
        stateView = new StatusLayoutManager(scrollView);
        loadData();
    }

    /**
     * Nested scrolling is off, so each list lays out at full height and the NestedScrollView does
     * all the scrolling.
     */
    private RecyclerView createList(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void loadData() {
        stateView.showLoading();
        // A call still running is cancelled so call always holds the latest request. Retries from
        // the failure state also pass through here.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", tabId);
        call = HttpClientProvider.newCallBuilder().url(apiUrl).params(parameters).enqueue(new GsonCallback<BaseDataModel<LPLTeamHomeBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<LPLTeamHomeBean> model) throws Exception {
                // Any reply that isn't a success with data shows the empty state, not the
                // failure-with-retry state.
                if (model != null && model.getStatus() == BaseDataModel.SUCCESS && model.getData() != null) {
                    stateView.showContent();
                    showData(model.getData());
                } else {
                    stateView.showEmpty(getString(R.string.data_empty));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), v -> loadData());
            }
        });
    }

    private void showData(LPLTeamHomeBean data) {
        playerAdapter.setDataList(data.getMember());
        // Tabs that are null or have no records are skipped. The title is the first non-empty
        // title among the kept tabs, and all their records join one list. For example, with T1 (no
        // records), T2 titled "A" with 2 records, and T3 titled "B" with 3, the title is "A" and
        // the list holds 5 records.
        List<LPLTeamHomeBean.TransferDetailInfoBean> transfers = new ArrayList<>();
        StringBuilder titles = new StringBuilder();
        if (data.getTransfer() != null) {
            for (LPLTeamHomeBean.TransferTabBean tab : data.getTransfer()) {
                if (tab == null || tab.getList() == null || tab.getList().isEmpty()) {
                    continue;
                }
                if (titles.length() == 0 && !TextUtils.isEmpty(tab.getTitle())) {
                    titles.append(tab.getTitle());
                }
                transfers.addAll(tab.getList());
            }
        }
        transferTitle.setText(titles);
        // The title shows only when there are records and a title was found. setText above runs
        // either way.
        transferTitle.setVisibility(transfers.isEmpty() || titles.length() == 0 ? View.GONE : View.VISIBLE);
        transferAdapter.setDataList(transfers);
        // Only a successful bind reaches setDataReady; empty and failed replies never call it.
        setDataReady(true);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Reports ready when the view isn't built yet, or when the scroll view sits at its top.
     */
    @Override
    public boolean isReady() {
        return scrollView == null || scrollView.getScrollY() <= 0;
    }
}
