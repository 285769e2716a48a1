package com.valrilio.az.ui.contollers.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.video.VideoListDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.ShortVideoAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.PersonalRecTipLayout;

import java.util.ArrayList;

/**
 * One channel of the video tab: the channel's videos (VideoListDataSource with the channel label)
 * in a pull-to-refresh list, refreshed when first shown and paged while scrolling. A tap opens the
 * video: in the portrait player when the page uses vertical layout or the video is vertical,
 * otherwise in the list player that plays it with its related videos.
 */
public class ShortVideoFragment extends LazyFragment implements TabScrollable {

    public static final String INTENT_LABEL = "intent_label";
    public static final String INTENT_IN_NEW_VIDEO = "intent_in_new_video";

    protected String label;
    protected boolean isInNewVideo;
    protected PullToRefreshRecylerview refreshView;
    protected RecyclerView recyclerView;
    protected ShortVideoAdapter videoAdapter;
    protected ListMvcHelper<ArrayList<VideoItemInfo>> mvcHelper;
    protected VideoListDataSource dataSource;
    private PersonalRecTipLayout recTipLayout;
    private boolean suppressAutoPlay;

    public static ShortVideoFragment newInstance(String label, boolean isInNewVideo) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(INTENT_LABEL, label);
        arguments.putBoolean(INTENT_IN_NEW_VIDEO, isInNewVideo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            label = args.getString(INTENT_LABEL);
            isInNewVideo = args.getBoolean(INTENT_IN_NEW_VIDEO);
        }
        setContentView(R.layout.fragment_video_list);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recTipLayout = (PersonalRecTipLayout) findViewById(R.id.personal_rec_tip_layout);
        if (recTipLayout != null) {
            recTipLayout.setFrom(getFrom());
        }
        videoAdapter = createAdapter(TextUtils.equals("关注", label), isInNewVideo);
        videoAdapter.setCategory(label);
        videoAdapter.setItemListener(itemListener);
        videoAdapter.setRefreshListener(new ShortVideoAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                scrollToTopAndRefresh(0);
            }
        });
        videoAdapter.setCloseListener(new ShortVideoAdapter.CloseClickListener() {
            @Override
            public void onCloseClick(View view, int position, VideoItemInfo item) {
                videoAdapter.removeItem(position);
            }
        });
        dataSource = new VideoListDataSource(getActivity());
        dataSource.setLabel(label);
        initListView();
        mvcHelper.refresh();
    }

    /** The list's adapter; the two-column page gives its own. */
    public ShortVideoAdapter createAdapter(boolean isTeams, boolean isInNewVideo) {
        return new ShortVideoAdapter(getActivity(), isTeams, isInNewVideo);
    }

    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** Sets up the list: layout, decoration, the data source and the adapter. */
    public void initListView() {
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(createLayoutManager());
        addDividerDecoration(recyclerView);
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(videoAdapter);
    }

    public void addDividerDecoration(RecyclerView recyclerView) {
    }

    /** Whether a video of this page starts playing in the list by itself (while not suppressed). */
    public boolean shouldAutoLoad() {
        return !suppressAutoPlay;
    }

    /** Whether taps open the portrait (swipe) player for every video. */
    public boolean usesVerticalLayout() {
        return false;
    }

    /** Stops videos starting by themselves while something covers the page (the channel editor). */
    public void setSuppressAutoPlay(boolean suppress) {
        this.suppressAutoPlay = suppress;
    }

    public String getLabel() {
        return label;
    }

    public String getFrom() {
        return "视频_" + label;
    }

    private final ShortVideoAdapter.VideoItemListener itemListener = new ShortVideoAdapter.VideoItemListener() {
        @Override
        public void onVideoClick(int position, VideoItemInfo item, View view) {
            openVideo(position, item);
        }

        @Override
        public void onActionClick(int position, VideoItemInfo item, View view, View clicked) {
            openVideo(position, item);
        }

        @Override
        public void onNewsClick(int position, VideoItemInfo item, View view) {
            openVideo(position, item);
        }

        @Override
        public void onPlayClick(int position, VideoItemInfo item, View view) {
            openVideo(position, item);
        }
    };

    /** Opens the video in the portrait player or the list player. */
    public void openVideo(int position, VideoItemInfo item) {
        if (item == null || getActivity() == null) {
            return;
        }
        if (usesVerticalLayout() || item.isScreenVertical()) {
            ShortVideoPortraitActivity.startFromVideo(getActivity(), item, getFrom(), String.valueOf(position));
        } else {
            ShortVideoListActivity.launchWithPosition(getActivity(), item, getFrom(), String.valueOf(position));
        }
    }

    @Override
    public void scrollToTopAndRefresh(int status) {
        if (mvcHelper == null || mvcHelper.isLoading()) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        mvcHelper.refresh();
    }

    /** The back key is not taken by this page (the players are in their own screens). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }
}
