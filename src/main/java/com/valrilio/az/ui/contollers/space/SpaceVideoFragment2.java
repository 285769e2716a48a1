/*
 * Shows one user's videos in a two-column grid under either SpaceActivity or UserCenterActivity,
 * whichever hosts it. onCreateViewLazy connects a list helper to SpaceVideoDataSource and
 * SpaceVideoAdapter. The data source pages through the user video API with a last_id cursor, and
 * the adapter keeps the loaded items plus a filtered playable subset. Each bound VideoViewHolder
 * asks two shared CachedDataLoaders for the play count and comment count, which fill their views
 * through callbacks. Taps open the short-video player over the playable subset, or a page by URL.
 * A statistics event is sent when a refresh starts and when the fragment stops.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoPlayNumInfo;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.video.ShortVideoUserCenterActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two host fields are set only in onCreateViewLazy and stay null under any other activity,
 * which makes both statistics methods return without reporting.
 */
public class SpaceVideoFragment2 extends LazyFragment {

    /**
     * Argument key for the user whose videos are listed; onCreateViewLazy reads the same literal
     * string rather than this constant.
     */
    public static final String EXTRA_UID = "intent_string_uid";
    public static final String EXTRA_FORM = "intent_string_form";
    private PullToRefreshRecylerview refreshLayout;

    private RecyclerView recyclerView;

    private String userId;
    private SpaceActivity spaceActivity;
    private UserCenterActivity userCenterActivity;
    private ListMvcHelper<List<VideoItemInfo>> dataAdapter;
    private SpaceVideoDataSource dataSource;
    private SpaceVideoAdapter adapter;
    /**
     * Created in onCreateViewLazy and used by every bound holder, so it must exist before the
     * first refresh binds rows; its cache is cleared when the view is destroyed.
     */
    private CachedDataLoader<String, String> playNumLoader;
    /**
     * Created by the adapter's constructor and cleared on every refresh, so comment counts are
     * fetched again after a pull.
     */
    private CachedDataLoader<String, String> commentCountLoader;

    /**
     * Time of the most recent refresh start, used as the start of the duration sent by
     * onFragmentStopLazy.
     */
    private long refreshStartTime = 0;
    private TwoBtnDialog dialog;
    /**
     * Set when the dialog is shown and read on dismiss to measure how long it stayed open.
     */
    private long dialogShowTime;

    /**
     * Reports the host's from value and userId with no duration; when both hosts could apply, the
     * SpaceActivity value wins.
     */
    private void startStatistics() {
        if (spaceActivity == null && userCenterActivity == null) return;
        String from1 = spaceActivity != null ? "" : "";
        StatisticsParams params = new StatisticsParams();
        StatisticsReporter.reportEvent(from1, "", params.setUserSpace(spaceActivity != null ? spaceActivity.getFrom() : userCenterActivity.getFrom(), userId, "", null, null)
        );
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview_gradient);
        // The uid is captured once here and handed to the data source, so the fragment lists a
        // single user for its whole view lifetime.
        userId = getArguments().getString("intent_string_uid");
        refreshLayout = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = refreshLayout.getRefreshableView();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns, vertical, not reversed; the adapter sets the span count to 2 again when it
        // attaches and installs its own span lookup.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // The two host checks run independently; each registers the refresh layout with that
        // host's app bar change listeners.
        if (getActivity() instanceof SpaceActivity) {
            spaceActivity = (SpaceActivity) getActivity();
            spaceActivity.addAppBarLayoutChangedListener(refreshLayout);
        }
        if (getActivity() instanceof UserCenterActivity) {
            userCenterActivity = (UserCenterActivity) getActivity();
            userCenterActivity.addAppBarLayoutChangedListener(refreshLayout);
        }
        dataAdapter = MvcHelperFactory.create(refreshLayout);
        dataAdapter.setEmptyContent("", ThemeResolver.getAttrResourceId(getContext(), R.attr.empty));
        // Pull gestures are turned off, so the first page comes from the explicit refresh call at
        // the end of this method.
        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        // The data source and adapter are kept in fields because the click listener reads the
        // paging cursor and items from them.
        dataAdapter.setDataSource(dataSource = new SpaceVideoDataSource(userId));
        dataAdapter.setAdapter(adapter = new SpaceVideoAdapter());

        adapter.setmManagerType(3);


        playNumLoader = new CachedDataLoader<>();
        playNumLoader.setFetcher(new PlayNumParser());
        // onStartRefresh records the start time before reporting, so the stop event measures from
        // the latest refresh; nothing happens when a refresh ends.
        dataAdapter.setOnStateChangeListener(new OnRefreshStateChangeListener<List<VideoItemInfo>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<VideoItemInfo>> dataAdapter) {
                refreshStartTime = System.currentTimeMillis();
                startStatistics();
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<VideoItemInfo>> dataAdapter, List<VideoItemInfo> result) {
            }
        });
        // Must come after the data source, adapter and play-count loader are set up, because
        // loading binds rows that call playNumLoader.
        dataAdapter.refresh();
        adapter.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Only the play-count cache is cleared here; the comment-count cache is cleared by the
        // adapter on each refresh.
        if (playNumLoader != null) {
            playNumLoader.clearAll();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Sends the same event as startStatistics plus the time since the last refresh started. It
        // then resets SpaceActivity's from value to an empty string, so later events from that
        // host carry it.
        if (spaceActivity == null && userCenterActivity == null) return;
        String duration = StatisticsReporter.formatDuration(refreshStartTime, System.currentTimeMillis());
        String from1 = spaceActivity != null ? "" : "";
        StatisticsParams params = new StatisticsParams();
        StatisticsReporter.reportEvent(from1, "", params.setUserSpace(spaceActivity != null ? spaceActivity.getFrom() : userCenterActivity.getFrom(), userId, "", null, duration));
        if (spaceActivity != null) {
            spaceActivity.setFrom("");
        }
    }

    private TwoBtnDialog showTwoBtnDialog(String content, String btnLeftText, String btnRightText, DialogCallbacks.DualButtonCallback clickListener) {
        dialog = new TwoBtnDialog.Builder(getActivity())
                .setContent(content)
                .setCancelText(btnLeftText)
                .setConfirmText(btnRightText)
                .setClickListener(clickListener)
                .setCancelable(false)
                .build();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowTime = System.currentTimeMillis();
                StatisticsReporter.reportEvent("", "", new StatisticsParams()
                );
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String duration = StatisticsReporter.formatDuration(dialogShowTime, System.currentTimeMillis());
                StatisticsReporter.reportEvent("", "退出取消上传确认弹窗", new StatisticsParams().setDuration(duration)
                );
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * getItem returns null for positions outside the item list, so such taps do nothing. Local
     * items and items with a check_result are also ignored.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
            VideoItemInfo item = SpaceVideoFragment2.this.adapter.getItem(position);
            if (item == null) return;

            if (!item.isLocal && TextUtils.isEmpty(item.check_result) && dataSource != null) { // 非本地视频且无审核结果

                if (!TextUtils.isEmpty(item.video_stream)) {  // 播放
                    // Passes the whole playable subset, the tapped item's index in it and the data
                    // source's current last_id cursor. indexOfPlayable falls back to 0, so an item
                    // missing from the subset opens at the first playable video.
                    ShortVideoUserCenterActivity.start(getActivity(), SpaceVideoFragment2.this.adapter.getPlayableItems(), SpaceVideoFragment2.this.adapter.indexOfPlayable(item), "用户主页_视频", userId, dataSource.getLastId());
                } else {
                    // 优先用本地页面打开，打开失败再进入详情页
                    if (!WebToAppPage.openLocalPage(getActivity(), item.url, "用户主页_视频")) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(getActivity())
                                .setDetailParam(new DetailParam(item.url))
                                .setFrom("用户主页_视频")
                                .build());
                    }
                }
            }
        }
    };

    /**
     * Holds every loaded item in display order. After each data change it rebuilds a second list
     * with only the items the player can open, and it is both the RecyclerView adapter and the
     * list helper's data sink.
     */
    public class SpaceVideoAdapter extends HFAdapter implements IDataAdapter<List<VideoItemInfo>> {
        private List<VideoItemInfo> items = new ArrayList<VideoItemInfo>();
        private ArrayList<VideoItemInfo> playableItems = new ArrayList<VideoItemInfo>();

        public SpaceVideoAdapter() {
            commentCountLoader = new CachedDataLoader<>();
            commentCountLoader.setFetcher(new CommentFetcher());
        }

        @Override
        public void notifyDataChanged(List<VideoItemInfo> data, boolean isRefresh) {
            // On refresh, the old list is replaced but a qualifying first item survives. For
            // example, items [local A with uploadState 1, B] refreshed with [C, D] become [A, C,
            // D]; if A's uploadState were 2 the result would be [C, D]. Load-more pages are simply
            // appended.
            if (isRefresh) {
                // 首位的本地视频（uploadState 不为 2）刷新后保留
                VideoItemInfo toppedItem = null;
                if (items != null && !items.isEmpty()) {
                    toppedItem = items.get(0);
                    if (!toppedItem.isLocal || toppedItem.uploadState == 2) {
                        toppedItem = null;
                    }
                }
                items.clear();
                // Clearing the comment cache here makes rebound rows fetch fresh comment counts
                // for the new page.
                commentCountLoader.clearAll();
                if (toppedItem != null) {
                    items.add(toppedItem);
                }
            }
            items.addAll(data);
            rebuildPlayableItems();
            notifyDataSetChanged();
        }

        /**
         * Inserts at the top and redraws the whole list; the playable subset is not rebuilt here.
         */
        public void prependItem(VideoItemInfo item) {
            items.add(0, item);
            notifyDataSetChanged();
        }

        /**
         * Bounds-checked lookup that returns null instead of throwing, which the click listener
         * relies on.
         */
        public VideoItemInfo getItem(int position) {
            if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public int getItemCountHF() {
            return items.size();
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if ((manager instanceof GridLayoutManager)) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                // Normal item positions take one of the two columns. Positions at or past the item
                // count take the full row, and so does every position while the list is empty.
                // With 3 items, positions 0 to 2 get 1 span each and position 3 gets 2.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // 这两种特殊类型占满整行
                        if (type == 7898 || type == 7899) {
                            return gridManager.getSpanCount();
                        }
                        if (!isEmpty() && position < getItemCountHF()) {
                            return 1;
                        }
                        return gridManager.getSpanCount();
                    }
                });
                // Forces two columns whatever span count the layout manager was created with.
                gridManager.setSpanCount(2);
            }
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            // Positions index the items list directly.
            final VideoItemInfo itemInfo = items.get(position);
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.bind(itemInfo);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int i) {
            // Inflates through the fragment's inflater, so holders can only be created while the
            // fragment's view exists.
            return new VideoViewHolder(SpaceVideoFragment2.this.inflater.inflate(R.layout.item_user_center_video_new, viewGroup, false));
        }

        @Override
        public List<VideoItemInfo> getData() {
            return items;
        }

        public ArrayList<VideoItemInfo> getPlayableItems() {
            return playableItems;
        }

        /**
         * Keeps non-null items with no check_result and a non-empty video_stream. For example, [A
         * with stream, B with check_result, C without stream, D with stream] gives [A, D], so
         * tapping D opens the player at index 1.
         */
        public void rebuildPlayableItems() {
            playableItems.clear();
            for (VideoItemInfo item : items) {
                if (item != null
                        && TextUtils.isEmpty(item.check_result)
                        && !TextUtils.isEmpty(item.video_stream)) {
                    playableItems.add(item);
                }
            }
        }

        /**
         * Linear search by equals; returns 0 for a null item and for an item not found.
         */
        public int indexOfPlayable(VideoItemInfo item) {
            if (item == null) {
                return 0;
            }
            for (int i = 0; i < playableItems.size(); i++) {
                VideoItemInfo current = playableItems.get(i);
                if (current != null && item.equals(current)) {
                    return i;
                }
            }
            return 0;
        }

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ScaleTextView titleView;
        private final ImageView coverView;
        private final ImageView thumbnailView;
        private final TextView playNumView;
        private final TextView durationView;
        private final TextView commentView;
        private final TextView supportView;
        private final LinearLayout operationLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.stv_title);
            coverView = itemView.findViewById(R.id.iv_cover);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail_front);
            operationLayout = itemView.findViewById(R.id.ll_operation);
            commentView = itemView.findViewById(R.id.tv_comment);
            supportView = itemView.findViewById(R.id.tv_support);
            durationView = itemView.findViewById(R.id.tv_duration);
            playNumView = itemView.findViewById(R.id.tv_play_num);
        }

        /**
         * Every field is reset on each bind because holders are recycled. The thumbnail overlay is
         * hidden and the duration is hidden when empty.
         */
        public void bind(VideoItemInfo item) {
            thumbnailView.setVisibility(View.GONE);
            ImageLoader.loadImage(coverView.getContext(), coverView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
            titleView.setText(Html.fromHtml(item.title));
            durationView.setText(TextUtils.isEmpty(item.video_duration) ? "" : item.video_duration);
            durationView.setVisibility(TextUtils.isEmpty(item.video_duration) ? View.GONE : View.VISIBLE);
            // Items with a check_result hide the like and comment row and skip the comment fetch;
            // the play count below is still requested for every item.
            if (!TextUtils.isEmpty(item.check_result)) {
                operationLayout.setVisibility(View.GONE);
            } else {
                operationLayout.setVisibility(View.VISIBLE);
                supportView.setSelected(item.is_up);
                // A missing or "0" like count shows as blank text rather than a zero.
                if (item.up == null || "0".equals(item.up)) {
                    supportView.setText("");
                } else {
                    supportView.setText(item.up + "");
                }
                // The comment count is keyed by the item's pinglun value and written into this
                // holder's comment view.
                commentCountLoader.load(item.pinglun, new CommentCountSetter(commentView));
            }
            // The play count is keyed by video_id, so rows sharing an id share one cached result.
            playNumLoader.load(item.video_id, new PlayNumTextSetter(playNumView));
        }
    }

    /**
     * Callback that writes a play count into its view. The reference may be gone, so a null view
     * is ignored; an empty result hides the view and a non-empty one shows it.
     */
    public static class PlayNumTextSetter extends CachedDataLoader.ViewCallback<String> {
        public PlayNumTextSetter(TextView view) {
            super(view);
        }

        @Override
        public void onResult(String data) {
            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                if (!TextUtils.isEmpty(data)) {
                    textView.setText(data + "");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void showPlaceholder() {
            // Clears and hides the count until a result arrives.
            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Leaves the view's visibility alone and shows blank text for an empty or "0" count.
     */
    public static class CommentCountSetter extends CachedDataLoader.TextViewCallback {
        public CommentCountSetter(TextView view) {
            super(view);
        }

        @Override
        public void onResult(String data) {
            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                if (TextUtils.isEmpty(data) || TextUtils.equals("0", data)) {
                    textView.setText("");
                } else {
                    textView.setText(data + "");
                }
            }
        }
    }

    /**
     * Fetches a video's play count with a GET request on the play-count URL plus the id. The count
     * is returned as a string only when the response status is "1".
     */
    public static class PlayNumParser implements CachedDataLoader.DataFetcher<String, String> {
        public PlayNumParser() {
        }

        @Override
        public String fetch(String id) throws Exception {
            try {
                String data = HttpUtils.get(ApiUrls.playCountGetUrl + id);
                VideoPlayNumInfo playNumInfo = GsonUtils.getGson().fromJson(data, new TypeToken<VideoPlayNumInfo>() {
                }.getType());
                if ("1".equals(playNumInfo.status)) {
                    return String.valueOf(playNumInfo.data.play_num);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Pages one user's videos with a server cursor. lastId is empty before the first load and
     * after a refresh reset, and is then replaced by each response's last_id. Paging continues
     * while that value is non-empty.
     */
    public class SpaceVideoDataSource implements IDataSource<List<VideoItemInfo>> {

        private String uid;
        private String lastId;

        public SpaceVideoDataSource(String uid) {
            this.uid = uid;
        }

        public String getLastId() {
            return lastId;
        }

        @Override
        public boolean hasMore() {
            return !TextUtils.isEmpty(lastId);
        }

        /**
         * Shared by refresh and loadMore; a refresh clears the cursor first so the server returns
         * the first page.
         */
        public List<VideoItemInfo> fetchPage(boolean refreshing) throws Exception {
            if (refreshing) {
                lastId = "";
            }

            Map<String, Object> params = new HashMap<>();
            params.put("m_uid", uid);
            params.put("last_id", lastId);
            // Server time is converted from milliseconds to whole seconds, for example 12,345,678
            // ms becomes 12345. The same value is sent as time and used in the signature.
            long time = ConfigManager.getServerTime() / 1000;
            params.put("time", time);
            // The signature is computed from the two sign-key constants joined together and the
            // same time value, so the two parameters must stay in step.
            params.put("sign", Zhibo8Utils.d(App.getContext(), AppConstants.SIGN_KEY_HEAD + AppConstants.SIGN_KEY_TAIL, time));

            String data = HttpUtils.request(ApiUrls.videoUserUrl, params);
            // The response nests a data object holding last_id and list. The cursor is stored
            // before the list is parsed, so a later page continues from this response's last_id.
            data = JsonUtils.parseJsonObject(data).getString("data");
            lastId = JsonUtils.parseJsonObject(data).getString("last_id");
            data = JsonUtils.parseJsonObject(data).getString("list");
            // Gson needs the TypeToken to keep the element type, so the list holds VideoItemInfo
            // objects rather than generic maps.
            return new Gson().fromJson(data, new TypeToken<List<VideoItemInfo>>() {
            }.getType());

        }

        @Override
        public List<VideoItemInfo> refresh() throws Exception {
            return fetchPage(true);
        }

        @Override
        public List<VideoItemInfo> loadMore() throws Exception {
            return fetchPage(false);
        }

    }
}
