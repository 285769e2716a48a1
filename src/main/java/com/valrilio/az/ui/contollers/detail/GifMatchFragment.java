/*
 * Shows a pull-to-refresh list of GIF items for a match detail page and reports page enter and
 * exit analytics. onCreateViewLazy reads the endpoint, match id and status from the arguments and
 * builds the list helper: GifDataSource fetches and parses the list, and GifAdapter hands each
 * item to an ItemViewHolder. Each row first shows its thumbnail. Tapping a row records it in
 * playingPosition and rebinds every row, so only that row loads its full GIF with a progress
 * wheel; tapping it again opens GifPreviewActivity. startStatistics and stopStatistics send the
 * enter and exit events, gated by statisticsStarted and the lifecycle callbacks at the end.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.todddavies.components.progressbar.ProgressWheel;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.detail.gif.GifObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.image.DrawableTarget;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifMatchFragment extends DetailBaseFragment {

    /**
     * Argument keys read in onCreateViewLazy; only URL_KEY is required, and its absence throws.
     */
    public static final String URL_KEY = "bundle_gif_string_url";

    public static final String MATCH_ID_KEY = "bundle_gif_string_matchid";

    public static final String MATCH_STATUS_KEY = "bundle_gif_string_match_status";

    private String url;

    private String matchId;

    private String matchStatus;

    private ListMvcHelper<GifObject> dataController;

    /**
     * Stays null unless the host activity is a DetailActivity; it is assigned after initList has
     * already started the first refresh.
     */
    private String pageId = null;

    private DetailActivity detailActivity;

    /**
     * Reset on every fragment start; stopStatistics measures the visit duration from it.
     */
    private long enterTime;

    private String fromSource = null;

    /**
     * Set only in startStatistics and never cleared here, so the enter event is sent at most once
     * per fragment instance.
     */
    boolean statisticsStarted;

    boolean firstStart = true;

    /**
     * Reports a pull-down refresh gesture, tagged with pageId, which may still be null.
     */
    private OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        @Override
        public void onRefresh() {
            Analytics.reporter.onEvent("事件", "内页下拉刷新", new StatisticsParams(pageId, "综合内页", ""));
        }
    };

    private void initList() {

        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullToRefreshRecylerview.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Tapping a row rebinds every row, so change animations are given zero duration.
        recyclerView.getItemAnimator().setChangeDuration(0);

        dataController = MvcHelperFactory.create(pullToRefreshRecylerview);
        dataController.setDataSource(new GifDataSource(url, matchStatus));
        // With no data, tapping the empty view runs the same refresh as a pull.
        dataController.setEmptyView("暂无数据\n点击刷新", ThemeResolver.resolveAttr(getContext(), R.attr.empty), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataController.refresh();
            }
        });
        dataController.setOnRefreshViewRefreshListener(refreshListener);
        dataController.setOnStateChangeListener(new OnRefreshStateChangeListener<GifObject>() {

            @Override
            public void onStartRefresh(IDataAdapter<GifObject> adapter) {
                // Tries to send the enter event; it returns early if detailActivity is not
                // assigned yet.
                startStatistics();
                // A reload clears the playing row, so every row comes back as a thumbnail.
                playingPosition = -1;
            }

            @Override
            public void onEndRefresh(IDataAdapter<GifObject> adapter, GifObject result) {

            }
        });
        LayoutUtils.applyLoadViewType(dataController, LayoutType.DETAIL_SECOND_TAB);
        // Assigned here before setAdapter, because row click handlers call
        // adapter.notifyDataSetChanged on this field.
        adapter = new GifAdapter(getActivity());
        dataController.setAdapter(adapter);
        dataController.refresh();
    }

    /**
     * Single-page source: loadMore returns null and hasMore is always false, so the list never
     * pages.
     */
    public class GifDataSource implements IDataSource<GifObject> {

        private String url;

        private String matchStatus;

        public GifDataSource(String url, String matchStatus) {
            this.url = url;
            this.matchStatus = matchStatus;
        }

        @Override
        public GifObject refresh() throws Exception {
            try {

                Map<String, String> params = new HashMap<>();
                params.put("match_status", matchStatus);

                String response = HttpUtils.request("http://m.sports.example" + url, params);
                return new Gson().fromJson(response, GifObject.class);

            } catch (NetworkExeption e) {
                // A missing page is shown as an empty list
                if (e.getHttpCode() == 404) {
                    return new GifObject();
                }
                return null;
            }
        }

        @Override
        public GifObject loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Sends the enter event at most once. It skips the event when there is no DetailActivity, when
     * the reported source equals this page's own id, or when it has already been sent.
     */
    private void startStatistics() {
        if (detailActivity == null) {
            return;
        }
        fromSource = detailActivity.getFrom();
        if (TextUtils.equals(fromSource, pageId)) {
            return;
        }

        if (statisticsStarted) {
            return;
        }

        statisticsStarted = true;

        String viewType = detailActivity.getHeadSectionStyle2();

        Analytics.reporter.onPageEvent("综合内页", "进入页面",
                new StatisticsParams(matchId, detailActivity.getParamUrlFor(pageId), detailActivity.getType2(), fromSource, detailActivity.getHostName(), detailActivity.getVisitName(), null, pageId)
                        .setViewType(viewType)
                        .setTag(getTabTitle()));
    }

    /**
     * Sends the exit event with the time elapsed since enterTime, then hands pageId to the
     * activity as its discuss key. The duration is computed before the null check, but it is only
     * used when detailActivity exists.
     */
    private void stopStatistics() {
        long exitTime = System.currentTimeMillis();
        String duration = Analytics.reporter.getDuration(enterTime, exitTime);
        if (detailActivity == null) {
            return;
        }
        fromSource = detailActivity.getFrom();
        String viewType = detailActivity.getHeadSectionStyle2();

        Analytics.reporter.onPageEvent("综合内页", "退出页面",
                new StatisticsParams(matchId, detailActivity.getParamUrlFor(pageId), detailActivity.getType2(), fromSource, detailActivity.getHostName(), detailActivity.getVisitName(), duration, pageId)
                        .setViewType(viewType)
        );
        detailActivity.setDiscussKey(pageId);
    }

    /**
     * Keeps only the GifData part of the latest result. Its row count and emptiness both come from
     * data.list.
     */
    public class GifAdapter extends HFAdapter implements IDataAdapter<GifObject> {

        private Context context;

        private GifObject.GifData data;

        private LayoutInflater inflater;

        public GifAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void notifyDataChanged(GifObject newData, boolean isLoadMore) {
            if (newData != null && newData.data != null) {
                this.data = newData.data;
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return data == null || data.list == null || data.list.size() == 0;
        }

        @Override
        public GifObject getData() {
            // Always returns null; the adapter's contents are exposed only through isEmpty and the
            // row count.
            return null;
        }

        @Override
        public int getItemCountHF() {
            // No items until a list arrives, as isEmpty reports.
            return data != null && data.list != null ? data.list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent,
                                                            int viewType) {

            View view = inflater.inflate(R.layout.item_gif, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder,
                                       int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Rows exist only when data.list is non-null, so this lookup has a list to index.
            itemViewHolder.bind(position, data.list.get(position));
        }
    }

    // Position of the item whose GIF is playing, -1 when none
    private int playingPosition = -1;

    /**
     * Caches the row's views. Because holders are recycled, bind resets every view whose state a
     * previous item may have changed.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private HtmlView nameView;

        private ImageView imageView;

        private ImageView playView;

        private ProgressWheel progressWheel;

        private ImageView failView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (HtmlView) itemView.findViewById(R.id.item_gif_name_tv);
            imageView = (ImageView) itemView.findViewById(R.id.item_gif_iv);
            playView = (ImageView) itemView.findViewById(R.id.item_gif_play_iv);
            progressWheel = (ProgressWheel) itemView.findViewById(R.id.item_gif_pb);
            failView = (ImageView) itemView.findViewById(R.id.item_gif_loadfail_iv);
        }

        /**
         * Restores the fail icon and image visibility left over from an earlier failed load. The
         * playing row gets FIT_XY scaling, a progress wheel reset to 0% and the full GIF load.
         * Every other row gets CENTER_CROP scaling, the play icon, and its thumbnail loaded
         * through the static path.
         */
        public void bind(final int position, final GifItem item) {
            nameView.setHtml(item.title);
            failView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (position == playingPosition) {
                playView.setVisibility(View.GONE);
                progressWheel.setText("0%");
                progressWheel.setProgress(0);
                progressWheel.setVisibility(View.VISIBLE);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                loadGif(imageView, item.url, progressWheel, failView, item.thumbnail_url, true);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playView.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
                loadGif(imageView, item.thumbnail_url, progressWheel, failView, item.thumbnail_url, false);
            }

            // The listener captures this bind's position and item, so it acts on the row as bound
            // at that time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the playing item opens the preview
                    if (playView.getVisibility() == View.GONE && playingPosition == position) {
                        // The preview receives the fragment's list endpoint and this row's index
                        // rather than the item's own URL, plus a source tag built from pageId.
                        String url = "http://m.sports.example" + GifMatchFragment.this.url;
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }

                        Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                        intent.putExtra("intent_gif_string_url", url);
                        intent.putExtra("intent_gif_int_position", position);
                        intent.putExtra("intent_string_from", "综合内页_" + pageId);
                        startActivity(intent);
                    } else {
                        // Starts the full GIF in this holder at once, marks it as playing, then
                        // rebinds every row. The previously playing row reverts to its thumbnail,
                        // and this row's rebind runs loadGif again through the playing branch.
                        loadGif(imageView, item.url, progressWheel, failView, item.thumbnail_url, true);
                        playingPosition = position;
                        progressWheel.setText("0%");
                        progressWheel.setProgress(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private GifAdapter adapter;

    /**
     * Loads into imageView in one of two modes. With autoPlay, it keeps the current drawable as
     * placeholder and error image, shows previewUrl as the thumbnail and drives progressWheel from
     * download progress. Without autoPlay, it loads url as a static image and resizes the row to
     * the image's aspect ratio.
     */
    private void loadGif(ImageView imageView, String url, final ProgressWheel progressWheel, final ImageView failView, String previewUrl, boolean autoPlay) {
        try {

            if (autoPlay) {

                // The inner builder's settings seed the outer builder, which adds the thumbnail
                // request on top.
                ImageSetting setting = new ImageSetting.ImageSettingBuilder(new ImageSetting.ImageSettingBuilder()
                        .placeholder(imageView.getDrawable())
                        .error(imageView.getDrawable())
                        .fallback(R.drawable.loadimage_small_default)
                        .build())
                        .thumbnail(ImageLoader.getGlideRequest(imageView.getContext(), previewUrl))
                        .fallback(R.drawable.loadimage_small_default)
                        .build();

                ImageLoader.loadWithProgress(imageView.getContext(), new DrawableTarget<Drawable>(imageView) {
                    @Override
                    public void setResource(@Nullable Drawable resource) {
                        if (resource != null && imageView != null) {
                            imageView.setImageDrawable(resource);
                        }
                    }
                }, url, setting, new ImageLoadCallback() {
                    @Override
                    public void onImageReady(Drawable drawable, boolean cached) {
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageFailed(String imageUrl, Exception exception) {
                        // On failure the fail icon replaces the image, matching the visibility
                        // that bind resets.
                        failView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        progressWheel.setVisibility(View.GONE);
                    }

                }, new ProgressListener() {
                    @Override
                    public void onProgress(long bytesRead, long contentLength, boolean done) {

                        if (done) {
                            progressWheel.setVisibility(View.GONE);
                        }
                        // Float division: 512 of 2048 bytes gives 0.25 and the text "25%". A
                        // contentLength of 0 yields infinity or NaN here instead of throwing.
                        float percentage = 1.0f * bytesRead / contentLength;
                        try {
                            progressWheel.setProgress((int) AppUtils.toAngle(percentage));
                            progressWheel.setText((int) (percentage * 100) + "%");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onImageReady(Drawable drawable, boolean cached) {
                    }

                    public void onImageFailed(String imageUrl, Exception exception) {
                    }
                });
            } else {
                ImageSetting setting = new ImageSetting.ImageSettingBuilder(new ImageSetting.ImageSettingBuilder()
                        .placeholder(R.drawable.loadimage_small_default)
                        .error(R.drawable.loadimage_small_default)
                        .fallback(R.drawable.loadimage_small_default)
                        .build())
                        .thumbnail(ImageLoader.getGlideRequest(getActivity(), previewUrl))
                        .build();

                imageView.setAdjustViewBounds(false);
                // setResource is left empty, so the drawable is set only in onResourceReady once
                // the height is known.
                ImageLoader.loadIntoTarget(getContext(), new DrawableTarget<Drawable>(imageView) {
                    @Override
                    public void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Before the view is measured, its width is 0 and the height falls back to
                        // WRAP_CONTENT.
                        if (imageView.getMeasuredWidth() == 0) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Scales the height to a 328dp-wide frame: if 328dp is 656px, a
                            // 200x150 image gives 656 / 200 * 150 = 492px.
                            params.height = (int) (1.0f * ScreenUtils2.dpToPx(GifMatchFragment.this.getContext(), 328) / resource.getIntrinsicWidth() * resource.getIntrinsicHeight());
                        }
                        imageView.setLayoutParams(params);
                        // The fail icon gets the same size, so a later failure keeps the row
                        // height.
                        failView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }
                }, url, setting);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        Bundle args = getArguments();
        if (args.containsKey(URL_KEY)) {
            this.url = args.getString(URL_KEY);
            matchId = args.getString(MATCH_ID_KEY);
            matchStatus = args.getString(MATCH_STATUS_KEY);
        } else {
            throw new IllegalArgumentException("You must be provide a type BUNDLE_GIF_STRING_URL");
        }
        initList();

        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            pageId = detailActivity.getCurrentPageKey();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the list helper together with the view that onCreateViewLazy built.
        dataController.destory();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        enterTime = System.currentTimeMillis();
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        // Sends the exit event on finish only when this fragment's page is the activity's current
        // page.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), pageId)) {
            stopStatistics();
        }
    }

    @Override
    public Statistics onStatistics() {
        return new Statistics("综合内页", "合集", "", matchId);
    }
}
