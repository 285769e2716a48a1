/*
 * Shows one match's statistics as a list: a tab row cell and a header cell sit as headers above a
 * player adapter, and all three show the entry chosen by `selectedIndex`. The arguments written by
 * `newInstance` build a `KogStatsLoader`, which `LoopTaskHelper` gets along with the inner
 * `DataAdapter` and a configured interval. Each result goes to `DataAdapter.notifyDataChanged`,
 * which binds the cells, while tab clicks rebind the last stored result. Refreshing, together with
 * the enter and exit page events, starts on the first resume or when the fragment is shown. It
 * stops on pause or when hidden, and the `hasResumed` and `statisticsRunning` flags keep these
 * paths in step.
 */
package com.valrilio.az.ui.contollers.detail.count.kog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.kog.poll.KogStatsLoader;
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;
import com.valrilio.az.entries.detail.count.kog.KOGDataResultBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGPlayerAdapter;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGDataHeaderCell;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGDataTabCell;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

/**
 * 分tab的数据界面
 */
public class KOGDataTabFragment extends LazyFragment {
    /**
     * Argument keys shared by `newInstance` and `onCreateViewLazy`; they hold the same strings as
     * the public keys of `KOGHomeDataFragment`, while the "from" key is written as a literal in
     * both places.
     */
    private static final String KEY_MATCH_ID = "intent_string_match_id";
    private static final String KEY_MATCH_DATE = "intent_string_match_date";
    private static final String KEY_DOMAIN = "INTENT_STRING_DOMAIN";

    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutHelper;
    private String matchId;
    private String matchDate;
    private String domain;
    private KogStatsLoader dataRequest;
    private LoopTaskHelper<KOGDataResultBean> loopTaskHelper;
    private DataAdapter dataAdapter;

    private KOGPlayerAdapter playerAdapter;
    private KOGDataHeaderCell headerCell;
    private KOGDataTabCell tabCell;

    /**
     * `hasResumed` records that the first start has happened, so only the first `onResumeLazy`
     * starts unconditionally. `statisticsRunning` records whether refreshing should be active, so
     * a pause stops it and a later resume restarts it.
     */
    private boolean hasResumed = false;
    private boolean statisticsRunning = false;
    /**
     * -1 means no entry chosen yet; the first non-empty result replaces it with the default
     * label's index, and the value then survives later refreshes, so new results keep the user's
     * choice.
     */
    private int selectedIndex = -1;
    private String from;
    private String tab;
    private long startTime;
    private DetailActivity activity;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.recycleview);
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString(KEY_MATCH_ID);
            matchDate = arguments.getString(KEY_MATCH_DATE);
            domain = arguments.getString(KEY_DOMAIN);
            from = arguments.getString("from");
        }
        // When the host is not a `DetailActivity`, `activity` stays null and the statistics
        // methods do nothing; `createStatisticsParams` dereferences `activity` and is only reached
        // through them.
        if (getActivity() instanceof DetailActivity) {
            activity = (DetailActivity) getActivity();
            tab = activity.getCurrentPageKey();
        }
        // `initViews` must run first, since `initDataLoader` calls `showLoading` on the status
        // helper that `initViews` creates.
        initViews();
        initDataLoader();
    }

    private void initViews() {
        headerCell = new KOGDataHeaderCell(getContext());
        headerCell.setFrom(from);
        tabCell = new KOGDataTabCell(getContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        playerAdapter = new KOGPlayerAdapter(from);
        // Headers are added in this order, so the tab row is placed above the header cell.
        playerAdapter.addHeader(tabCell);
        playerAdapter.addHeader(headerCell);
        recyclerView.setAdapter(playerAdapter);
        statusLayoutHelper = new StatusLayoutManager(recyclerView);
        statusLayoutHelper.setLayoutType(LayoutType.DETAIL_FIRST_TAB);
    }

    private void initDataLoader() {
        dataRequest = new KogStatsLoader(matchId, matchDate, domain);
        dataAdapter = new DataAdapter();
        loopTaskHelper = new LoopTaskHelper<KOGDataResultBean>(dataRequest, dataAdapter);
        // The configured interval is scaled by 1000, e.g. 5 gives 5000.
        loopTaskHelper.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
        // The adapter was just created, so its data is null here and the loading state stays up
        // until the first result arrives.
        if (dataAdapter.getData() == null) {
            statusLayoutHelper.showLoading();
        }
    }


    /**
     * Returns null instead of throwing: a list of size 3 with index 3 fails the size check, and a
     * null list or a negative index throws and is caught.
     */
    private KOGDataBean getBeanAt(List<KOGDataBean> beanList, int index) {
        try {
            if (beanList.size() > index && beanList.size() > 0) {
                return beanList.get(index);
            }
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * Picks the first entry whose label equals the default label, else 0; e.g. labels A, B, C with
     * default B give 1. `TextUtils.equals` also matches when both labels are null.
     */
    private int findDefaultIndex(KOGDataResultBean beanList) {
        int index = 0;
        String label = beanList.getDefault_label();
        for (int i = 0; i < beanList.getList().size(); i++) {
            if (TextUtils.equals(label, beanList.getList().get(i).getLabel())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Receives every loader result; it keeps the last non-empty one, which `getData` returns to
     * the tab click listener, and `isEmpty` always reports false.
     */
    public class DataAdapter implements IDataAdapter<KOGDataResultBean> {

        private KOGDataResultBean data;

        private DataAdapter() {
        }

        @Override
        public void notifyDataChanged(KOGDataResultBean data, boolean requestSuccess) {
            try {
                // A null result only switches to content, leaving earlier bindings and stored data
                // in place.
                if (data == null) {
                    statusLayoutHelper.showContent();
                    return;
                }
                // The empty message appears only if nothing was stored before. After a non-empty
                // result, a later empty one shows content and returns below, so the old rows stay
                // and `this.data` is not overwritten.
                if (this.data == null && CollectionUtils.isEmpty(data.getList())) {
                    statusLayoutHelper.showEmpty("暂无数据");
                } else {
                    statusLayoutHelper.showContent();
                }
                if (CollectionUtils.isEmpty(data.getList())) {
                    return;
                }
                this.data = data;
                if (selectedIndex == -1) {
                    selectedIndex = findDefaultIndex(data);
                }
                // May be null when the kept index lies beyond a shorter new list; the tab row
                // still updates, but the header and players keep their earlier content.
                KOGDataBean currentBean = getBeanAt(data.getList(), selectedIndex);
                tabCell.setUp(data, selectedIndex);
                // The listener is attached again after every `setUp`, as the click handler also
                // does.
                tabCell.setOnItemClickListener(itemClickListener);
                playerAdapter.setRedirect(this.data.getRedirect());

                if (currentBean != null) {
                    headerCell.setRedirectBean(data.getRedirect());
                    headerCell.setUp(currentBean);
                    // 设置选手信息
                    playerAdapter.setPlayers(currentBean.getPlayer(), currentBean.getLeft_color(), selectedIndex);
                }
            } catch (Exception ignore) {
                // Any exception while binding is printed and swallowed, so whatever was bound
                // before the failure stays on screen.
                ignore.printStackTrace();
            }

        }

        @Override
        public KOGDataResultBean getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (statusLayoutHelper != null) {
            statusLayoutHelper.detach();
        }
    }

    /**
     * Uses the clicked position directly as the list index and repeats the binding of
     * `notifyDataChanged` on the stored result, without touching the status layout or the
     * redirect.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
            selectedIndex = position;
            tabCell.setSelection(selectedIndex);
            if (dataAdapter.getData() != null) {
                KOGDataBean bean = getBeanAt(dataAdapter.getData().getList(), selectedIndex);
                tabCell.setUp(dataAdapter.getData(), selectedIndex);
                tabCell.setOnItemClickListener(this);
                if (bean != null) {
                    headerCell.setUp(bean);
                    // 设置选手信息
                    playerAdapter.setPlayers(bean.getPlayer(), bean.getLeft_color(), selectedIndex);
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops only what is running, while showing always restarts and marks refreshing
        // active. `hasResumed` is then set, so a following first `onResumeLazy` restarts only if
        // `statisticsRunning` is true.
        if (hidden) {
            if (statisticsRunning) {
                statisticsRunning = false;
                stopRefreshing();
            }
        } else {
            startRefreshing();
            statisticsRunning = true;
        }
        hasResumed = true;
    }

    @Override
    public void onPauseLazy() {
        // `statisticsRunning` is left true, so the next `onResumeLazy` restarts refreshing.
        super.onPauseLazy();
        if (statisticsRunning) {
            stopRefreshing();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (!hasResumed) {
            hasResumed = true;
            statisticsRunning = true;
            startRefreshing();
        } else if (statisticsRunning) {
            startRefreshing();
        }
    }

    private void stopRefreshing() {
        // The exit event is logged before the loop stops.
        stopStatistics();
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    private void startRefreshing() {
        // The enter event and `startTime` are recorded before the loader is reset and the loop
        // starts immediately.
        startStatistics();
        if (dataRequest != null) {
            dataRequest.resetCode();
        }
        if (loopTaskHelper != null) {
            loopTaskHelper.startImmediately();
        }
    }

    /**
     * Reads the source from a `KOGHomeDataFragment` parent, else null. `startStatistics`
     * overwrites `from` with this, so the argument value reaches only the header cell and player
     * adapter built in `initViews`.
     */
    private String getFrom() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof KOGHomeDataFragment) {
            KOGHomeDataFragment homeFragment = (KOGHomeDataFragment) fragment;
            return homeFragment.getFromSource();
        }
        return null;
    }

    /**
     * Dereferences `activity`, so it must be non-null; the tag comes from the parent's tab title.
     */
    private StatisticsParams createStatisticsParams() {
        return new StatisticsParams()
                .setTab(tab)
                .setFrom(from)
                .setMatchId(matchId)
                .setSubtab("数据面板")
                .setUrl(activity.getDetailUrl2())
                .setVisit_team(activity.getVisitName())
                .setHome_team(activity.getHostName())
                .setTag(getParentTag())
                .setType(activity.getType2());
    }

    private String getParentTag() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof DetailBaseFragment) {
            DetailBaseFragment detailFragment = (DetailBaseFragment) fragment;
            return detailFragment.getTabTitle();
        }
        return null;
    }


    private void startStatistics() {
        if (activity != null) {
            // 记录当前时间;
            startTime = System.currentTimeMillis();
            // `from` is refreshed on each start, so the enter and exit events carry the parent's
            // current source.
            from = getFrom();
            StatisticsReporter.trackPage("综合内页", "进入页面", createStatisticsParams());
        }
    }

    private void stopStatistics() {
        if (activity != null) {
            long end = System.currentTimeMillis();
            // The duration runs from the `startTime` set by the matching `startStatistics` call to
            // now.
            String duration = StatisticsReporter.formatDuration(startTime, end);
            StatisticsReporter.trackPage("综合内页", "退出页面", createStatisticsParams().setDuration(duration));
        }
    }

    /**
     * Puts the four values under the keys that `onCreateViewLazy` reads back.
     */
    public static KOGDataTabFragment newInstance(String matchId, String matchDate, String domain, String from) {
        KOGDataTabFragment dataTabFragment = new KOGDataTabFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MATCH_ID, matchId);
        args.putString(KEY_MATCH_DATE, matchDate);
        args.putString(KEY_DOMAIN, domain);
        args.putString("from", from);
        dataTabFragment.setArguments(args);
        return dataTabFragment;
    }

}
