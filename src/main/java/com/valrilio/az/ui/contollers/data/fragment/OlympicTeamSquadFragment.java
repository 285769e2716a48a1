/*
 * Shows a squad list in a recycler view with a header whose three text views show the first three
 * squad items. When its view is created lazily, it reads the URL from the arguments, builds the
 * views, wires the list helper to an adapter and a data source, and starts one refresh. The state
 * listener fills the header once that refresh ends. isReady reports whether the list is scrolled
 * to its very top.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.OlympicTeamSquadDataSource;
import com.valrilio.az.entries.data.bean.OlympicTeamSquad;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.adapter.OlympicTeamSquadAdapter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

/**
 * Function : 奥运球队大名单
 */

public class OlympicTeamSquadFragment extends LazyFragment implements ReadyCheckable {

    /**
     * Created in initDataHelper; loads through the data source into the adapter and reports
     * progress to stateChangeListener.
     */
    private ListMvcHelper<OlympicTeamSquad> dataHelper;
    private PullToRefreshRecylerview pullRefreshView;
    private LinearLayoutManager layoutManager;
    /**
     * These three header labels are filled from items 0, 1 and 2 of the loaded squad in
     * onEndRefresh.
     */
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    /**
     * Inflated in initViews and added to the adapter in initDataHelper, so initViews must run
     * first.
     */
    private View headerView;
    /**
     * Read from the arguments in onCreateViewLazy before initDataHelper hands it to the data
     * source.
     */
    private String apiUrl;

    /**
     * Stores the URL under the "apiUrl" key, the same key onCreateViewLazy reads back.
     */
    public static OlympicTeamSquadFragment newInstance(String url) {
        OlympicTeamSquadFragment fragment = new OlympicTeamSquadFragment();
        Bundle args = new Bundle();
        args.putString("apiUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a load through the data source; the results reach the adapter and then onEndRefresh.
     */
    private void refreshData() {
        dataHelper.refresh();
    }

    /**
     * Needs pullRefreshView, headerView and apiUrl to be set already, which onCreateViewLazy
     * ensures by its call order.
     */
    private void initDataHelper() {
        OlympicTeamSquadAdapter adapter = new OlympicTeamSquadAdapter(getContext());
        dataHelper = MvcHelperFactory.create(pullRefreshView);
        // With pull gestures disabled, loads happen only through refreshData.
        pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        dataHelper.setEmptyConfig("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), null, null);
        dataHelper.setAdapter(adapter);
        dataHelper.setDataSource(new OlympicTeamSquadDataSource(apiUrl));
        dataHelper.setOnStateChangeListener(stateChangeListener);

        // The header becomes the first adapter item, so position 0 is the header, which is what
        // isReady checks.
        adapter.addHeader(headerView);
    }

    private void initViews() {
        pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Passing false takes layout params from the recycler view without attaching the view; the
        // adapter attaches it as a header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_olympic_squad_header, pullRefreshView.getRefreshableView(), false);
        firstTextView = headerView.findViewById(R.id.tv_1);
        secondTextView = headerView.findViewById(R.id.tv_2);
        thirdTextView = headerView.findViewById(R.id.tv_3);
    }

    OnStateChangeListener<OlympicTeamSquad> stateChangeListener = new OnStateChangeListener<OlympicTeamSquad>() {
        @Override
        public void onStartRefresh(IDataAdapter<OlympicTeamSquad> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<OlympicTeamSquad> adapter, OlympicTeamSquad result) {
            // Each level may be missing, so the header is filled only when the item list exists.
            if (result != null && result.squad != null && result.squad.items != null) {
                try {
                    // For example, with two items the first two labels are set, get(2) throws, and
                    // the third label keeps its earlier text.
                    firstTextView.setText(result.squad.items.get(0));
                    secondTextView.setText(result.squad.items.get(1));
                    thirdTextView.setText(result.squad.items.get(2));
                } catch (Exception e) {
                    // 名单不足三项时忽略
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<OlympicTeamSquad> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<OlympicTeamSquad> adapter, OlympicTeamSquad result) {

        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initViews looks up the pull-to-refresh view in it.
        setContentView(R.layout.fragment_new_football_lineup);
        apiUrl = getArguments().getString("apiUrl");
        initViews();
        initDataHelper();
        refreshData();
    }

    @Override
    public boolean isReady() {
        // False before the views exist; otherwise true only when position 0, the header, is fully
        // visible.
        return (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
    }
}
