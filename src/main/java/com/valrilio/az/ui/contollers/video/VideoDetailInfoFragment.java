/*
 * Shows the info pane of a short-video detail page inside a parent VideoDetailView: a header with
 * title, time, source or description, play count and a share bar, followed by related-video rows
 * and comment loading. onCreateViewLazy finds the host, builds a section adapter (multiAdapter),
 * wraps it in an ad adapter (advAdapter) that the RecyclerView uses, then starts the play-count,
 * related-video and comment requests. Related videos come from a configured URL with a spare URL
 * as fallback. Whenever multiAdapter's sections change, advAdapter must be reset, and the host is
 * told via onDetailLoaded.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.video.DiscussLoadTask;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.video.ReleationVideoInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoPlayNumInfo;
import com.valrilio.az.ui.adapters.DetailMultiRecyAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.views.ExpandableTextView;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.PageNavigator;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;

/**
 * Also acts as the click listener for the author name and avatar, being passed to the share view
 * in setData.
 */
public class VideoDetailInfoFragment extends VideoAdvLazyFragment implements View.OnClickListener {

    /**
     * Stays null when the parent fragment is not a VideoDetailView; the loaders and setData
     * dereference it, so they may only run after onCreateViewLazy has set it.
     */
    private VideoDetailView host;
    private String detailUrl;
    /**
     * The adapter actually attached to the RecyclerView; it maps its rows onto multiAdapter's
     * sections, so it must be rebuilt after multiAdapter exists.
     */
    private DetailRecyAdapter.DetailAdvSectionAdapter advAdapter;
    /**
     * Holds the section data (related items and ad section) that advAdapter wraps.
     */
    private DetailMultiRecyAdapter multiAdapter;

    private RecyclerView recyclerView;
    private TextView timeView;
    private TextView titleView;
    private TextView fromView;
    private ExpandableTextView descView;
    private View lineView;
    private View line2View;
    private TextView playNumView;
    private ContentBottomShareView shareView;

    /**
     * Ensures shareView.getLikeCount runs once per fragment instance, even though setData can be
     * called again with refresh set.
     */
    boolean likeCounted;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_video_detail_info);

        //视频详情页
        host = null;
        if (getParentFragment() instanceof VideoDetailView) {
            host = (VideoDetailView) getParentFragment();
        }

        // Without a host there is no video info or detail parameter, so the view stays empty and
        // no request is started.
        if (host == null) return;

        this.detailUrl = null;
        if (host.getDetailParam() != null) {
            this.detailUrl = host.getDetailParam().getDetailUrl();
        }

        // Must be created before initAdv, because the ad wrapper takes this instance as its
        // source.
        multiAdapter = new DetailMultiRecyAdapter(getActivity(), null, null, null, 272, null);
        multiAdapter.setVideoMode(true);
        multiAdapter.setBackgroundTag("视频");

        PullToRefreshRecylerview refreshable = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = refreshable.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh is turned off; the wrapper is used only for its RecyclerView.
        refreshable.setMode(PullToRefreshBase.Mode.DISABLED);

        // This local header view shadows the titleView field, which is why the title text view is
        // assigned through this.titleView below.
        View titleView = inflater.inflate(R.layout.fragment_short_video_title, null, false);
        timeView = titleView.findViewById(R.id.tv_video_time);
        fromView = titleView.findViewById(R.id.tv_video_from);
        descView = titleView.findViewById(R.id.expand_text_view);
        lineView = titleView.findViewById(R.id.line);
        line2View = titleView.findViewById(R.id.line2);
        // Hidden until loadVideoCount gets a play count with status "1".
        lineView.setVisibility(View.GONE);
        this.titleView = titleView.findViewById(R.id.tv_video_title);

        playNumView = titleView.findViewById(R.id.tv_video_num);
        shareView = titleView.findViewById(R.id.contentBottomShareView);
        shareView.setSource("svideo_inner_page");
        titleView.findViewById(R.id.rl_user).setVisibility(View.GONE);

        // Order matters: the header must be added and the adapter set before the loaders run,
        // since their callbacks refresh advAdapter and write into header views.
        initAdv();
        advAdapter.setSectionItemClickListener(sectionListener);
        advAdapter.addHeader(titleView);
        refreshable.getRefreshableView().setAdapter(advAdapter);

        loadVideoCount();
        loadReleationVideo();
        loadAdvs();
        // Passes refresh as false, so every header field is filled from the host's video info.
        setData(host.getVideoInfo(), false);
        //评论
        onLoadComment();
    }

    private SectionedHFAdapter.SectionItemClickListener sectionListener = new SectionedHFAdapter.SectionItemClickListener() {
        @Override
        public void onItemClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section, int position) {
            if (advAdapter == null) return;
            if (multiAdapter == null) return;

            // Translates the clicked row inside the section into the index of the item in
            // multiAdapter's data.
            int sechttionPos = advAdapter.getDataPosition(section, position);
            int rawType = advAdapter.getRawSectionType(section);
            // 8199: section type of related video items
            if (rawType == 8199) {
                // The cast holds only for the section type checked above; rows of other sections
                // are ignored.
                NewsRelationItem OBJData = (NewsRelationItem) multiAdapter.getSectionItem(section, sechttionPos);
                NewsRelationItem data = OBJData;
                host.onRelationItemClick(data);
                return;
            }
        }

        @Override
        public void onHeaderClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {

        }

        @Override
        public void onSectionFooterClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {

        }
    };

    public void initAdv() {
        advAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getContext(), multiAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (host == null) {
            return;
        }
        // The early return above covers the case where onCreateViewLazy stopped before the
        // adapters and share view were built.
        if (multiAdapter != null) {
            multiAdapter.release();
        }
        if (shareView != null)shareView.cancelRequests();
    }

    private void onLoadComment(){
        // Comments load only when the host supplies a loader.
        if(host.getDiscussLoader()==null)return;
        try{
            DiscussLoadTask task = new DiscussLoadTask(host.getDiscussLoader());
            TaskHelper helper = new TaskHelper<>();
            helper.setTask(task);
            helper.setCallback(new Callback<Discuss.Info, Discuss.Info>() {
                @Override
                public void onPreExecute() {
                }
                @Override
                public void onPostExecute(Code code, Exception e, Discuss.Info aVoid, Discuss.Info result) {

                    // The third callback argument carries the loaded info; it is handed to the
                    // host only when the host has no discussion info yet, so existing data is not
                    // overwritten.
                    if(aVoid !=null&&!host.hasDiscuss()){
                        host.updateDiscussInfo(aVoid);
                    }
                }

                @Override
                public void onProgressUpdate(int percent, long currentSize, long totalSize, Object object) {
                }
            });
            helper.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the share view exists, after forwarding the click; false means the
     * view was not created yet.
     */
    public boolean triggerSupport() {
        boolean result = false;
        if (shareView != null) {
            shareView.triggerSupportClick();
            result = true;
        }
        return result;
    }

    /** The sections changed (relations came in): the ad wrapper maps its rows anew. */
    private void refreshAdvs() {
        if (advAdapter != null) {
            advAdapter.reset();
            advAdapter.notifyDataSetChanged();
        }
    }

    private void loadAdvs(){
        requestAdvs();
    }

    /**
     * The detail page's ad slots come from an ad service the app has no client for, so the answer
     * is always "no ads": the ad section of multiAdapter stays empty (it counts zero items) and the
     * wrapper only maps its rows anew.
     */
    private void requestAdvs() {
        refreshAdvs();
    }


    /**
     * Does nothing when the host has no video info.
     */
    public void loadVideoCount(){
        if(host.getVideoInfo()==null)return;
        String url ="https://stats.example/playCount/get.php?video_id="+host.getVideoInfo().video_id;
        HttpClientProvider.newCallBuilder()
                .url(url).enqueue(new GsonCallback<VideoPlayNumInfo>() {
            @Override
            public void onSuccess(int resCode, VideoPlayNumInfo res) throws Exception {
                // Only status "1" counts as success; the count is shown with a suffix appended,
                // e.g. "1200" becomes "1200" plus the suffix, and the separator line appears.
                // Failures leave the header unchanged.
                if("1".equals(res.status)){
                    String count = res.data.play_num;
                    playNumView.setText(count+"次播放");
                    lineView.setVisibility(View.VISIBLE);
                }else {
                    lineView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Throwable cause) {

            }
        });
    }
    /**
     * Runs only when the config gives a relation URL; with none set, no request is made and
     * host.onDetailLoaded is not called from here.
     */
    public void loadReleationVideo(){
        final VideoItemInfo videoItemInfo = host.getVideoInfo();

        if(videoItemInfo==null)return;

        if(ConfigManager.getConfig().s_video!=null&&ConfigManager.getConfig().s_video.detail!=null&&!TextUtils.isEmpty(ConfigManager.getConfig().s_video.detail.relation_url)){
            String relation_url = ConfigManager.getConfig().s_video.detail.relation_url;
            // The configured timeout is a string; Integer.valueOf throws NumberFormatException if
            // it is not numeric, which happens before any request is sent.
            int timeout = Integer.valueOf(ConfigManager.getConfig().s_video.detail.relation_timeout);
            HashMap<String ,Object> params = new HashMap<>();
            params.put("lables",videoItemInfo.label);
            params.put("createtime",videoItemInfo.createtime);
            params.put("title",videoItemInfo.title);
            params.put("filename",videoItemInfo.filename);
            params.put("ourl",videoItemInfo.url);

            HttpClientProvider.newCallBuilder()
                    .timeout(timeout)
                    .url(relation_url)
                    .params(params)
                    .enqueue(new GsonCallback<ReleationVideoInfo>() {
                        @Override
                        public void onSuccess(int resCode, ReleationVideoInfo res) throws Exception {
                            // Success needs a non-null response with status "1". Anything else,
                            // including a network failure, falls through to the spare URL, so at
                            // most two requests are made per call.
                            if(res!=null&&!TextUtils.isEmpty(res.status)&&res.status.equals("1")){
                                if (multiAdapter == null) return;
                                multiAdapter.setHasRelation(true);
                                multiAdapter.setRelationItems(res.data);
                                multiAdapter.notifyDataSetChanged();
                                // multiAdapter gained a related section, so the wrapper must
                                // re-map its rows before the host is notified.
                                refreshAdvs();
                                host.onDetailLoaded((DetailData)null);
                            }else {
                                loadSpareReleationVideo();
                            }
                        }

                        @Override
                        public void onFailure(Throwable cause) {
                            loadSpareReleationVideo();
                        }
                    });

        }
    }

    /**
     * Fallback for loadReleationVideo; it needs a configured spare URL and sends the same
     * parameters, but without a timeout.
     */
    public void loadSpareReleationVideo() {
        VideoItemInfo videoItemInfo = host.getVideoInfo();

        if(ConfigManager.getConfig().s_video!=null&&ConfigManager.getConfig().s_video.detail!=null&&!TextUtils.isEmpty(ConfigManager.getConfig().s_video.detail.relation_spare)){
            String relation_url = ConfigManager.getConfig().s_video.detail.relation_spare;

            HashMap<String ,Object> params = new HashMap<>();
            params.put("lables",videoItemInfo.label);
            params.put("createtime",videoItemInfo.createtime);
            params.put("title",videoItemInfo.title);
            params.put("filename",videoItemInfo.filename);
            params.put("ourl",videoItemInfo.url);


            HttpClientProvider.newCallBuilder()
                    .url(relation_url)
                    .params(params)
                    .enqueue(new GsonCallback<ReleationVideoInfo>() {
                        @Override
                        public void onSuccess(int resCode, ReleationVideoInfo res) throws Exception {
                            if(res!=null&&!TextUtils.isEmpty(res.status)&&res.status.equals("1")){
                                if (multiAdapter == null) return;
                                multiAdapter.setHasRelation(true);
                                multiAdapter.setRelationItems(res.data);
                                multiAdapter.notifyDataSetChanged();
                            }
                            // Unlike the primary path, the host is notified whatever the outcome,
                            // so the detail page learns loading has finished even when both
                            // sources fail.
                            refreshAdvs();
                            host.onDetailLoaded((DetailData)null);
                        }

                        @Override
                        public void onFailure(Throwable cause) {
                            refreshAdvs();
                            host.onDetailLoaded((DetailData)null);
                        }
                    });
        }
    }
    public void setData(final VideoItemInfo videoItemInfo, boolean refresh) {
        // Returns early when called before the share view exists, or without video info or detail
        // parameter.
        if (shareView == null || videoItemInfo == null
                || host.getDetailParam() == null) {
            return;
        }

        String share_url = videoItemInfo.share_url;
        String shareUrl;
        if (!TextUtils.isEmpty(share_url)) {
            shareUrl = videoItemInfo.share_url;
        } else {
            shareUrl = "http://m.share.example" + videoItemInfo.url;
        }
        String shareContent = videoItemInfo.title;
        String shareVideoUrl = videoItemInfo.thumbnail;
        String videoTitle = videoItemInfo.title;
        shareView.setToolShareData(shareVideoUrl, shareContent, videoTitle, shareUrl,
                videoItemInfo.filename, host.getDetailParam().getDetailUrl());
        shareView.setFeedBackData(videoTitle, videoItemInfo.pc_url, videoItemInfo.label, "type_short_video");
        shareView.setMediaViewBottomMargin(ScreenUtils2.dpToPx(getContext(), 15));
        shareView.setToolMediaData(videoItemInfo.m_uid, videoItemInfo.user_name, videoItemInfo.user_avatar, this);
        shareView.setReportData(null, videoItemInfo);
        if (!likeCounted) {
            shareView.getLikeCount();
            likeCounted = true;
        }
        // On refresh, a header field is written only when the host's own info has that field
        // empty, so values already shown from the host are kept.
        if (refresh) {
            if (host.getVideoInfo() == null || TextUtils.isEmpty(host.getVideoInfo().createtime)) {
                timeView.setText(DateTimeUtils.formatRelativeTime(videoItemInfo.createtime));
            }
            if (host.getVideoInfo() == null || TextUtils.isEmpty(host.getVideoInfo().title)) {
                titleView.setText(videoItemInfo.title);
            }
            if (host.getVideoInfo() == null || TextUtils.isEmpty(host.getVideoInfo().description)) {
                // Descriptions of at most 7 characters go to the source line with its separator,
                // e.g. a 4-character text. Longer ones go to the expandable view; an empty one
                // hides both.
                if (!TextUtils.isEmpty(videoItemInfo.description)&&videoItemInfo.description.length()<=7) {
                    fromView.setText(videoItemInfo.description);
                    line2View.setVisibility(View.VISIBLE);
                } else {
                    line2View.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(videoItemInfo.description)&&videoItemInfo.description.length()>7) {
                    descView.setText(videoItemInfo.description);
                    descView.setVisibility(View.VISIBLE);
                } else {
                    descView.setVisibility(View.GONE);
                }

            }
        } else {

            timeView.setText(DateTimeUtils.formatRelativeTime(videoItemInfo.createtime));
            titleView.setText(videoItemInfo.title);
            if(!TextUtils.isEmpty(videoItemInfo.description)&&videoItemInfo.description.length()<=7){
                fromView.setText(videoItemInfo.description);
                line2View.setVisibility(View.VISIBLE);
            }else {
                line2View.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(videoItemInfo.description)&&videoItemInfo.description.length()>7){
                descView.setText(videoItemInfo.description);
                descView.setVisibility(View.VISIBLE);
            }else {
                descView.setVisibility(View.GONE);
            }
        }

        // Set on every call, replacing any earlier listener; the host's bottom bar is enabled only
        // while the video is praised.
        shareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
            @Override
            public void onSupportChanged(boolean isPraise, boolean needPraiseAni) {
                host.setBottomBarEnabled(isPraise);
            }
        });
    }



    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the author name and avatar react; other ids passed to this listener are ignored.
        if (viewId == R.id.tv_user_name || viewId == R.id.iv_user) {
            shareView.logMediaAccountClick();
            VideoItemInfo videoItemInfo = host.getVideoInfo();
            String mid = null;
            String from = null;
            // Without video info, the page opens with null user url and id.
            if (videoItemInfo != null) {
                mid = videoItemInfo.user_url;
                from = videoItemInfo.m_uid;
            }
            PageNavigator.openPage(getContext(), mid, "mobile", from, null, 5, "短视频内页");
        }
    }
}
