package com.valrilio.az.ui.contollers.video;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.app.biz.ShareBuilder;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeManager;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements
    ShortVideoPortraitViewPagerAdapter.PageEventListener,
    BaseDetailHFAdapter.DiscussActionListener, DetailAdapterProvider, DiscussShareListener,
    DetailTextSource, ShortVideoPortraitMenuDialog.MenuActionListener,
    ShortVideoPortraitViewPagerAdapter.PageLoadListener,
    ShortVideoPortraitViewPagerAdapter.PageStateListener {

    private long enterTime;
    private boolean isNewVideo;
    public String replyContent;
    private boolean commentsEnabled;

    protected RecycleDrawVideoAdvAdapter advAdapter;

    String videoPosition;

    protected RecyclerViewPager1 viewPager;
    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private LinearLayoutManager layoutManager;

    private DiscussBean pendingDiscuss;
    private IDataSource dataSource;
    protected String fromSource;
    private boolean isPrepared;

    private ShortVideoDiscussDetailPopupView discussDetailPopup;
    private boolean discussPopupShowing;
    private BottomPopup bottomPopup;
    private boolean autoPlayPending;
    private boolean discussStepDisabled;

    private boolean isDetailPopupShown;

    private Call call;

    public static class PreloadErrorLogger
        implements ProxyCacheManager.VideoPreloadListener {

        /**
         * The private constructor means instances can only be created inside this class.
         */
        private PreloadErrorLogger() {}

        @Override
        public void onPreloadFailed(String url, String proxyUrl, String errorCode) {
            // Logs the raw url, the proxy url and the error code, so a failed preload can be
            // traced back to its source.
            LogUtils.error("ShortVideoPro",
                new StringBuffer().append("预加载失败：")
                    .append("rawUrl = ")
                    .append(url)
                    .append(" proxyUrl = ")
                    .append(proxyUrl)
                    .append(" message = ")
                    .append(errorCode).toString());
        }
    }

    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs off the main thread. Any exception is printed and ignored, and the result is always
         * null.
         */
        @Override
        public Void doInBackground(Void... params) {
            try {
                HttpClientProvider.newParamsBuilder().url("https://plapi.scoreapp.example/user/share")
                    .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Returns -1 whenever the lookup throws, including when advAdapter is null.
     */
    public int getPositionItemType(int position) {
        try {
            return advAdapter.findFirstIndex(position);
        } catch (Exception e) {
            LogUtils.error("ShortVideoPortraitFragment", e.getMessage());
            return -1;
        }
    }

    /**
     * The JSON is always a one-element array holding this single entity.
     */
    private static String buildFavoriteJson(String resId, String type) {
        final List<FavoriteEntity> list = new ArrayList<>();
        list.add(new FavoriteEntity(resId, type, "1"));

        return new Gson().toJson(list);
    }

    private void showDiscussPopup(String discussId, DiscussPositionBean position) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The detail popup state is set before the view is created, and the view is built from the
        // current video's height and the step setting.
        showDetailPopup();

        discussDetailPopup = ShortVideoDiscussDetailPopupView.create(this,
            discussId,
            position,
            getCurrentVideoHeight(), isDiscussStepDisabled(), getCurrentVideo());
        // Carries the reply draft over, so text typed earlier survives reopening the popup.
        discussDetailPopup.setInputContent(replyContent);

        bottomPopup = BottomPopup.with(activity)
            .setPopupView(discussDetailPopup)
            .setPopupListener(new BottomPopup.PopupListener() {

                private long startTime;

                @Override
                public void onShow() {
                    hideGuideViews();
                    discussPopupShowing = true;
                    // autoPlayPending is set here but not cleared in onDismiss.
                    autoPlayPending = true;
                    startTime = System.currentTimeMillis();
                    StatisticsParams params = new StatisticsParams();
                    fillStatisticsLabel(getCurrentVideo(), params);
                    StatisticsReporter.reportEvent("评论详情", "进入页面", params
                        .setType("点击进入")
                        .setFrom(getPageName()));
                }

                @Override
                public void onDismiss() {
                    discussPopupShowing = false;
                    // The duration spans from onShow to onDismiss of this one popup instance.
                    long endTime = System.currentTimeMillis();
                    String duration = StatisticsReporter.formatDuration(startTime, endTime);
                    StatisticsParams params = new StatisticsParams();
                    fillStatisticsLabel(getCurrentVideo(), params);
                    StatisticsReporter.reportEvent("评论详情", "退出页面", params
                        .setFrom(getPageName())
                        .setDuration(duration));
                }
            })
            .setFocusable(false)
            .setUseContentView(commentsEnabled);
        bottomPopup.showWithTag("DISCUSS_DETAIL");
    }

    /**
     * Does nothing when there is no current video.
     */
    public void showShareTool(int workId) {
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        String shareUrl;
        // A dedicated share_url wins; otherwise the relative video url is appended to the site
        // base.
        if (!TextUtils.isEmpty(currentVideo.share_url)) {
            shareUrl = currentVideo.share_url;
        } else {
            shareUrl = "http://m.videosite.example" + currentVideo.url;
        }
        String title = currentVideo.title;
        ToolDialogFragment fragment = new ToolDialogFragment();
        fragment.setPageSource("vertical_video_page");
        fragment.setShareInfo(workId, title, title, shareUrl);
        fragment.setStatisticsParams(
            new StatisticsParams().setSocialShareSta(getPageName(), title, shareUrl, null, null,
                "评论详情"));
        fragment.show(getChildFragmentManager(), "tool");
    }

    @Override
    public void onItemShare(final int type, final VideoItemInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IPlatform platform = Zhibo8SocialSDK.getPlatform(activity, type);
        if (platform == null) {
            return;
        }

        // Exceptions thrown while preparing the share end the call with no message to the user.
        try {
            // For platform type 18, sharing stops with a toast when the client is not installed on
            // the device.
            if (platform.getPlatformType() == 18
                && !platform.isInstall(activity)) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return;
            }
            if (info != null && !TextUtils.isEmpty(info.title) && !TextUtils.isEmpty(info.url)) {
                // This edits the caller's info object in place. An empty description gets a
                // default, and a longer one is cut to 200 chars plus "...", so 250 chars become
                // 203.
                if (TextUtils.isEmpty(info.description)) {
                    info.description = "体育资讯";
                } else if (info.description.length() > 200) {
                    info.description = info.description.substring(0, 200) + "...";
                }

                // Stage 1 is reported before sharing starts; stage 2 is reported only from
                // shareByDefault's success callback.
                reportShare(type, 1, info);

                // Type 51 first asks the server whether the mini-program form is allowed before
                // choosing how to share.
                if (type == 51) {
                    // 小程序类型需特殊处理
                    HttpClientProvider.newCallBuilder()
                        .url("http://api.scoreapp.example/application/share/index.php?_url=/info")
                        .param("url", "http://m.videosite.example" + info.url)
                        .enqueue(new GsonCallback<BaseShareBean>() {
                            @Override
                            public void onSuccess(int code, BaseShareBean baseShareBean) throws Exception {
                                // A null response shares nothing, and a status other than 1 shows
                                // the server message instead of sharing.
                                if (baseShareBean == null) {
                                    return;
                                }
                                if (baseShareBean.getStatus() != 1) {
                                    ToastUtils.show(App.getContext(), baseShareBean.getMessage());
                                    return;
                                }
                                ShareMiniProgramBean data = baseShareBean.getData();
                                if (data.getSmallAppShare()) {
                                    shareToMiniProgram(data, type, info);
                                } else {
                                    shareByDefault(type, info);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // When the lookup request fails, it falls back to the plain web
                                // share.
                                shareByDefault(type, info);
                            }
                        });
                } else {
                    shareByDefault(type, info);
                }
            } else {
                // A null info, or a missing title or url, shows a toast and shares nothing.
                ToastUtils.show(App.getContext(), "分享参数为空");
            }
        } catch (Exception e) {
        }
    }

    private void shareByDefault(final int type, final VideoItemInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ShareBuilder()
            .setWebContentWithThumb(info.title, info.description, "http://m.videosite.example" + info.url, info.thumbnail)
            .shareWeb(activity, type, new SimpleShareListener() {
                @Override
                public void onStart(int platformType, ShareObj shareObj) {
                }

                @Override
                public void onSuccess() {
                    // The share count and stage 2 are reported only on success; failure and cancel
                    // report nothing.
                    reportShareCount();
                    reportShare(type, 2, info);
                }

                @Override
                public void onFailure(SocialError error) {
                }

                @Override
                public void onCancel() {
                }
            });
    }

    public static ShortVideoPortraitFragment newInstance(VideoItemInfo info, String from, String label,
                                                         String videoPosition, boolean isNewVideo) {
        ShortVideoPortraitFragment fragment = new ShortVideoPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_video", info);
        bundle.putString("intent_from", from);
        bundle.putString("intent_label", label);
        bundle.putString("intent_video_position", videoPosition);
        bundle.putBoolean("intent_is_new_video", isNewVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVideoTopicClick(String title) {
        VideoItemInfo info = getCurrentVideo();
        if (info != null) {
            StatisticsParams params = new StatisticsParams();
            params.title = title;
            params.url = info.url;
            params.type = info.type;
            StatisticsReporter.reportClickEvent("竖屏视频推荐页", "点击视频话题", params);
        }
    }

    @Override
    @Deprecated
    public void onItemFinished(int pos, VideoItemInfo info) {
        // When swiping is locked, a finished item is handled in place with no label; otherwise
        // only the play is reported.
        if (isSwipeLocked()) {
            handleFinishedItem(pos, info, true, (LabelBean.ListV2Bean) null);
        } else {
            reportVideoPlay(pos, info);
        }
    }

    @Override
    public void onReloadClick() {
        reloadData();
    }

    @Override
    public void onSwipeNext() {
        switchVideo(1);
    }

    /**
     * 进入页面上报
     *
     * @param item
     */
    public void onVideoEnter(VideoItemInfo item) {
        if (item != null) {
            // The enter time is kept for later duration reporting and is updated only for a
            // non-null item.
            enterTime = System.currentTimeMillis();
            StatisticsParams statisticsParams = createStatistics(item);
            // The tab carries fromSource only for new videos and is empty otherwise.
            statisticsParams.setTab(isNewVideo ? fromSource : "");
            statisticsParams.setInlet(fromSource);
            statisticsParams.setFrom(getPageName());
            statisticsParams.setPlayType(DisplayUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.reportEvent("短视频内页", "进入页面", statisticsParams);
        }
    }

    /**
     * A null holder or player is a no-op. Playback is paused before release, and the player size
     * is reset to 0 afterwards.
     */
    public void releaseHolderPlayer(ShortVideoPortraitViewPagerAdapter.ViewHolder holder) {
        if (holder != null) {
            ShortVideoPortraitVideoPlayer player = holder.videoPlayer;
            if (player != null) {
                player.pausePlayback();
                holder.videoPlayer.releasePlayback();
                setPlayerSize(0, holder.videoPlayer);
            }
        }
    }

    private void submitDislike(VideoItemInfo info, int position) {
        // Without an auth cookie, the login dialog opens and nothing is sent.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getApplicationContext(), "竖屏视频推荐页");
            return;
        }
        final DislikeManager.DislikeCallback callback = createDislikeCallback(position);
        String model = info.model;
        final String url = info.url;
        // A dislike still in flight is cancelled and replaced, so only the latest submission's
        // response reaches its callback.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        final Map params = new HashMap<>();
        params.put("black_type", "unlike");
        params.put("content_source", "svideo_portrait_recommend");
        // A model of "live" is sent as "saishi"; any other model, including null, is passed
        // through unchanged.
        params.put("type",
            TextUtils.equals(model, "live") ? "saishi" : model);
        params.put("url", url);
        // The time is in whole seconds, and the same value goes into both the params and the sign;
        // for example, 5,250 ms gives 5.
        long time = System.currentTimeMillis() / 1000L;
        params.put("time", time);
        // 请求签名由原生库根据前缀、链接和时间戳生成
        String sign = Zhibo8Utils.e(App.getContext(),
            AppConstants.SIGN_PREFIX + url, time);
        params.put("sign", sign);

        call = HttpClientProvider.newFormRequest().url("https://guanzhu.scoreapp.example/blacks/save")
            .params(params)
            .enqueue(new StringBodyCallback() {
                @Override
                public void onSuccess(int code, String json) throws Exception {
                    String status = JsonUtils.parseJsonObject(json).getString("status");
                    String msg = JsonUtils.parseJsonObject(json).getString("info");
                    String blacksStatus = JsonUtils.parseJsonObject(json).getString("blacks_status");
                    ToastUtils.show(App.getContext(), msg);
                    if (TextUtils.equals(status, "success")) {
                        // The local value defaults to "disable" when nothing is stored, and the
                        // config is refreshed only when the server value differs from it.
                        String localBlacksStatus = (String) LocalStorageProvider.recordStorage().get("blacks_status",
                            "disable");
                        if (!TextUtils.equals(blacksStatus, localBlacksStatus)) {
                            LocalStorageProvider.recordStorage()
                                .putAndCommit("blacks_status", blacksStatus);
                            ConfigManager.refreshConfig();
                        }
                        // The dislike callback fires only for status "success", but the server's
                        // info message is toasted for every status.
                        callback.onBlacklistSaved();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // Only a NetworkExeption with an HTTP code of 500 or more gets the server-side
                    // message; every other failure shows the generic network toast.
                    if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() >= 500) {
                        ToastUtils.show(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                        return;
                    }
                    ToastUtils.show(App.getContext(), "网络异常！");
                }
            });

    }
}
