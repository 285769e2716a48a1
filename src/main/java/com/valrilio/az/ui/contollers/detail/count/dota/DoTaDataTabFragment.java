/*
 * Shows live DotA match statistics in a list, with a tab strip and a match header placed above the
 * per-player rows. A loader polls for results through LoopTaskHelper at a configured interval.
 * Each result goes to ResultDataAdapter, which updates the status layout, picks the selected entry
 * and redraws the two header cells and the player rows. The selected index, the cached result and
 * the visibility flags are shared by the adapter, the tab click listener and the lifecycle
 * callbacks. Polling stops when the fragment is hidden or paused and restarts when it is shown or
 * resumed.
 */
package com.valrilio.az.ui.contollers.detail.count.dota;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.dota.DoTaDataLoader;
import com.valrilio.az.entries.detail.count.dota.DoTaDataBean;
import com.valrilio.az.entries.detail.count.dota.DoTaDataResultBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.DoTaPlayerAdapter;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaDataHeaderCell;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaDataTabCell;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class DoTaDataTabFragment extends LazyFragment {

    private RecyclerView recyclerView;

    private DoTaDataHeaderCell headerCell;
    private DoTaPlayerAdapter playerAdapter;
    private StatusLayoutManager stateLayout;
    private DoTaDataTabCell tabCell;

    private String matchId;
    private String matchDate;
    private String domain;
    private boolean initialized = false;
    private boolean visible = false;
    private DoTaDataLoader dataRequest;
    private ResultDataAdapter dataAdapter;
    private LoopTaskHelper<DoTaDataResultBean> loopTaskHelper;
    /**
     * -1 means no entry has been picked yet; the first non-empty result replaces it with the last
     * index.
     */
    private int selectedIndex = -1;

    /**
     * The argument keys must match the ones written by newInstance. This method calls stateLayout,
     * so it must run after initViews.
     */
    private void initData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            matchId = bundle.getString("intent_string_match_id");
            matchDate = bundle.getString("intent_string_match_date");
            domain = bundle.getString("INTENT_STRING_DOMAIN");
        }

        dataRequest = new DoTaDataLoader(matchId, matchDate, domain);
        dataAdapter = new ResultDataAdapter();
        loopTaskHelper = new LoopTaskHelper<>(dataRequest, dataAdapter);
        // The configured interval is multiplied by 1000, so a configured 5 becomes 5000.
        loopTaskHelper.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);

        // A freshly built adapter has no data yet, so the loading view stays up until the first
        // result arrives.
        if (dataAdapter.getData() == null) {
            stateLayout.showLoading();
        }
    }

    private void initViews() {
        headerCell = new DoTaDataHeaderCell(getContext());
        tabCell = new DoTaDataTabCell(getContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        playerAdapter = new DoTaPlayerAdapter();
        // The tab cell is added before the match header cell, so the tabs come first among the
        // headers.
        playerAdapter.addHeader(tabCell);
        playerAdapter.addHeader(headerCell);
        recyclerView.setAdapter(playerAdapter);
        // The status manager wraps the list so that loading, empty and error views can take its
        // place.
        stateLayout = new StatusLayoutManager(recyclerView);
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    private void stopRefresh() {
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    /**
     * Resets the loader and then polls at once, without waiting a full interval first.
     */
    private void startRefresh() {
        if (dataRequest != null) {
            dataRequest.reset();
        }

        if (loopTaskHelper != null) {
            loopTaskHelper.startImmediately();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.recycleview);
        // The order matters: initViews creates stateLayout and the cells that initData and the
        // data adapter use.
        initViews();
        initData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (stateLayout != null) {
            stateLayout.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Polling stops only if it was running, so hiding the fragment twice in a row does nothing
        // the second time.
        if (hidden) {
            if (visible) {
                visible = false;
                stopRefresh();
            }
        } else {
            startRefresh();
            visible = true;
        }

        // Once the fragment has been shown or hidden, onResumeLazy no longer treats a resume as
        // the first start.
        initialized = true;
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // The visible flag is left set here, so the next resume restarts polling.
        if (visible) {
            stopRefresh();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The first resume counts as visible. Later resumes restart polling only if the fragment
        // is not hidden.
        if (!initialized) {
            initialized = true;
            visible = true;
            startRefresh();
        } else {
            if (visible) {
                startRefresh();
            }
        }
    }

    /**
     * The keys here must match the ones read in initData.
     */
    public static DoTaDataTabFragment newInstance(String matchId, String date, String domain) {
        DoTaDataTabFragment dataFrag = new DoTaDataTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_string_match_id", matchId);
        bundle.putString("intent_string_match_date", date);
        bundle.putString("INTENT_STRING_DOMAIN", domain);
        dataFrag.setArguments(bundle);
        return dataFrag;
    }

    /**
     * Returns null when the position is out of range. For example, with 3 items, position 3 fails
     * the size check. Position -1 or a null list makes the call throw, which is caught and also
     * gives null.
     */
    private DoTaDataBean getSelectedBean(List<DoTaDataBean> allList, int position) {
        try {
            if (allList.size() > position && allList.size() > 0) {
                return allList.get(position);
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Receives each polled result and keeps the last result whose list was not empty. The tab
     * click listener reuses that cached result.
     */
    public class ResultDataAdapter implements IDataAdapter<DoTaDataResultBean> {

        private DoTaDataResultBean data;

        private ResultDataAdapter() {
        }

        @Override
        public void notifyDataChanged(DoTaDataResultBean data, boolean isRefresh) {
            try {
                // A null result leaves the current cells as they are and only shows the content
                // view.
                if (data == null) {
                    stateLayout.showContent();
                    return;
                }

                // The empty view appears only when nothing was cached before. Once data has been
                // shown, a later empty list keeps the old rows on screen.
                if (this.data == null && CollectionUtils.isEmpty(data.getList())) {
                    stateLayout.showEmpty("暂无数据");
                } else {
                    stateLayout.showContent();
                }

                // Only a non-empty list replaces the cache, so selectedIndex is kept across
                // refreshes.
                if (!CollectionUtils.isEmpty(data.getList())) {
                    this.data = data;
                    // Select the last entry until the user picks one
                    if (selectedIndex == -1) {
                        selectedIndex = data.getList().size() - 1;
                    }

                    // If a refresh brings a shorter list, the kept index may be past its end. The
                    // bean is then null, and the tabs are rebuilt but the header and players are
                    // left unchanged.
                    DoTaDataBean bean = getSelectedBean(data.getList(), selectedIndex);
                    tabCell.setUp(data, selectedIndex);
                    // The listener is attached again after each setUp of the tab cell.
                    tabCell.setOnItemClickListener(itemClickListener);
                    playerAdapter.setRedirect(this.data.getRedirect());

                    if (bean != null) {
                        headerCell.setRedirectBean(data.getRedirect());
                        headerCell.setDefineBean(data.getDefine());
                        headerCell.setUp(bean);
                        playerAdapter.setPlayers(bean.getPlayer(), bean.getLeft_color(), selectedIndex);
                    }
                }
            } catch (Exception e) {
                // Any exception while updating the views is printed and swallowed, so polling goes
                // on.
                e.printStackTrace();
            }
        }

        @Override
        public DoTaDataResultBean getData() {
            return this.data;
        }

        @Override
        public boolean isEmpty() {
            // Reports the adapter as not empty whatever it holds.
            return false;
        }
    }

    /**
     * Stores the clicked position as the selection and redraws the tabs, header and players from
     * the cached result, without a new request.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
            selectedIndex = position;
            tabCell.setSelection(position);
            // Before the first non-empty result there is nothing cached, so only the tab selection
            // changes.
            if (dataAdapter.getData() != null) {
                DoTaDataBean bean = getSelectedBean(dataAdapter.getData().getList(), selectedIndex);
                tabCell.setUp(dataAdapter.getData(), selectedIndex);
                tabCell.setOnItemClickListener(itemClickListener);
                if (bean != null) {
                    headerCell.setUp(bean);
                    playerAdapter.setPlayers(bean.getPlayer(), bean.getLeft_color(), selectedIndex);
                }
            }

        }
    };
}
