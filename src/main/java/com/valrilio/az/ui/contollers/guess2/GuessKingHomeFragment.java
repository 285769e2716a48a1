/*
 * Shows a pull-to-refresh list with pinned section headers, filled from a GuessKingDataSource
 * built from the "type" argument. onCreateViewLazy builds the refresh view through a
 * ListMvcHelper, attaches the adapter and starts the first refresh under a loading state.
 * onEndRefresh then swaps that loading state for the list. Tapping an item asks the adapter for
 * that row's URL and opens a detail screen. Resume and pause report statistics events, with the
 * time between them as the duration, and onDestroyViewLazy undoes the helper and listener set up
 * at creation.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.biz.net.detail.GuessKingDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.guess.GuessKingListEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessKingListAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.app.utils.StatisticsReporter;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class GuessKingHomeFragment extends LazyFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateViewLazy.
     */
    public static final String ARG_NAME = "name";
    public static final String ARG_TYPE = "type";
    public static final String ARG_MATCH_TYPE = "match_type";

    private String type;
    private String name;
    /**
     * Set on each resume and read on pause to compute how long the list was on screen.
     */
    private long enterTime;
    private ListMvcHelper<GuessKingListEntry> listHelper;
    private StatusLayoutManager loadMoreHelper;
    private GuessKingListAdapter adapter;

    private PullToRefreshPinnedHeaderListView refreshLayout;
    private ListView listView;
    /**
     * Added to SubscribeStore in onCreateViewLazy and removed in onDestroyViewLazy, so each
     * registration is paired with a removal.
     */
    private SubscribeStore.FollowListener eventListener = new SubscribeStore.FollowListener() {
        @Override
        public void onFollowChanged(String k, String v) {
            // Nothing to update in this list.
        }
    };

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // listHelper is only assigned in onCreateViewLazy, so it stays null if the view was never
        // created.
        if (listHelper != null) {
            listHelper.destory();
        }
        SubscribeStore.removeListener(eventListener);
    }

    /**
     * Arguments travel in the Bundle so they are kept when the system recreates the fragment;
     * missing values read back as "".
     */
    public static GuessKingHomeFragment newInstance(String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        bundle.putString(ARG_TYPE, type);
        GuessKingHomeFragment fragment = new GuessKingHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Statistics onStatistics() {
        // No Statistics object is supplied; events are sent directly from onResumeLazy and
        // onPauseLazy instead.
        return null;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        enterTime = System.currentTimeMillis();
        // The enter event is only sent when GuessKingHomeActivity hosts this fragment, while the
        // exit event in onPauseLazy is sent under any host.
        if (getActivity() instanceof GuessKingHomeActivity) {
            StatisticsReporter
                    .report(getPage(), "进入" + LabelDecoder.getLabel() + "赛程",
                            new StatisticsParams(name, null, null)
                    );
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter
                .report(getPage(), "退出" + LabelDecoder.getLabel() + "赛程",
                        new StatisticsParams(name, null, duration)
                );
    }

    /**
     * Page name shared by the statistics events and by the detail launch as its "from" value.
     */
    private String getPage() {
        return "盘王" + LabelDecoder.getLabel();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Defaulting to "" keeps a missing argument from reaching the data source or statistics as
        // null.
        type = getArguments().getString(ARG_TYPE, "");
        name = getArguments().getString(ARG_NAME, "");

        // The factory-made helper owns the refresh view; the cast expects that view to be a
        // PullToRefreshPinnedHeaderListView.
        this.refreshLayout = (PullToRefreshPinnedHeaderListView) (listHelper = MvcHelperFactory.create(getActivity())).getRefreshView();

        setContentView(this.refreshLayout);
        listView = refreshLayout.getRefreshableView();
        // A null divider plus zero height removes all row separators.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // itemClickListener is a field initialised at construction, so it is already non-null
        // here.
        listView.setOnItemClickListener(itemClickListener);

        listHelper.setDataSource(new GuessKingDataSource(type));
        // Wraps the list so it can be switched between a loading state and its content.
        loadMoreHelper = new StatusLayoutManager(new ViewLayoutSwitcher(listView));

        adapter = new GuessKingListAdapter(getActivity());
        listHelper.setAdapter(adapter);
        // The loading state shown below over the list gives way to the list when a refresh ends.
        listHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<GuessKingListEntry>() {
            @Override
            public void onStartRefresh(IDataAdapter<GuessKingListEntry> dataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<GuessKingListEntry> dataAdapter, GuessKingListEntry data) {
                loadMoreHelper.showContent();
            }
        });
        listHelper.refresh();
        loadMoreHelper.showLoading();

        SubscribeStore.addListener(eventListener);
    }

    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter sectionedBaseAdapter, View view, int i, long l) {

        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, SectionedBaseAdapter sectionedBaseAdapter, View view, int section, int position, long l) {

            // The adapter maps section and in-section position to a URL; rows with a null or empty
            // URL ignore the tap.
            String url = adapter.getItemUrl(section, position);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String page = GuessKingHomeFragment.this.getPage();
            DetailParam param = new DetailParam(url);
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(GuessKingHomeFragment.this.getActivity())
                    .setDetailParam(param)
                    .setFrom(page)
                    .build()
            );
        }
    };


}
