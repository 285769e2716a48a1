/*
 * Builds a list whose first row is the video that was tapped and whose other rows are that video's
 * related videos, all loaded in one refresh when the view is created and never paged. The fragment
 * arguments carry the video, the source tag and the tapped position. The helper moves ListSource's
 * result into the adapter, and the adapter's tap callback leads to openDetail. The helper is
 * created here and destroyed with the view.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.video.RelatedVideoDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTransferInfo;
import com.valrilio.az.ui.adapters.ShortVideoListAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The list page of ShortVideoListActivity: the video that was tapped first, then its related
 * videos (RelatedVideoDataSource). A tap opens the video's page with its comments and related list
 * (ShortVideoDetailActivity).
 */
public class ShortVideoListFragment extends LazyFragment {

    private static final String ARG_VIDEO = "intent_video";
    private static final String ARG_FROM = "intent_from";
    private static final String ARG_POSITION = "intent_video_position";

    private VideoItemInfo video;
    private String from;
    private String videoPosition;
    private PullToRefreshRecylerview refreshView;
    private ShortVideoListAdapter adapter;
    private ListMvcHelper<ArrayList<VideoItemInfo>> mvcHelper;

    public static ShortVideoListFragment newInstance(VideoItemInfo video, String from, String videoPosition) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO, video);
        args.putString(ARG_FROM, from);
        args.putString(ARG_POSITION, videoPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, video stays null and ListSource yields an empty list instead of
        // failing.
        if (args != null) {
            video = (VideoItemInfo) args.getSerializable(ARG_VIDEO);
            from = args.getString(ARG_FROM);
            videoPosition = args.getString(ARG_POSITION);
        }
        setContentView(R.layout.fragment_short_video_list);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShortVideoListAdapter(getActivity(), false);
        adapter.setCategory(from);
        // The adapter reports a row's taps (cover, title, comments) to its action listener.
        adapter.setActionListener(new ShortVideoListAdapter.ItemActionListener() {
            @Override
            public void onActionClick(int position, VideoItemInfo item, View v) {
                openDetail(item, position);
            }

            @Override
            public void onActionClickWithView(int position, VideoItemInfo item, View view, View itemView) {
            }

            @Override
            public boolean interceptAction(int position) {
                return false;
            }

            @Override
            public void onActionPressed(int position, VideoItemInfo item, View v) {
            }

            @Override
            public void onActionTapped(int position, VideoItemInfo item, View v) {
            }
        });
        // The data source and the adapter are both set before refresh(), because refresh pulls
        // from the source into the adapter.
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setDataSource(new ListSource(video));
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    /** Opens the video's page (player, comments and related videos). */
    public void openDetail(VideoItemInfo item, int position) {
        if (item == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShortVideoDetailActivity.class);
        intent.putExtra(ShortVideoDetailActivity.EXTRA_PARAM_VIDEO, item);
        intent.putExtra(ShortVideoDetailActivity.EXTRA_FROM, from);
        // Row 0 is the tapped video itself, so it keeps the position it had in the list it came
        // from, while the other rows use their own index. For example, a video tapped at 5 gives
        // "5" for row 0 and "3" for row 3. When no position was passed, row 0 gives "0".
        intent.putExtra(ShortVideoDetailActivity.EXTRA_VIDEO_POSITION,
                position == 0 && videoPosition != null ? videoPosition : String.valueOf(position));
        startActivity(intent);
    }

    /** Key-ups are left to the activity: nothing plays inside this list. */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper is only assigned in onCreateViewLazy, so it is still null if the lazy view was
        // never created.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    /** The tapped video, then its related videos as the server gives them. */
    static class ListSource implements IDataSource<ArrayList<VideoItemInfo>> {
        private final VideoItemInfo first;

        ListSource(VideoItemInfo first) {
            this.first = first;
        }

        @Override
        public ArrayList<VideoItemInfo> refresh() throws Exception {
            ArrayList<VideoItemInfo> list = new ArrayList<>();
            // With no first video, no related request is made and the list is empty.
            if (first == null) {
                return list;
            }
            list.add(first);
            // The related list is fetched by a RelatedVideoDataSource built from the first item,
            // inside this same refresh call. Any exception it throws leaves this method too, so
            // the helper treats the whole refresh as failed.
            List<VideoItemInfo> related = new RelatedVideoDataSource(VideoTransferInfo.transform(first)).refresh();
            if (related != null) {
                for (VideoItemInfo item : related) {
                    // Null entries and any entry whose video_id matches the first video's are
                    // dropped, so the tapped video does not appear twice. Entries without a
                    // video_id are kept, and so is every non-null entry when the first video
                    // itself has no id.
                    if (item != null && (item.video_id == null || !item.video_id.equals(first.video_id))) {
                        list.add(item);
                    }
                }
            }
            return list;
        }

        @Override
        public ArrayList<VideoItemInfo> loadMore() throws Exception {
            // Returns an empty page; with hasMore false the helper has no reason to call this.
            return new ArrayList<>();
        }

        @Override
        public boolean hasMore() {
            // False marks the single refresh as the whole list, so scrolling to the end loads
            // nothing more.
            return false;
        }
    }
}
