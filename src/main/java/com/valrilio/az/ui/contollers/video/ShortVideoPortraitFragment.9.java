package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.listener.PreloadListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements ShortVideoPortraitViewPagerAdapter.PageEventListener,
        BaseDetailHFAdapter.DiscussActionListener, DetailAdapterProvider, DiscussShareListener,
        DetailTextSource, ShortVideoPortraitMenuDialog.MenuCallback, ShortVideoPortraitViewPagerAdapter.PageLoadListener,
        ShortVideoPortraitViewPagerAdapter.PageStateListener {

    /**
     * Robust redirect holder. Every method below first offers its call through PatchProxy.proxy;
     * when the result reports isSupported, the redirect has run instead and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected RecyclerViewPager1 viewPager;

    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    protected VideoItemInfo currentVideo;

    private DiscussBean pendingDiscuss;
    private boolean isNewVideo;
    protected String fromSource;
    String lastTitle;
    String inletName;

    private String label;
    private long enterTime;

    private ValueAnimator animator;


    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    public DiscussBean discussBean;
    private IDataSource dataSource;
    private AsyncTask<?, ?, ?> asyncTask;
    private MyDiscussDialogFragment discussDialog;
    private String discussId;
    private boolean isFavorDialogShowing;
    private String lastPlayUrl;
    private boolean isDetailPopupShown;
    private boolean commentsEnabled;
    private boolean forbidMenu;
    private boolean stateFlag;

    public String replyContent;

    /**
     * Only logs preload failures; the private constructor means only this class can create
     * instances.
     */
    public static class PreloadFailureLogger implements PreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadFailureLogger() {}

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            // The Object array and the Class array must list the arguments in the same order as
            // the method signature for the redirect to match.
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false, 27361,
                    new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                return;
            }
            LogUtils.log("ShortVideoPro",
                    new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl).append(" message = ").append(message).toString());
        }
    }

    /**
     * Lets the discuss dialog report attach and detach, so the fragment can keep discussShowing in
     * step with the dialog.
     */
    public interface DiscussDialogCallback {
        void onDetached();

        void onAttached();
    }


    private List<String> blockedLabels = new ArrayList<>();
    private int pendingPosition = -1;


    private boolean discussShowing;

    private boolean discussPopupShowing;

    private BottomPopup bottomPopup;

    private BottomPopup discussPopup;

    private ShortVideoDiscussPopupView discussPopup2;

    /**
     * Opens the bottom comment list for the given position and shrinks the current player while
     * the sheet is dragged.
     */
    private void showDiscussPopup(DiscussPositionBean positionBean, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{positionBean, videoItemInfo}, this, changeQuickRedirect,
                false, 27223, new Class[]{DiscussPositionBean.class, VideoItemInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        showDiscussPopup();

        int videoHeight = getCurrentVideoHeight();

        // The holder is captured once, when the sheet opens. The scroll listener keeps resizing
        // this player even if the pager moves on while the sheet is open.
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();

        discussPopup2 = ShortVideoDiscussPopupView.create(this,
                getDiscussLink(), positionBean, videoHeight, isDiscussStepDisabled(), videoItemInfo);
        // The pending reply text is handed to the view before the sheet is shown, so a half-typed
        // reply survives reopening.
        discussPopup2.setInputContent(replyContent);
        (discussPopup = BottomPopup.with(activity)
                .setPopupView(discussPopup2)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Set in onShow and read in onDismiss. It stays 0 if the sheet is dismissed
                    // without ever being shown.
                    private long startTime;

                    @Override
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27307,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        hideGuideViews();
                        discussPopupShowing = true;
                        startTime = System.currentTimeMillis();
                        StatisticsParams params = new StatisticsParams();
                        fillStatisticsLabel(getCurrentVideo(), params);
                        StatisticsReporter.reportPage("评论列表页", "进入页面",
                                params.setType("点击进入").setFrom(getPageName()));
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27308,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        discussPopupShowing = false;
                        long endTime = System.currentTimeMillis();
                        String timeDuration = StatisticsReporter.formatDuration(startTime, endTime);
                        StatisticsParams params = new StatisticsParams();
                        fillStatisticsLabel(getCurrentVideo(), params);
                        StatisticsReporter.reportPage("评论列表页", "退出页面",
                                params.setFrom(getPageName()).setDuration(timeDuration));
                    }
                })
                .setScrollListener(new BottomPopup.ScrollListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onScroll(int offset, float percent) {
                        if (PatchProxy.proxy(new Object[]{offset, percent}, this,
                                changeQuickRedirect, false, 27306, new Class[]{Integer.TYPE,
                                Float.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (holder != null) {
                            // The player height follows the visible part of the sheet. For
                            // example, offset 800 at percent 0.5 gives 400; on a 3x density screen
                            // the 50dp is 150px for new videos, so the size becomes 250. At
                            // percent 0 with isNewVideo set, the value passed is -offsetEx.
                            int offsetEx = isNewVideo ? DisplayUtils2.dpToPx(App.getContext(), 50) : 0;
                            setPlayerSize(((int) (offset * percent)) - offsetEx, holder.videoPlayer);
                        }
                    }
                })
                .setFocusable(false)
                .setUseContentView(commentsEnabled))
                .showWithTag("DISCUSS");
    }

    public void replyAtPosition(String code, DiscussPositionBean positionBean) {
        if (PatchProxy.proxy(new Object[]{code, positionBean}, this, changeQuickRedirect, false,
                27225, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        openReplyAtPosition(code, positionBean);
    }


    /**
     * Opens the reply dialog for a comment. An empty code falls back to the video's own discuss
     * link. showSoft of 1 becomes the "showSoft" argument; the raw int is also handed to
     * setupReplyWithOptions.
     */
    public void showDiscussDialog(String code, DiscussBean discussBean, String replyContent,
                                  int showSoft) {
        if (PatchProxy.proxy(new Object[]{code, discussBean, replyContent, showSoft}, this,
                changeQuickRedirect, false, 27235, new Class[]{String.class, DiscussBean.class,
                        String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // The fields are set before the dialog is built, so the callbacks and later reopenings see
        // this call's target and text.
        discussId = TextUtils.isEmpty(code) ? getDiscussLink() : code;
        this.discussBean = discussBean;
        this.replyContent = replyContent;

        // A fresh dialog replaces the field on every call; this method does not dismiss the
        // previous one.
        discussDialog = new MyDiscussDialogFragment();
        discussDialog.setContentType2("视频");
        discussDialog.setDialogCallback(new DiscussDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDetached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 27310, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussShowing = false;
            }

            @Override
            public void onAttached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 27309, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                hideGuideViews();
                discussShowing = true;
            }
        });
        Bundle args = new Bundle();
        args.putBoolean("showSoft", showSoft == 1);
        discussDialog.setArguments(args);
        discussDialog.setDimEnabled(false);


        String url;
        // Local lookup that shadows the currentVideo field.
        VideoItemInfo currentVideo = getCurrentVideo();

        // Comment images are disabled when there is no current video, as well as when the video
        // disables them.
        discussDialog.setupReplyWithOptions(discussId, discussBean, null,
                blockedLabels, showSoft, currentVideo == null || currentVideo.isDisableCommentImg());

        discussDialog.setPresetText(replyContent);

        String videoSource;
        // With no current video, the statistics fall back to the horizontal label and an empty
        // url.
        if (currentVideo == null) {
            videoSource = "横向视频";
            url = "";
        } else {
            url = currentVideo.url;
            videoSource = currentVideo.isScreenVertical() ? "竖向视频" : "横向视频";
        }
        discussDialog.setStatisticsParams(new StatisticsParams()
                .setDiscussSta(getPageName(), null)
                .setUrl(url)
                .setVideoSource(videoSource));
        discussDialog.setListener(replyDialogListener);
        discussDialog.setPictureParams(timeRangeProvider);

        if (!discussDialog.isAdded()) {
            discussDialog.show(activity.getSupportFragmentManager(), "discuss");
        }

        // Only one CanSpeakTask is kept. An unfinished earlier task is cancelled so that only the
        // newest dialog receives the result.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        asyncTask = new CanSpeakTask(activity, discussDialog)
                .execute(new Void[0]);
    }


    /**
     * Long-press menu. It shows only for the page that is currently visible, only once at a time,
     * and only while the activity is alive.
     */
    private void showMenuDialog(final int position, final VideoItemInfo video, boolean isFavored,
                                LabelBean.ListV2Bean label) {
        // Booleans go into the Object array as Byte 1 or 0, while the Class array declares
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{position, video, new Byte(isFavored ? (byte) 1 : (byte) 0), label},
                this, changeQuickRedirect,
                false, 27244, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE,
                        LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores long presses that resolve to a page other than the current one.
        if (getPositionType(viewPager.getCurrentPosition()) != position) {
            return;
        }
        // Cleared by the dismiss listener below. It stops a second menu from stacking on the
        // first.
        if (isDetailPopupShown) {
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Showing a dialog on a finishing or destroyed activity would fail, so both states are
        // rejected.
        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }
        // Some menu actions are turned off while swiping is locked, while forbidMenu is set, or
        // when the video has disable_black set.
        MenuDialog menu = new MenuDialog(activity, isSwipeLocked() || forbidMenu || video.disable_black, isFavored);
        menu.setVideoInfo(video);
        menu.setLabel3(label);

        lastTitle = video.title;
        // inletName takes the video url, not a name.
        inletName = video.url;

        menu.setMenuListener(new ShortVideoPortraitMenuDialog.MenuActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLikeClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27325, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
                boolean isLiked = false;
                // With no holder or control state, the click is reported with the un-like status.
                // The state is refreshed first so the reported status reflects the state after the
                // click.
                if (holder != null) {
                    if (holder.controlState != null) {
                        holder.controlState.refresh();
                        isLiked = holder.controlState.isAutoPlaying();
                    }
                }
                StatisticsReporter.reportClick(getPageName(), "长按-点赞", createStatistics(video)
                        .setStatus(isLiked ? "点赞" : "取消点赞"));
            }

            @Override
            public void onReportClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27326, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportVideo(video);
                StatisticsReporter.reportClick(getPageName(), "长按-举报", createStatistics(video));
            }

            @Override
            public void onFavClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27324, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                setFavorite(dialog.isFavored());
                StatisticsReporter.reportClick(getPageName(), "长按-收藏", createStatistics(video));
            }

            @Override
            public void onDislikeClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27323, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                dislikeVideo(video, position);
                StatisticsReporter.reportClick(getPageName(), "长按-不感兴趣", createStatistics(video));
            }

            @Override
            public void onBlockClick(LabelBean.ListV2Bean label) {
                if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false,
                        27327, new Class[]{LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null label produces no report.
                if (label == null) {
                    return;
                }
                StatisticsReporter.reportClick(getPageName(), "长按-屏蔽", createStatistics(video));
            }
        });

        menu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect,
                        false, 27328, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reset here, not in the action callbacks, so every way of closing the menu
                // re-enables long press.
                isDetailPopupShown = false;
            }
        });
        menu.setPosition(position);

        menu.setMenuCallback(this);

        menu.show();
        // Set only after show() returns.
        isDetailPopupShown = true;

        hideGuideViews();
    }

    @Override
    public void onItemAutoScroll(int position, VideoItemInfo data, boolean success) {
        if (PatchProxy.proxy(new Object[]{position, data, new Byte(success ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect,
                false, 27245, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportClick(getPageName(), "点赞", createStatistics(data)
                .setStatus(success ? "点赞" : "取消点赞"));
    }

    /**
     * Shares the video to a mini program, using the site link built from video.url as the web
     * fallback content. Only success is reported; start, failure and cancel are ignored.
     */
    private void shareToMiniProgram(ShareMiniProgramBean miniProgram, int channel, VideoItemInfo video) {
        if (PatchProxy.proxy(new Object[]{miniProgram, channel, video}, this, changeQuickRedirect,
                false, 27251, new Class[]{ShareMiniProgramBean.class, Integer.TYPE, VideoItemInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shared once the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(video.title, video.description,
                        "http://m.videosite.example" + video.url, video.thumbnail)
                .shareMiniProgram(activity, channel, miniProgram.getUsername(), miniProgram.getPath(),
                        miniProgram.getShareTicket(), new SimpleShareListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onStart(int shareChannel, ShareObj shareObj) {
                            }

                            @Override
                            public void onSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                        27330, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // On success, the generic share report is sent first and then the
                                // detailed one with status 2, the shared-success action.
                                reportShare();
                                reportShare(channel, 2, video);
                            }

                            @Override
                            public void onFailure(SocialError e) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
    }

    /**
     * Fire-and-forget share report. A status of 1 is sent as the click action, and any other value
     * as success. The usercode defaults to "0" when none is stored.
     */
    private void reportShare(int plat, int status, VideoItemInfo video) {
        if (PatchProxy.proxy(new Object[]{plat, status, video}, this, changeQuickRedirect,
                false, 27254, new Class[]{Integer.TYPE, Integer.TYPE, VideoItemInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("from", getPageName());
        map.put("url", "http://m.videosite.example" + video.url);
        map.put("type", video.type);
        map.put("channel", ShareChannelHelper.getChannelName(plat));
        map.put("content_type", "短视频");
        map.put("title", video.title);
        map.put("usercode",
                LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        map.put("action", status == 1 ? "点击分享" : "分享成功");
        // The request is enqueued, so it runs off the calling thread. Both the response and any
        // IOException are dropped.
        HttpClient.newFormRequest()
                .url("http://api.sharereport.example/application/share/index.php?_url=/report")
                .params(map)
                .enqueue(new okhttp3.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });
    }


    /**
     * 上报页面退出
     */
    public void reportExit(VideoItemInfo videoItem, int position) {
        // Does nothing for a null item. The duration runs from enterTime to now.
        if (PatchProxy.proxy(new Object[]{videoItem, position}, this, changeQuickRedirect,
                false, 27264, new Class[]{VideoItemInfo.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (videoItem != null) {
            long exitTime = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(enterTime, exitTime);
            StatisticsParams outParams = createStatistics(videoItem);
            outParams.setList(String.valueOf(position));
            outParams.setFrom(getPageName()).setDuration(duration);
            // The tab is only filled for new videos; the inlet is always fromSource.
            outParams.setTab(isNewVideo ? fromSource : "");
            outParams.setInlet(fromSource);
            // Play type follows the current screen orientation at exit time, not at entry.
            outParams.setPlayType(DisplayUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.reportPage("短视频内页", "退出页面", outParams);
        }
    }

    /**
     * Sends the exit report for the page being left before entering the new one, so the exit uses
     * the old page's enterTime.
     */
    public void onPageChanged(int lastPosition, int currentPosition) {
        if (PatchProxy.proxy(new Object[]{lastPosition, currentPosition}, this,
                changeQuickRedirect, false, 27265, new Class[]{Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo lastVideo = getVideoItem(lastPosition);
        VideoItemInfo currentVideo = getVideoItem(currentPosition);

        if (lastVideo != null) {
            // Reported positions are 1-based: leaving page 0 reports list "1".
            reportExit(lastVideo, lastPosition + 1);
        }

        if (currentVideo != null) {
            this.currentVideo = currentVideo;
            onVideoEnter(currentVideo);
        } else {
            // Cleared when the new position has no item, so stale video data is not reported as
            // current.
            this.currentVideo = null;
        }
    }

}
