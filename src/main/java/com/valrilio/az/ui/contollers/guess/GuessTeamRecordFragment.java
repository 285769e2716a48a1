/*
 * Shows one tab's team records in a pull-to-refresh list. A list helper pulls the entries from a
 * data source built from the tab type and the checked flag. Tapping a row opens its url either as
 * a local page or in a web activity. On each resume the fragment matches its checked flag to the
 * host activity's and reloads the data if they differ. It also takes a new source value from the
 * host when the host's value differs from this tab. Pause writes the tab back to the host and
 * records the exit with the time spent since resume.
 */
package com.valrilio.az.ui.contollers.guess;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.TeamRecordDataSource;
import com.valrilio.az.entries.guess.GuessTeamRecordEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessTeamRecordAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.StatisticsReporter;

public class GuessTeamRecordFragment extends LazyFragment {
    private PullToRefreshRecylerview refreshView;
    private GuessTeamRecordAdapter adapter;
    private ListMvcHelper<GuessTeamRecordEntity> mvcHelper;
    private TeamRecordDataSource dataSource;

    private String tabType;
    /**
     * Mirrors the data source's isJc flag; setChecked keeps the two in step once the data source
     * exists.
     */
    private boolean checked;
    private static final String TAB_TYPE_KEY = "tabType";
    private static final String IS_CHECKED_KEY = "isChecked";

    /**
     * Taken from the "extra_params1" argument and written back to the host activity as its from
     * value on every pause.
     */
    private String tab;
    /**
     * Stays null until onResumeLazy sees a host from value unlike this tab. It is passed to the
     * statistics calls and to whichever page a row click opens.
     */
    private String from;
    /**
     * Reset on every resume, so the exit duration only covers the latest visible stretch.
     */
    private long startTime = 0;

    /**
     * The literal key "extra_params1" must match the one read in onCreateViewLazy, or tab comes
     * back null.
     */
    public static GuessTeamRecordFragment newInstance(String tab, String tabType, boolean isChecked) {
        GuessTeamRecordFragment fragment = new GuessTeamRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TYPE_KEY, tabType);
        bundle.putBoolean(IS_CHECKED_KEY, isChecked);
        bundle.putString("extra_params1", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_team_record);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        if (getArguments() != null) {
            // If there are no arguments at all, tabType stays null and checked stays false. The
            // data source is then built with those values.
            tabType = getArguments().getString(TAB_TYPE_KEY, "");
            checked = getArguments().getBoolean(IS_CHECKED_KEY);
            tab = getArguments().getString("extra_params1"); //进入页面记录一下tab的来源，以便退出页面的时候使用
        }
        // Must run after the arguments are read, because the data source is built from tabType and
        // checked.
        setupList();
    }

    private void setupList() {
        adapter = new GuessTeamRecordAdapter(getActivity());
        adapter.setOnItemClickListener(itemClickListener);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setAdapter(adapter);
        // The data source is set before the first refresh. Until this line runs, setChecked only
        // stores the flag.
        dataSource = new TeamRecordDataSource(tabType, checked);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.refresh();
    }

    private final HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
            // Reads the fragment's own adapter field rather than the adapter parameter. It returns
            // early if a click comes before setup or if the position has no item.
            if (GuessTeamRecordFragment.this.adapter == null || GuessTeamRecordFragment.this.adapter.getItem(position) == null) {
                return;
            }

            String url = GuessTeamRecordFragment.this.adapter.getItem(position).url;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // When openLocalPage returns false, the url falls back to WebActivity. from may still
            // be null if no resume has set it.
            if (!WebToAppPage.openLocalPage(getActivity(), url, from)) {
                WebActivity.open(getActivity(), url, from);
            }
        }
    };

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper stays null if setupList never ran, so the view can be destroyed without setup.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        startTime = System.currentTimeMillis();

        //校验是否为竞彩历史战绩，若不是，则重新拉一下数据
        if ((GuessTeamRecordActivity) getActivity() != null) {
            boolean isJingcaiChecked = ((GuessTeamRecordActivity) getActivity()).isJingcaiChecked();
            // Both values differ here, so setChecked(!checked) equals
            // setChecked(isJingcaiChecked). For example, fragment false and activity true gives
            // setChecked(true), which sets the data source's isJc and refreshes.
            if (isJingcaiChecked != checked) {
                this.setChecked(!checked);
            }
        }

        if (getActivity() instanceof GuessTeamRecordActivity) {
            String fromTab = ((GuessTeamRecordActivity) getActivity()).getFrom();
            // Example: tab "a" and host from "b" sets from to "b". If they are equal, from keeps
            // its earlier value, which is null on first resume.
            if (!TextUtils.equals(fromTab, tab)) { //如果进入页面的时候页面不相同，说明需要重新设置来源页面
                from = fromTab;
            }
            // Runs after from is updated, so the enter event carries the new source.
            reportPageEnter(((GuessTeamRecordActivity)getActivity()).getPageName());
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof GuessTeamRecordActivity) {
            ((GuessTeamRecordActivity) getActivity()).setFrom(tab); //退出页面就把这次的来源页面保存起来
            reportPageExit(((GuessTeamRecordActivity) getActivity()).getPageName());
        }
    }

    private void reportPageEnter(String page) {
        StatisticsParams stats = new StatisticsParams()
                .setFrom(from);
        // tab is attached only when non-empty; from is always set, even when null.
        if (!TextUtils.isEmpty(tab)) {
            stats.setTab(tab);
        }
        StatisticsReporter.trackPage(page,"进入页面",stats);
    }

    private void reportPageExit(String page) {
        StatisticsParams stats = new StatisticsParams()
                .setFrom(from)
                .setDuration(StatisticsReporter.formatDuration(startTime, System.currentTimeMillis()));
        if (!TextUtils.isEmpty(tab)) {
            stats.setTab(tab);
        }
        StatisticsReporter.trackPage(page,"退出页面",stats);
    }

    //用作动态改变竞彩排名状态
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (dataSource == null) {
            return;
        }
        dataSource.setIsJc(checked);
        mvcHelper.refresh();
    }
}
