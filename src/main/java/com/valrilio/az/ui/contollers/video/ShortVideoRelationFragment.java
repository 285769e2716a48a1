/*
 * Shows a three-column grid of videos related to the video passed in the arguments, and loads it
 * through a list helper attached to a pull-to-refresh view. On lazy view creation the steps run in
 * a fixed order: layout, view lookup, list setup, click listener, then the first refresh. Tapping
 * an item opens the portrait player with the adapter's whole list and the tapped position. Resume
 * and pause send enter and leave analytics events under RELATED_SOURCE, and the leave event
 * carries the time between them.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.video.RelatedVideoDataSource;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.az.entries.video.VideoTransferInfo;
import com.valrilio.az.ui.adapters.ShortVideoRelationAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.GridSpacingItemDecoration;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShortVideoRelationFragment extends LazyFragment {

    public static final String VIDEO_INFO_KEY = "video_info";
    public static final String RELATED_SOURCE = "相关视频";

    private ListMvcHelper<List<VideoItemInfo>> listController;
    private ShortVideoRelationAdapter adapter;
    private RecyclerView recyclerView;
    private PullToRefreshRecylerview pullToRefreshView;
    VideoTransferInfo videoInfo;

    /**
     * The video is stored as a Parcelable under VIDEO_INFO_KEY, and initList reads it back;
     * without arguments, videoInfo stays null and is handed to the data source as null.
     */
    public static ShortVideoRelationFragment newInstance(VideoTransferInfo videoInfo) {
        ShortVideoRelationFragment fragment = new ShortVideoRelationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VIDEO_INFO_KEY, videoInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_short_video_relation);
        // findViews must run before initList, which uses both pullToRefreshView and recyclerView.
        findViews();
        initList();
        initListener();
        // The refresh comes last because it needs the controller to already hold both the data
        // source and the adapter.
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // adapter is only assigned in initList, so this check skips the cancel when that never
        // ran.
        if (adapter != null) {
            adapter.cancelRequests();
        }
    }

    private void findViews() {
        pullToRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerView);
        recyclerView = pullToRefreshView.getRefreshableView();
    }

    private void initList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoInfo = arguments.getParcelable(VIDEO_INFO_KEY);
        }

        listController = MvcHelperFactory.create(pullToRefreshView, new MvcHelperFactory.LoadingViewFactory(), null);

        adapter = new ShortVideoRelationAdapter(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The span count of 3 matches the GridLayoutManager, and the 2 dp gap is converted to
        // pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils2.dpToPx(App.getContext(), 2), false));
        // This relies on videoInfo having been read from the arguments a few lines above.
        listController.setDataSource(new RelatedVideoDataSource(videoInfo));
        listController.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                EventBus.getDefault().post(new VideoStateInfo(6));
                // This uses the fragment's own adapter field rather than the callback parameter,
                // and passes the full data list so the player can page from the tapped position.
                ShortVideoRelationPortraitActivity.start(getActivity(), ShortVideoRelationFragment.this.adapter.getData(), position, RELATED_SOURCE);
            }
        });
    }

    private void loadData() {
        listController.refresh();
    }

    /**
     * Set on each resume and read on the next pause to measure time on the page.
     */
    private long startTime;

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        startTime = System.currentTimeMillis();
        Analytics.onEvent(RELATED_SOURCE, "进入页面", null);
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        long currentTimeMillis = System.currentTimeMillis();
        // The duration covers only the latest resume-to-pause span, not the total time the
        // fragment existed.
        String duration = Analytics.formatDuration(startTime, currentTimeMillis);
        StatisticsParams params = new StatisticsParams();
        params.duration = duration;
        Analytics.onEvent(RELATED_SOURCE, "退出页面", params);
    }
}
