/*
 * A lazily built schedule page that shows one filtered list of match label items in a
 * pull-to-refresh recycler view whose pull gesture is turned off, with an optional letter side bar
 * for jumping through the list. onCreateViewLazy binds the views, then setupList joins a
 * ListMvcHelper to a ScheduleLabelDataSource made from the filter field, the adapter and a refresh
 * listener, and starts the first load. When a load ends, the refresh listener fills the letter bar
 * from the result. Touching a letter scrolls to the first item whose index letter contains it.
 * setFilter must be called before the view is created, because setupList reads the field, and on
 * resume the page reports itself to the schedule host.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.live2.ScheduleLabelDataSource;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.adapter.MatchScheduleFilterAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ChartLetterView;

import java.util.ArrayList;
import java.util.List;

public class MatchScheduleFilterListFragment extends BaseScheduleFragment {


    protected ScheduleLabelDataSource dataSource;
    protected MatchScheduleFilterAdapter adapter;
    protected ListMvcHelper<List<MatchScheduleLabelItem>> listHelper;
    protected PullToRefreshRecylerview refreshView;
    protected ChartLetterView letterView;
    protected MatchListFilter filter;
    protected LinearLayoutManager layoutManager;

    /**
     * The filter is put straight into the field, not into the argument Bundle; only the label and
     * belong type travel as string arguments.
     */
    public static BaseScheduleFragment newInstance(String label, String belongType, MatchListFilter filter) {
        MatchScheduleFilterListFragment fragment = new MatchScheduleFilterListFragment();
        fragment.setFilter(filter);
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("belong_type", belongType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_schedule_filter_list);
        // bindViews has to run first, because setupList uses refreshView and letterView without
        // checking them for null.
        bindViews();
        setupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listHelper is only assigned inside setupList, so it stays null if the fragment is
        // destroyed before its lazy view is ever created.
        if (listHelper != null) {
            listHelper.destory();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Tells the host that this page, with its belong type and label, is now the one being
        // shown.
        getScheduleHost().onMatchesChanged(getBelongType(), getLabel(), this);
    }

    @Override
    public void refresh() {
        // Redraws the current rows without loading them again; the adapter is null until setupList
        // has run.
        if (adapter != null) {
            adapter.notifyDataSetChangedHF();
        }
    }

    public void bindViews() {
        letterView = (ChartLetterView) findViewById(R.id.letter_view);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
    }

    public void setupList() {
        listHelper = MvcHelperFactory.createHelper(refreshView, new MvcHelperFactory.LoadingViewFactory(), null);
        listHelper.setEmptyView("暂无数据", "", null);
        // Passes the filter field through as it stands, so a null filter reaches the data source
        // unchanged.
        dataSource = createDataSource(filter);
        layoutManager = new LinearLayoutManager(getContext());
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new MatchScheduleFilterAdapter(getLabel(), getScheduleHost());
        listHelper.setDataSource(dataSource);
        listHelper.setAdapter(adapter);
        // The listener is registered before refresh() so that the end of the first load reaches
        // showLetters.
        listHelper.setOnStateChangeListener(refreshListener);
        listHelper.refresh();
        // Pulling is turned off after the initial refresh, so in this code the list loads only
        // through that call.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        letterView.setOnTouchingLetterChangedListener(letterListener);
        // Sets the first visibility of the bar; showLetters can later hide it again for an empty
        // result.
        letterView.setVisibility(isLetterBarVisible() ? View.VISIBLE : View.GONE);
    }

    public ScheduleLabelDataSource createDataSource(MatchListFilter filter) {
        return new ScheduleLabelDataSource(getScheduleHelper(), filter);
    }

    /**
     * The bar is shown only for the "全部" label or the MatchListFilter.SCREEN_COMPETITIVE label;
     * any other label hides it.
     */
    public boolean isLetterBarVisible() {
        return TextUtils.equals(getLabel(), "全部") || TextUtils.equals(getLabel(), MatchListFilter.SCREEN_COMPETITIVE);
    }

    /**
     * Scans the rows in order and stops at the first match. Because the test is contains, an index
     * letter of "AB" also matches "B". With letters ["A", "", "B"] and s = "B", j = 2 is scrolled
     * to the top with offset 0. If nothing matches, the list does not move.
     */
    protected ChartLetterView.OnLetterChangedListener letterListener = new ChartLetterView.OnLetterChangedListener() {
        @Override
        public void onLetterChanged(String s) {
            for (int j = 0; j < adapter.getData().size(); j++) {
                MatchScheduleLabelItem item = adapter.getData().get(j);
                if (!TextUtils.isEmpty(item.getIndexLetter()) && item.getIndexLetter().contains(s)) {
                    layoutManager.scrollToPositionWithOffset(j, 0);
                    break;
                }
            }
        }
    };
    protected OnRefreshStateChangeListener<List<MatchScheduleLabelItem>> refreshListener
            = new OnRefreshStateChangeListener<List<MatchScheduleLabelItem>>() {
        @Override
        public void onStartRefresh(IDataAdapter<List<MatchScheduleLabelItem>> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<List<MatchScheduleLabelItem>> adapter, List<MatchScheduleLabelItem> result) {
            // The result may be null or empty, and showLetters handles that by hiding the bar.
            if (isLetterBarVisible()) {
                showLetters(result);
            }
        }
    };

    /**
     * Builds one letter per item, in list order, keeping duplicates. Items with a null or empty
     * index letter are skipped, as the letter listener skips them.
     */
    public void showLetters(List<MatchScheduleLabelItem> list) {
        // Any exception while building the letters is only printed, and the bar keeps whatever
        // state it had reached.
        try {
            if (list == null || list.isEmpty()) {
                letterView.setVisibility(View.GONE);
                return;
            }
            letterView.setVisibility(View.VISIBLE);
            List<String> letters = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String indexLetter = list.get(i).getIndexLetter();
                if (!TextUtils.isEmpty(indexLetter)) {
                    // Only the first character is kept, so the letters "A", "AB", "" and "C" give
                    // the bar ["A", "A", "C"].
                    letters.add(indexLetter.substring(0, 1));
                }
            }
            letterView.setLetter(letters);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setFilter(MatchListFilter filter) {
        this.filter = filter;
    }

    /**
     * A callback type with one method; MatchScheduleGameFragment.newInstance takes it as a
     * parameter.
     */
    public interface Callback2 {
        void onChanged();
    }
}
