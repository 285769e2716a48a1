/*
 * Drives a vertically paged short-video feed: it starts playback for the page in view and layers
 * bottom popups for a video's comment list and a single comment thread. It also runs a reply
 * dialog with image attachments, a tool sheet for favorite, dislike and report, and sharing that
 * reports to the server. Playback goes from hideControls through a refreshRunnable posted after 10
 * ms into loadAndPlay, which gets a stream (inline or via StreamOpenTask) and hands it to
 * setupPlayer. Reply state (target key, parent and selected comments, text, image paths) lives in
 * fields shared by replyDiscuss, onActivityResult and replyListener, and is saved as a draft after
 * each change. Three static warning flags, shared by all instances, coordinate the cellular-data
 * toast with MyNetworkReceiver, and release must be called once when the page goes away.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.ShareNumLoader;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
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
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements the detail-view, volume and adapter-provider callbacks for one feed page; the
 * fragment's activity, pager and data adapter given to the constructor stay fixed for the
 * instance's life.
 */
public class ShortVideoGuessControllerCallback implements VideoDetailView2, VolumeChangeObserver.VolumeChangeListener, DetailAdapterProvider {
    /**
     * Passed to PatchProxy.proxy at the top of most methods; when the returned result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each popup is shown and dismissed by its own tag, so closing the thread popup leaves the
     * list popup open and the other way round.
     */
    private static final String DISCUSS_DETAIL_TAG = "DISCUSS_DETAIL";
    private static final String DISCUSS_TAG = "DISCUSS";
    /**
     * Static, so shared by every instance in the process, and resetWarningFlags clears all three
     * from the constructor. wifiWarningShown and mobileWarningShown, together with
     * ShortVideoPortraitViewPagerAdapter.cellularWarned, record that the cellular-data toast was
     * shown. pendingWifiCheck marks a toast deferred until setNetworkConnected(true).
     */
    private static boolean wifiWarningShown;
    private static boolean mobileWarningShown;
    private static boolean pendingWifiCheck;
    /**
     * Class name plus this instance's hash code, given to every player built by setupPlayer as its
     * play tag, so controllers alive at the same time give their players different tags.
     */
    public final String playTag = ShortVideoGuessControllerCallback.class.getSimpleName() + hashCode();
    /**
     * Created on the constructing thread's looper, so construction must happen on a thread with
     * one, normally the main thread. In this code it only carries the delayed network check from
     * scheduleNetworkCheck, and clearPendingCallbacks and release empty it entirely.
     */
    Handler handler = new Handler();
    /**
     * Computed once in the constructor and passed to setUseContentView of both popups.
     */
    private boolean popupOffset;
    private FragmentActivity activity;
    /**
     * Shared comment cache keyed by comment key: loadDiscussList reads through it, and
     * sendDiscussCount writes the count label shown after a post into it.
     */
    private CachedDataLoader<String, String> discussClient;
    /**
     * Built with a ShareNumLoader fetcher, but in this code it is only cleared, in release.
     */
    private CachedDataLoader<ShareNumLoader.ShareNumRequest, String> favoriteClient;
    private String fromTag;
    /**
     * The most recent popup of each kind; opening a new one first dismisses the old one by tag and
     * then replaces the field.
     */
    private BottomPopup discussDetailPopup, discussListPopup;
    /**
     * CanSpeakTask of the latest reply dialog; replyDiscuss cancels an unfinished one before
     * starting the next, and release cancels it too.
     */
    private AsyncTask<?, ?, ?> replyTask;
    private MyReplyDiscussDialogFragment replyDialog;
    /**
     * Posted by hideControls. It reads the pager's position when it runs, not when it is posted,
     * and plays that page in its own holder with no TimedFlag.
     */
    private Runnable refreshRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26763, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadAndPlay(getCurrentHolder(), recyclerView.getCurrentPosition(), null);
        }
    };
    private IDataAdapter<ArrayList<VideoItemInfo>> dataAdapter;
    /**
     * At most one stream lookup is kept: loadAndPlay cancels an unfinished task before replacing
     * it, and release cancels the last one.
     */
    private StreamOpenTask videoTask;
    /**
     * Starts true and changes only through setNetworkConnected. isActive needs it for playback to
     * start, and checkWifiWarning needs it to show the toast at once instead of deferring it.
     */
    private boolean networkConnected = true;
    private RecyclerViewPager1 recyclerView;
    private VolumeChangeObserver volumeObserver;
    /**
     * Holder whose stream was resolved last. onStreamResolved sets it even when playback is held
     * back, and onVolumeChanged acts on it rather than on the page in view.
     */
    private ShortVideoGuessViewHolder currentHolder;
    private MyNetworkReceiver networkReceiver;
    private Call pendingRequest;
    private Call blackListCall;
    private boolean seedingVideoEnabled;
    /**
     * Set by onItemActionClick before the reply dialog opens and read by discussComplete to place
     * the new reply. discussCancel clears both, while a successful post clears only
     * selectedDiscuss.
     */
    private DiscussBean parentDiscuss, selectedDiscuss;
    /**
     * Together with replyDiscussBean, these keep the last replyDiscuss arguments so the dialog can
     * reopen in the same state after the image picker returns. replyContent is also updated by
     * saveContent as the user types, and is written into the draft.
     */
    private String replyDiscussKey, replyContent;
    private DiscussBean replyDiscussBean;
    private ShortVideoGuessDiscussDetailPopupView discussDetailView;
    private ShortVideoGuessDiscussPopupView discussListView;
    /**
     * Set by the show and dismiss callbacks of the popups, the tool sheet and the reply dialog.
     * getDetailAdapter reads the two popup flags to pick the adapter a new comment goes into.
     */
    private boolean discussDetailShowing, discussListShowing, toolDialogShown, replyDialogShown;
    private boolean discussDetailReady, discussListReady;
    /**
     * Receives the selectedImagePaths list object itself in the constructor, not a copy.
     */
    private ImagePickerHelper imagePicker;
    /**
     * Images attached to the pending reply. onActivityResult fills it, onDeleteImage removes by
     * index, a successful post clears it, and each change is saved into the draft.
     */
    private List<String> selectedImagePaths = new ArrayList<>();

    /**
     * Relative url and title of the video whose tool sheet was opened last. favoriteVideo builds
     * its request from them, so it acts on that video rather than on the page in view.
     */
    String shareUrl;
    String shareTitle;

    /**
     * Shared by every tool sheet this controller opens; a collect tap switches favorite state from
     * the sheet's current value and then closes the sheet.
     */
    ToolDialogFragment.ToolEventListener toolCallback = new ToolDialogFragment.ToolEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefreshEvent() {
        }

        @Override
        public void onCollectEvent(ToolDialogFragment toolFragment) {
            if (PatchProxy.proxy(new Object[]{toolFragment}, this, changeQuickRedirect, false, 26790, new Class[]{ToolDialogFragment.class}, Void.TYPE).isSupported) {
                return;
            }
            // isFavorited is the state before the tap: true removes the favorite and false adds
            // it.
            favoriteVideo(toolFragment.isFavorited());
            toolFragment.dismiss();
        }
    };

    /**
     * Attached to each reply dialog. It receives the posted result, image add and delete taps, and
     * text saves, and keeps the shared reply fields and the draft in step.
     */
    private ReplyDiscussDialogFragment.DiscussListener replyListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Resolves strings through App.getContext(), which needs no attached fragment or activity.
        private String getString(int resId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 26777, new Class[]{Integer.TYPE}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return App.getContext().getResources().getString(resId);
        }

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26778, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            parentDiscuss = null;
            selectedDiscuss = null;
        }

        @Override
        public void discussComplete(PostDiscussResult result, String content, DiscussBean.ImageObject[] images, String replyId, VideoItemInfo info) {
            if (PatchProxy.proxy(new Object[]{result, content, images, replyId, info}, this, changeQuickRedirect, false, 26779, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null bean means nothing could be built from the result, and then nothing changes:
            // draft, images, counts and selectedDiscuss stay as they were.
            DiscussBean discussBean = PostDiscussResult.getDiscussBean(result, content, images, replyId, info);
            if (discussBean == null) {
                return;
            }
            BaseDetailHFAdapter detailAdapter = ShortVideoGuessControllerCallback.this.getDetailAdapter();
            // An empty replyId means a top-level comment, which goes to the visible adapter. With
            // no popup showing, the adapter is null and only the count below is updated.
            if (TextUtils.isEmpty(replyId)) {
                if (detailAdapter != null) {
                    detailAdapter.addLocalDiscuss(discussBean);
                }
            } else {
                if (parentDiscuss != null) {
                    if (parentDiscuss.children == null) {
                        parentDiscuss.children = new ArrayList<>();
                    }
                    // Replying to a child comment: quote the replied-to comment in the content
                    if (selectedDiscuss != parentDiscuss && !TextUtils.isEmpty(parentDiscuss.getDiscussContent())) {
                        // The format string gets the new content, the parent's uid and username,
                        // and the part of the parent's text before the split marker with image and
                        // video markers removed, so only the parent's own words are quoted.
                        discussBean.setContent(String.format(getString(R.string.user_weibo_url), content, parentDiscuss.m_uid, parentDiscuss.username,
                                parentDiscuss.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "")
                                        .replace(getString(R.string.video_data_type), "")));
                    }
                }
                // A comment with an expandable child list gets the reply at the edge of its shown
                // part. With 5 children and showCountLimit 3, min is 3, so the reply goes to index
                // 3 and the limit rises to 4 to keep it visible. With no children it goes to index
                // 0 and the limit stays.
                if (selectedDiscuss != null && selectedDiscuss.expandableBean != null) {
                    DiscussChildExpandableBean expandableBean = selectedDiscuss.expandableBean;
                    selectedDiscuss.reply_count = selectedDiscuss.reply_count + 1;
                    int min = Math.min(selectedDiscuss.children.size(), expandableBean.showCountLimit);
                    if (!selectedDiscuss.children.isEmpty()) {
                        expandableBean.showCountLimit++;
                    }
                    selectedDiscuss.children.add(min, discussBean);
                    if (detailAdapter != null) {
                        detailAdapter.notifyDataSetChangedHF();
                    }
                } else {
                    // Without an expandable list, the reply is appended only under a non-hot
                    // comment. The thread for replyId is then opened, replacing any thread popup
                    // already shown.
                    if (selectedDiscuss != null && !selectedDiscuss.is_hot) {
                        selectedDiscuss.children.add(discussBean);
                        if (detailAdapter != null) {
                            detailAdapter.notifyDataSetChangedHF();
                        }
                    }
                    openDiscussDetailByKey(replyId);
                }
            }
            // Runs for top-level and nested posts alike. Clearing the text and images and then
            // saving writes an empty draft over the stored one.
            updateDiscussCount();
            selectedDiscuss = null;
            selectedImagePaths.clear();
            replyContent = "";
            saveReplyDraft();
            // The event uses the video the result came with, or the page in view when that is
            // null.
            StatisticsReporter.reportEvent(fromTag, "发送评论", buildStatistics(info == null ? getVideoInfo() : info));
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26782, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The picker result comes back through onActivityResult, which reopens the reply
            // dialog.
            imagePicker.openPicker();
        }

        @Override
        public void onDeleteImage(int index) {
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 26781, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An index past the end is ignored, and the draft is saved either way.
            if (index < selectedImagePaths.size()) {
                selectedImagePaths.remove(index);
            }
            saveReplyDraft();
        }

        @Override
        public void saveContent(String content, List<String> list) {
            if (PatchProxy.proxy(new Object[]{content, list}, this, changeQuickRedirect, false, 26780, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the text is kept; the list argument is not read, because the images live in
            // selectedImagePaths.
            replyContent = content;
        }
    };

    /**
     * fragment must already be attached, because its activity registers the volume observer and
     * the network receiver right away; release unregisters both. The static warning flags are
     * reset before the receiver that updates them is registered.
     */
    public ShortVideoGuessControllerCallback(Fragment fragment, RecyclerViewPager1 recyclerViewPager1, IDataAdapter<ArrayList<VideoItemInfo>> dataAdapter, String fromTag) {
        FragmentActivity activity = fragment.getActivity();
        this.discussClient = new CachedDataLoader<>();
        discussClient.setFetcher(new CommentFetcher());
        this.favoriteClient = new CachedDataLoader<>();
        favoriteClient.setFetcher(new ShareNumLoader());
        volumeObserver = new VolumeChangeObserver(activity);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
        recyclerView = recyclerViewPager1;
        this.fromTag = fromTag;
        this.dataAdapter = dataAdapter;
        this.activity = activity;
        // Holds isLabelBlacked's answer for the "种草视频" label under "s_video"; showToolDialog
        // offers the dislike entry only when it is false.
        this.seedingVideoEnabled = ScreenUtils2.isLabelBlacked("s_video", "种草视频");
        imagePicker = new ImagePickerHelper(fragment, selectedImagePaths, ReplyDiscussDialogFragment.maxImageCount);

        // True when there are no soft keys or the navigation bar is at most 30 dp tall. At density
        // 3, a 48 dp bar is 144 px against a 90 px limit, so the value is false.
        popupOffset = !ScreenUtils2.hasSoftKeys(App.getContext()) || ScreenUtils2.getNavigationBarHeight(App.getContext()) <= ScreenUtils2.dpToPx(App.getContext(), 30);
        resetWarningFlags();
        registerNetworkReceiver(this.activity);
    }

    static boolean isWifiWarningShown() {
        return wifiWarningShown;
    }

    /**
     * A global setting that turns steps off wins. Otherwise the current video's disable_step of
     * "1" turns them off. A missing config or any exception gives false, which leaves steps on.
     */
    private boolean isStepDisabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26723, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            if (!ConfigManager.getConfig().getComment().isStepEnable()) {
                return true;
            }
            VideoItemInfo videoInfo = getVideoInfo();
            return videoInfo != null ? TextUtils.equals(videoInfo.disable_step, "1") : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void dismissDiscussDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (discussDetailPopup != null) {
            discussDetailPopup.dismissByTag(DISCUSS_DETAIL_TAG);
        }
    }

    private void dismissDiscussList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (discussListPopup != null) {
            discussListPopup.dismissByTag(DISCUSS_TAG);
        }
    }

    /**
     * The comment key of the page in view is the video's pinglun field; the result is null when no
     * video is at the current position.
     */
    private String getDiscussKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26722, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            return videoInfo.pinglun;
        }
        return null;
    }

    /**
     * One-based position for statistics: pager position 0 is reported as 1.
     */
    private int getListPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26715, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return recyclerView.getCurrentPosition() + 1;
    }

    /**
     * Returns the current container's explicit height only when it is positive and below the
     * activity's available height; 600 against 1800 returns 600. A negative match-parent height, a
     * height filling the screen or a missing holder gives 0, and resizePlayer reads 0 as a
     * full-height container.
     */
    private int getPopupHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26725, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ShortVideoGuessViewHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            int height = currentHolder.container.getLayoutParams().height;
            if (height > 0 && height < VideoViewHelper.getAvailableHeight(activity)) {
                return height;
            }
        }
        return 0;
    }

    /**
     * Clears the three static flags of this class;
     * ShortVideoPortraitViewPagerAdapter.cellularWarned is left as it is.
     */
    public static void resetWarningFlags() {
        wifiWarningShown = false;
        mobileWarningShown = false;
        pendingWifiCheck = false;
    }

    /**
     * Writes one draft under a single settings key, tagged with the current video's url, so it
     * overwrites a draft saved for any other video. Nothing is written when no video is at the
     * current position.
     */
    private void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        FReplyDraftObject fReplyDraftObject = new FReplyDraftObject();
        fReplyDraftObject.content = this.replyContent;
        fReplyDraftObject.paths = this.selectedImagePaths;
        fReplyDraftObject.id = videoInfo.url;
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", GsonUtils.toJson(fReplyDraftObject));
    }

    private void reportShareSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new ShortVideoPortraitFragment.ShareReportTask().execute(new Void[0]);
    }

    /**
     * Closes any open thread popup, then opens the list popup for the page in view, positioned by
     * a DetailParam built from the video's share url, comment key, title and label. Nothing
     * happens when no video is at the current position.
     */
    private void openDiscussList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            dismissDiscussDetail();
            showDiscussListPopup(new DetailParam(4, videoInfo.share_url, videoInfo.pinglun, videoInfo.title, videoInfo.label).getDiscussPostion(), videoInfo);
        }
    }

    /**
     * Only closes the comment-thread popup; the player is not touched here.
     */
    @Override
    public void resetPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissDiscussDetail();
    }

    /**
     * Removing before posting merges rapid calls: three calls within 10 ms leave one pending
     * refreshRunnable, so the page is loaded once.
     */
    @Override
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeRefreshCallback();
        ViewGroup viewGroup = this.recyclerView;
        if (viewGroup != null) {
            viewGroup.postDelayed(this.refreshRunnable, 10L);
        }
    }

    @Override
    public int getCurrentPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26711, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return volumeObserver.getCurrentVolume();
    }

    /**
     * Item at the pager's current position, or null when the adapter, its data or the position is
     * missing or out of range; most per-video actions in this controller go through it.
     */
    @Override
    public VideoItemInfo getVideoInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26724, new Class[0], VideoItemInfo.class);
        if (proxy.isSupported) {
            return (VideoItemInfo) proxy.result;
        }
        return getVideoAt(recyclerView.getCurrentPosition());
    }

    @Override
    public void closeDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissDiscussList();
    }

    @Override
    public FragmentActivity getActivity() {
        return this.activity;
    }

    /**
     * The thread popup's adapter wins when both flags are set. The result is null when neither
     * popup is showing or its view is gone, and callers then skip the in-place list update.
     */
    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26751, new Class[0], BaseDetailHFAdapter.class);
        if (proxy.isSupported) {
            return (BaseDetailHFAdapter) proxy.result;
        }
        if (discussDetailShowing) {
            ShortVideoGuessDiscussDetailPopupView shortVideoGuessDiscussDetailPopupView = this.discussDetailView;
            if (shortVideoGuessDiscussDetailPopupView != null) {
                return shortVideoGuessDiscussDetailPopupView.getDetailAdapter();
            }
        } else if (discussListShowing) {
            ShortVideoGuessDiscussPopupView shortVideoGuessDiscussPopupView = this.discussListView;
            if (shortVideoGuessDiscussPopupView != null) {
                return shortVideoGuessDiscussPopupView.getDetailAdapter();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 26752, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A camera result carries one photo
        // path, which is compressed first. A gallery result replaces the whole selection.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker marks camera captures with an image_from extra. The photo-path extra is
            // read in both branches but used only by the camera one.
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            if (fromCamera) {
                TaskHelper taskHelper = new TaskHelper<>();
                // Compression runs through TaskHelper. Only after it finishes is the photo added
                // to the gallery index and to the selection, and the dialog reopened in mode 3
                // with the saved key, target and text.
                taskHelper.setTask(new ImageCompressTask(photoPath));
                taskHelper.setCallback(new ImageTaskCallback(getActivity()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(Code code, Exception exc, String str, Void r6) {
                        if (PatchProxy.proxy(new Object[]{code, exc, str, r6}, this, changeQuickRedirect, false, 26776, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exc, str, r6);
                        RatioUtils.refreshGallery(App.getContext(), photoPath);
                        selectedImagePaths.add(photoPath);
                        // After the add, the list holds at least the new photo, so a camera
                        // capture always reopens the dialog.
                        if (selectedImagePaths.size() > 0) {
                            replyDiscuss(replyDiscussKey, replyDiscussBean, replyContent, 3);
                        }
                        saveReplyDraft();
                    }
                });
                taskHelper.execute();
            } else {
                String[] stringArrayExtra = data.getStringArrayExtra("result_StringArray_selected_files");
                // The gallery returns the whole selection, so the old paths are dropped first. A
                // null array leaves the selection empty, and the dialog is then not reopened.
                selectedImagePaths.clear();
                if (stringArrayExtra != null) {
                    selectedImagePaths.addAll(Arrays.asList(stringArrayExtra));
                }
                if (!CollectionUtils.isEmpty(selectedImagePaths)) {
                    replyDiscuss(replyDiscussKey, replyDiscussBean, replyContent, 3);
                }
                saveReplyDraft();
            }
        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_CANCELED) {
            replyDiscuss(this.replyDiscussKey, this.replyDiscussBean, this.replyContent, 3);
        }
    }

    /**
     * Call once when the page goes away: the network receiver registered in the constructor is
     * unregistered here, and Android throws IllegalArgumentException for a receiver that is no
     * longer registered. It also clears both caches and cancels the pending refresh, an unfinished
     * stream task, the reply permission task, the blacklist request and all handler messages.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        favoriteClient.clearAll();
        discussClient.clearAll();
        removeRefreshCallback();
        if (videoTask != null && videoTask.getStatus() != AsyncTask.Status.FINISHED) {
            videoTask.cancel(true);
        }
        volumeObserver.unregister();
        activity.unregisterReceiver(networkReceiver);
        if (blackListCall != null && !blackListCall.isCanceled()) {
            blackListCall.cancel();
            blackListCall = null;
        }
        cancelPendingRequest();
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public BaseGSYVideoPlayer getVideoPlayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26732, new Class[0], BaseGSYVideoPlayer.class);
        if (proxy.isSupported) {
            return (BaseGSYVideoPlayer) proxy.result;
        }
        ShortVideoGuessViewHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            return currentHolder.player;
        }
        return null;
    }

    /**
     * Cancels and forgets the stored call only while it is still live; a call already cancelled
     * stays in the field, and null is ignored.
     */
    private void cancelPendingRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    /**
     * Removes every message and runnable on handler, so an earlier page's network check cannot
     * fire after a new stream starts.
     */
    private void clearPendingCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Playback may start only when some activity is tracked in the foreground, this activity is
     * not finishing and networkConnected is true. getActivity() is a FragmentActivity, so the
     * instanceof test fails only for null, and the answer is then true.
     */
    public boolean isActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26741, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!ForegroundTracker.getInstance().hasActivities()) {
            return false;
        }
        if (getActivity() instanceof Activity) {
            if (getActivity().isFinishing()) {
                return false;
            }
            return this.networkConnected;
        }
        return true;
    }

    /**
     * The current video's url serves as its id; the result is null when no video is in view.
     */
    @Override
    public String getVideoId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26712, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            return videoInfo.url;
        }
        return null;
    }

    /**
     * Called after every successful post. When the item has discussInfo, its all_num goes up and
     * is shown. Otherwise the player's label steps: empty or "评论" becomes "1", "12" becomes "13",
     * and text that does not parse stays unchanged.
     */
    public void updateDiscussCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShortVideoGuessViewHolder currentHolder = getCurrentHolder();
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null && currentHolder != null) {
            Discuss.Info discussInfo = videoInfo.discussInfo;
            if (discussInfo != null) {
                discussInfo.all_num++;
                currentHolder.player.getCommonWidgetController().setBottomContent(String.valueOf(videoInfo.discussInfo.all_num));
            } else {
                String discussAmount = currentHolder.player.getCommonWidgetController().getDiscussAmount();
                if (TextUtils.isEmpty(discussAmount) || TextUtils.equals("评论", discussAmount)) {
                    currentHolder.player.getCommonWidgetController().setBottomContent(String.valueOf(1));
                } else {
                    try {
                        currentHolder.player.getCommonWidgetController().setBottomContent(String.valueOf(Integer.parseInt(discussAmount) + 1));
                    } catch (Exception unused) {
                    }
                }
            }
            // The label now shown is stored in discussClient's cache under the video's comment
            // key; nothing is stored when either value is empty.
            String discussKey = videoInfo.pinglun;
            String discussAmount = currentHolder.player.getCommonWidgetController().getDiscussAmount();
            if (!TextUtils.isEmpty(discussKey) && !TextUtils.isEmpty(discussAmount)) {
                sendDiscussCount(discussKey, discussAmount);
            }
        }
    }

    /**
     * Reports a "播放h265失败" page event with an empty tab, this page's source and a vertical play
     * type; nothing is reported when no video is in view.
     */
    @Override
    public void hideDanmaku() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            StatisticsParams buildStatistics = buildStatistics(videoInfo);
            buildStatistics.setTab("");
            buildStatistics.setFrom(this.fromTag);
            buildStatistics.setPlayType("竖屏播放");
            StatisticsReporter.reportPageEvent("短视频内页", "播放h265失败", buildStatistics);
        }
    }

    /**
     * Shares a web page whose link is the site prefix plus the item's relative url. Success starts
     * ShareReportTask and reports action 2, while cancel and failure are ignored. Nothing happens
     * without an activity.
     */
    private void shareVideo(final int channel, final VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel), videoItemInfo}, this, changeQuickRedirect, false, 26697, new Class[]{Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(videoItemInfo.title, videoItemInfo.description, "http://m.video.example" + videoItemInfo.url, videoItemInfo.thumbnail).shareWeb(activity, channel, new SimpleShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26784, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reportShareSuccess();
                reportShare(channel, 2, videoItemInfo);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(SocialError socialError) {
            }

            @Override
            public void onStart(int i2, ShareObj shareObj) {
            }
        });
    }

    /**
     * The position argument is not used, and the returned callback does nothing; showDislikeDialog
     * still calls it after a successful save.
     */
    private DislikeReasonDialog.DislikeCallback createDislikeCallback(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 26707, new Class[]{Integer.TYPE}, DislikeReasonDialog.DislikeCallback.class);
        if (proxy.isSupported) {
            return (DislikeReasonDialog.DislikeCallback) proxy.result;
        }
        return new DislikeReasonDialog.DislikeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBlacklistSaved() {
            }
        };
    }

    @Override
    public void scrollToPosition(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 26693, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the comment list and then the reply dialog on top of it, with mode as the reply mode.
        // Mode 1 also raises the soft keyboard.
        openDiscussList();
        // Read after openDiscussList, so a list popup created just now supplies its key. When no
        // list was opened, the field holds the last list view created, or null, and a null or
        // empty key makes replyDiscuss fall back to getDiscussKey.
        ShortVideoGuessDiscussPopupView shortVideoGuessDiscussPopupView = discussListView;
        replyDiscuss(shortVideoGuessDiscussPopupView != null ? shortVideoGuessDiscussPopupView.getDiscussKey() : null, null, null, mode);
    }

    /**
     * Holder at the pager's current position, or null while that page is not laid out.
     */
    ShortVideoGuessViewHolder getCurrentHolder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26726, new Class[0], ShortVideoGuessViewHolder.class);
        if (proxy.isSupported) {
            return (ShortVideoGuessViewHolder) proxy.result;
        }
        return getHolderAt(recyclerView.getCurrentPosition());
    }

    /**
     * Only reports a topic-click event with the given title and the current video's url and type;
     * nothing is shown.
     */
    @Override
    public void showDiscussInput(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 26703, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            StatisticsParams statisticsParams = new StatisticsParams();
            statisticsParams.title = title;
            statisticsParams.url = videoInfo.url;
            statisticsParams.type = videoInfo.type;
            StatisticsReporter.reportEvent(fromTag, "点击视频话题", statisticsParams);
        }
    }

    /**
     * Entry point for a share tap on platform channel. A missing title or url shows a toast and sends
     * nothing.
     */
    @Override
    public void onVideoChanged(final int channel, final VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel), videoItemInfo}, this, changeQuickRedirect, false, 26694, new Class[]{Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IPlatform platform = Zhibo8SocialSDK.getPlatform(activity, channel);
        if (platform == null) {
            return;
        }
        try {
            // Platform type 18 needs its client installed; without it a toast appears and no share
            // or report is sent.
            if (platform.getPlatformType() == 18 && !platform.isInstall(activity)) {
                ToastUtils.showToast(App.getContext(), "未安装微信客户端");
                return;
            }
            if (videoItemInfo != null && !TextUtils.isEmpty(videoItemInfo.title) && !TextUtils.isEmpty(videoItemInfo.url)) {
                // Changes the item in place: an empty description becomes "赛事看点", and one longer
                // than 200 characters is cut to its first 200 plus "...", so 250 characters become
                // 203. Later shares of the same item see the changed text.
                if (TextUtils.isEmpty(videoItemInfo.description)) {
                    videoItemInfo.description = "赛事看点";
                } else if (videoItemInfo.description.length() > 200) {
                    videoItemInfo.description = videoItemInfo.description.substring(0, 200) + "...";
                }
                // The click is reported before the share starts, so it counts even if the share
                // later fails.
                reportShare(channel, 1, videoItemInfo);
                if (channel == 51) {
                    // Ask the server whether this share should go out as a mini program
                    HttpClientProvider.newCallBuilder().url("http://api.share.example/application/share/index.php?_url=/info").addParam("url", "http://m.video.example" + videoItemInfo.url).enqueue(new GsonCallback<BaseShareBean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(int statusCode, BaseShareBean baseShareBean) throws Exception {
                            if (PatchProxy.proxy(new Object[]{new Integer(statusCode), baseShareBean}, this, changeQuickRedirect, false, 26758, new Class[]{Integer.TYPE, BaseShareBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null body shares nothing, and a status other than 1 shows the
                            // server's message and shares nothing. Only a request failure falls
                            // back to the plain web share.
                            if (baseShareBean == null) {
                                return;
                            }
                            if (baseShareBean.getStatus() != 1) {
                                ToastUtils.showToast(App.getContext(), baseShareBean.getMessage());
                                return;
                            }
                            ShareMiniProgramBean data = baseShareBean.getData();
                            // The server's flag picks a mini-program share using the returned
                            // username, path and ticket, or else the plain web share.
                            if (data.getSmallAppShare()) {
                                shareMiniProgram(data, channel, videoItemInfo);
                            } else {
                                shareVideo(channel, videoItemInfo);
                            }
                        }

                        @Override
                        public void onFailure(Throwable th) {
                            if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 26759, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            shareVideo(channel, videoItemInfo);
                        }
                    });
                    return;
                }
                shareVideo(channel, videoItemInfo);
            } else {
                ToastUtils.showToast(App.getContext(), "分享参数为空");
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Opens the report screen for the given video; null is ignored.
     */
    private void reportVideo(VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo}, this, changeQuickRedirect, false, 26699, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoItemInfo != null) {
            ReportLauncher.openForDetail(getActivity(), null, videoItemInfo);
        }
    }

    /**
     * Called by the receiver when the connection moves from wifi to another connected network.
     * With networkConnected true, the toast shows at once and all warning flags are set. Otherwise
     * pendingWifiCheck is set so showWifiWarningIfNeeded can show it once
     * setNetworkConnected(true) arrives. Returns whether the toast was shown.
     */
    private boolean checkWifiWarning(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26737, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.networkConnected) {
            ToastUtils.showToast(App.getContext(), context.getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
            pendingWifiCheck = false;
            ShortVideoPortraitViewPagerAdapter.cellularWarned = true;
            wifiWarningShown = true;
            mobileWarningShown = true;
            return true;
        }
        pendingWifiCheck = true;
        return false;
    }

    /**
     * Needs a login cookie; otherwise it opens the account dialog and sends nothing. The request
     * list always holds one entry built from shareUrl and shareTitle, so showToolDialog must have
     * run for this video first. The callback toasts the add or remove outcome.
     */
    private void favoriteVideo(boolean isFavorited) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFavorited ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26708, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(App.getContext(), fromTag);
            return;
        }
        if (!isFavorited) {
            HttpClientProvider.newFormRequest().url("http://follow.site.example/favorites/update").addParam("type", "video").addParam("list", buildFavoriteJson(shareUrl, shareTitle)).sign().enqueue(new ShortVideoPortraitFragment.FavoriteResultCallback("已收藏~", "收藏失败了~"));
        } else {
            HttpClientProvider.newFormRequest().url("http://follow.site.example/favorites/del").addParam("type", "video").addParam("list", buildFavoriteJson(shareUrl, shareTitle)).sign().enqueue(new ShortVideoPortraitFragment.FavoriteResultCallback("已取消收藏~", "取消收藏失败了~"));
        }
    }

    private void showDiscussDetail(String discussKey, DiscussPositionBean discussPositionBean) {
        if (PatchProxy.proxy(new Object[]{discussKey, discussPositionBean}, this, changeQuickRedirect, false, 26743, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussDetailPopup(discussKey, discussPositionBean);
    }

    /**
     * Comment entry from the player. While the video is playing, scrollToPosition(1) opens the
     * list and the reply dialog with the keyboard; otherwise only the list opens. "查看评论" is
     * reported in both cases, and the int argument is not used.
     */
    @Override
    public void playVideo(int i, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), videoItemInfo}, this, changeQuickRedirect, false, 26692, new Class[]{Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ShortVideoGuessViewHolder currentHolder = getCurrentHolder();
        if (currentHolder != null && currentHolder.player.getCommonWidgetController().isPlayingNow()) {
            scrollToPosition(1);
        } else {
            openDiscussList();
        }
        StatisticsReporter.reportEvent(this.fromTag, "查看评论", buildStatistics(videoItemInfo));
    }

    /**
     * Builds params with the tap's source, adds the current video's url, page label and content
     * type, and reports an image-view event under that source.
     */
    @Override
    public void onImageClick(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 26750, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams reportStatistics = new StatisticsParams().setFrom(from);
        reportStatistics(getVideoInfo(), reportStatistics);
        StatisticsReporter.reportEvent(from, "点击查看图片", reportStatistics);
    }

    /**
     * Holder bound by the stream resolved last, which is not always the page in view.
     */
    public ShortVideoGuessViewHolder getBoundHolder() {
        return this.currentHolder;
    }

    /**
     * Same flow as shareVideo, except the platform gets the username, path and share ticket from
     * the server's reply; success likewise starts ShareReportTask and reports action 2.
     */
    private void shareMiniProgram(final ShareMiniProgramBean shareMiniProgramBean, final int channel, final VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{shareMiniProgramBean, new Integer(channel), videoItemInfo}, this, changeQuickRedirect, false, 26695, new Class[]{ShareMiniProgramBean.class, Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(videoItemInfo.title, videoItemInfo.description, "http://m.video.example" + videoItemInfo.url, videoItemInfo.thumbnail).shareMiniProgram(activity, channel, shareMiniProgramBean.getUsername(), shareMiniProgramBean.getPath(), shareMiniProgramBean.getShareTicket(), new SimpleShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26783, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reportShareSuccess();
                reportShare(channel, 2, videoItemInfo);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(SocialError socialError) {
            }

            @Override
            public void onStart(int i2, ShareObj shareObj) {
            }
        });
    }

    /**
     * Mirrors the new volume into the bound player's progress control. Any volume above 0 saves
     * the open-voice setting as true. Going to 0 does not save false, so this method can only turn
     * the setting on.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, 26713, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getBoundHolder() != null) {
            ShortVideoGuessViewHolder boundHolder = getBoundHolder();
            if (boundHolder != null) {
                boundHolder.player.getCommonWidgetController().setProgress(volume);
            }
            if (volume > 0) {
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_voice", true).commit();
            }
        }
    }

    private void reportShare(int channel, int action, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel), new Integer(action), videoItemInfo}, this, changeQuickRedirect, false, 26698, new Class[]{Integer.TYPE, Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fire-and-forget: the response and any failure are ignored. action of 1 marks a share click
        // and any other value a completed share. usercode falls back to "0" when no user code is
        // stored.
        Map params = new HashMap<>();
        params.put("from", this.fromTag);
        params.put("url", "http://m.video.example" + videoItemInfo.url);
        params.put("type", videoItemInfo.type);
        params.put("channel", ShareChannelHelper.getChannelName(channel));
        params.put("content_type", "短视频");
        params.put("title", videoItemInfo.title);
        params.put("usercode", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        params.put("action", action == 1 ? "点击分享" : "分享成功");
        HttpClientProvider.newFormRequest().url("http://api.share.example/application/share/index.php?_url=/report").addParams(params).enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException iOException) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    /**
     * Common event params for a video: title, url, type, label, id, one-based list position and
     * duration. video_id is filled with the stored user code, default "0". A null item gives empty
     * params rather than null, so callers can chain setters.
     */
    private StatisticsParams buildStatistics(VideoItemInfo videoItemInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoItemInfo}, this, changeQuickRedirect, false, 26714, new Class[]{VideoItemInfo.class}, StatisticsParams.class);
        if (proxy.isSupported) {
            return (StatisticsParams) proxy.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        if (videoItemInfo != null) {
            statisticsParams.title = videoItemInfo.title;
            statisticsParams.url = videoItemInfo.url;
            statisticsParams.type = videoItemInfo.type;
            statisticsParams.tag = videoItemInfo.label;
            statisticsParams.cid = videoItemInfo.id;
            statisticsParams.list = String.valueOf(getListPosition());
            statisticsParams.video_id = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
            statisticsParams.setVideoDuration(VideoItemInfo.getDurationSec(videoItemInfo));
        }
        return statisticsParams;
    }

    /**
     * Bounds-checked lookup: a null adapter or data, a negative position, or a position at or past
     * the size gives null. With 10 items, positions 0 to 9 resolve and 10 gives null.
     */
    private VideoItemInfo getVideoAt(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26728, new Class[]{Integer.TYPE}, VideoItemInfo.class);
        if (proxy.isSupported) {
            return (VideoItemInfo) proxy.result;
        }
        IDataAdapter<ArrayList<VideoItemInfo>> iDataAdapter = this.dataAdapter;
        List<VideoItemInfo> data = iDataAdapter != null ? iDataAdapter.getData() : null;
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Only reports a like event, with liked picking the status "点赞" or "取消点赞"; the int argument is
     * not used.
     */
    @Override
    public void playVideoAt(int i, VideoItemInfo videoItemInfo, boolean liked) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), videoItemInfo, new Byte(liked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26701, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportEvent(this.fromTag, "点赞", buildStatistics(videoItemInfo).setStatus(liked ? "点赞" : "取消点赞"));
    }

    /**
     * Replaces any open thread popup with a new one for the given comment key, sized by
     * getPopupHeight and told whether steps are off. Its listener sets discussDetailShowing and
     * reports enter and exit page events, with the time between show and dismiss as the exit
     * duration.
     */
    private void showDiscussDetailPopup(String discussKey, DiscussPositionBean discussPositionBean) {
        if (PatchProxy.proxy(new Object[]{discussKey, discussPositionBean}, this, changeQuickRedirect, false, 26744, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        dismissDiscussDetail();
        this.discussDetailView = ShortVideoGuessDiscussDetailPopupView.newInstance(this, discussKey, discussPositionBean, getPopupHeight(), isStepDisabled(), getVideoInfo());
        BottomPopup bottomPopup = BottomPopup.with(activity).setPopupView(this.discussDetailView).setPopupListener(new BottomPopup.PopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Set in onShow; onDismiss measures the visit from it.
            private long enterTime;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26773, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussDetailShowing = false;
                long currentTimeMillis = System.currentTimeMillis();
                String duration = StatisticsReporter.getDuration(this.enterTime, currentTimeMillis);
                StatisticsParams statisticsParams = new StatisticsParams();
                reportStatistics(getVideoInfo(), statisticsParams);
                StatisticsReporter.reportPageEvent("评论详情", "退出页面", statisticsParams.setFrom(fromTag).setDuration(duration));
            }

            @Override
            public void onShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26772, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussDetailShowing = true;
                discussListShowing = true;
                enterTime = System.currentTimeMillis();
                StatisticsParams statisticsParams = new StatisticsParams();
                reportStatistics(getVideoInfo(), statisticsParams);
                StatisticsReporter.reportPageEvent("评论详情", "进入页面", statisticsParams.setType("点击进入").setFrom(fromTag));
            }
        }).setFocusable(false).setUseContentView(this.popupOffset);
        this.discussDetailPopup = bottomPopup;
        bottomPopup.showWithTag(DISCUSS_DETAIL_TAG);
    }

    /**
     * Loads through the shared discussClient cache, the same one updateDiscussCount writes count
     * labels into.
     */
    @Override
    public void loadDiscussList(String key, CachedDataLoader.ResultCallback<String> resultCallback) {
        if (PatchProxy.proxy(new Object[]{key, resultCallback}, this, changeQuickRedirect, false, 26704, new Class[]{String.class, CachedDataLoader.ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        discussClient.load(key, resultCallback);
    }

    /**
     * Stores the item's url and title for favoriteVideo(), then shows the tool sheet. position is the
     * adapter position that is later passed to the dislike dialog.
     */
    public void showToolDialog(int position, final VideoItemInfo videoItemInfo, boolean favorited, ToolDialogFragment.ShareState shareStateListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), videoItemInfo, new Byte(favorited ? (byte) 1 : (byte) 0), shareStateListener}, this, changeQuickRedirect, false, 26705, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE, ToolDialogFragment.ShareState.class}, Void.TYPE).isSupported) {
            return;
        }
        final int adapterPosition = position;
        String shareLink = "http://m.video.example" + videoItemInfo.url;
        String title = videoItemInfo.title;
        String thumbnail = videoItemInfo.thumbnail;
        shareTitle = title;
        this.shareUrl = videoItemInfo.url;
        FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
        feedBackLinkEntity.link_url = videoItemInfo.url;
        feedBackLinkEntity.title = videoItemInfo.title;
        feedBackLinkEntity.label = videoItemInfo.label;
        ShortVideoPortraitFragment.ToolFragment toolFragment = new ShortVideoPortraitFragment.ToolFragment();
        toolFragment.setListener(new ShortVideoPortraitFragment.DiscussDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDetached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26786, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                toolDialogShown = false;
            }

            @Override
            public void onAttached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26785, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                toolDialogShown = true;
            }
        });
        toolFragment.setVideoInfo(videoItemInfo);
        // The dislike entry is offered only when the constructor's label check returned false and
        // the item does not set disable_black.
        toolFragment.setUninterestEnabled(!this.seedingVideoEnabled && !videoItemInfo.disable_black);
        toolFragment.setFeedbackLink(feedBackLinkEntity);
        toolFragment.setShareInfo(16, thumbnail, title, title, shareLink);
        toolFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(fromTag, title, shareLink, null, null, "种草视频"));
        toolFragment.setToolEventListener(this.toolCallback);
        toolFragment.setFavorited(favorited);
        toolFragment.setShareState(shareStateListener);
        toolFragment.setItemClickListener(new ToolDialogFragment.ToolItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int type) {
                if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 26787, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Item type 17 opens the dislike flow with the stored adapter position, and type
                // 20 opens the report screen; other types are ignored here.
                if (type == 17) {
                    showDislikeDialog(videoItemInfo, adapterPosition);
                } else if (type == 20) {
                    reportVideo(videoItemInfo);
                }
            }
        });
        toolFragment.show(getActivity().getSupportFragmentManager(), "tool");
    }

    /**
     * Reports a like on a comment. A "评论列表页" source adds whether the comment is hot or latest. The
     * comment author's uid goes in the third setDiscussSta argument, whereas onReplyClick puts it
     * in the fourth.
     */
    @Override
    public void onLikeClick(DiscussBean discussBean, String from) {
        if (PatchProxy.proxy(new Object[]{discussBean, from}, this, changeQuickRedirect, false, 26748, new Class[]{DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        StatisticsParams statisticsParams = new StatisticsParams();
        reportStatistics(getVideoInfo(), statisticsParams);
        if (TextUtils.equals("评论列表页", from)) {
            statisticsParams.setType(discussBean.is_hot ? "热门评论" : "最新评论");
        }
        StatisticsReporter.reportEvent(from, "点赞", statisticsParams.setDiscussSta(from, userCode, discussBean.m_uid, null, discussBean.id));
    }

    private void sendDiscussCount(String discussKey, String discussCount) {
        if (PatchProxy.proxy(new Object[]{discussKey, discussCount}, this, changeQuickRedirect, false, 26754, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        discussClient.updateCache(discussKey, discussCount);
    }

    /**
     * Besides storing the flag, this shows any cellular-data toast that checkWifiWarning deferred
     * while the flag was false.
     */
    public void setNetworkConnected(boolean networkConnected) {
        if (PatchProxy.proxy(new Object[]{new Byte(networkConnected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26756, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.networkConnected = networkConnected;
        showWifiWarningIfNeeded(App.getContext());
    }

    private void registerNetworkReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26757, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wifi state and connectivity broadcasts all reach the same receiver, which looks at the
        // resulting connection type itself.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Starts as "on wifi" unless currently on mobile data
        MyNetworkReceiver myNetworkReceiver = new MyNetworkReceiver(!(NetworkUtils2.isNetworkConnected(context) && !NetworkUtils2.isWifiConnected(context)));
        this.networkReceiver = myNetworkReceiver;
        // Registered on the activity, so release unregisters it from that same activity.
        context.registerReceiver(myNetworkReceiver, intentFilter);
    }

    /**
     * Serializes a one-element list holding FavoriteEntity(url, title, "1") as a JSON array, which
     * both favorite requests send as their list parameter.
     */
    private static String buildFavoriteJson(String url, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, title}, null, changeQuickRedirect, true, 26709, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        List favorites = new ArrayList<>();
        favorites.add(new FavoriteEntity(url, title, "1"));
        return new Gson().toJson(favorites);
    }

    /**
     * Needs a login cookie; otherwise it opens the account dialog. No dialog is shown here: it
     * posts an unlike blacklist entry for the video directly, and first cancels any blacklist
     * request still in flight so only the latest one can answer.
     */
    private void showDislikeDialog(VideoItemInfo videoItemInfo, int position) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo, new Integer(position)}, this, changeQuickRedirect, false, 26706, new Class[]{VideoItemInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(App.getContext(), fromTag);
            return;
        }
        final DislikeReasonDialog.DislikeCallback dislikeCallback = createDislikeCallback(position);
        String model = videoItemInfo.model;
        String url = videoItemInfo.url;
        if (blackListCall != null && !blackListCall.isCanceled()) {
            blackListCall.cancel();
            blackListCall = null;
        }
        Map params = new HashMap<>();
        params.put("black_type", "unlike");
        params.put("content_source", "svideo_portrait_recommend");
        // A "live" model is sent as type "saishi"; any other model, null included, is sent
        // unchanged.
        params.put("type", TextUtils.equals(model, "live") ? "saishi" : model);
        params.put("url", url);
        // Seconds since the epoch, computed once so that time and the value handed to the sign
        // call match; 12345678 ms becomes 12345.
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        params.put("time", currentTimeMillis);
        params.put("sign", Zhibo8Utils.e(App.getContext(), AppConstants.SIGN_KEY + url, currentTimeMillis));
        blackListCall = HttpClientProvider.newFormRequest().url("https://follow.api.example/blacks/save").addParams(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String body) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), body}, this, changeQuickRedirect, false, 26788, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The body is parsed once per field, and the info message is toasted whatever the
                // status.
                String status = JsonUtils.parseJsonObject(body).getString("status");
                String info = JsonUtils.parseJsonObject(body).getString("info");
                String blacksStatus = JsonUtils.parseJsonObject(body).getString("blacks_status");
                ToastUtils.showToast(App.getContext(), info);
                // On success, a blacks_status that differs from the stored one (default "disable")
                // is saved and the config refreshed, while an unchanged one skips both. The
                // dislike callback runs in both cases.
                if (TextUtils.equals(status, "success")) {
                    if (!TextUtils.equals(blacksStatus, LocalStorageProvider.recordStorage().get("blacks_status", "disable"))) {
                        LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blacksStatus);
                        ConfigManager.refreshConfig();
                    }
                    dislikeCallback.onBlacklistSaved();
                }
            }

            @Override
            public void onFailure(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 26789, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A NetworkExeption with a code such as 503 gets the server toast; a 404 or any
                // other exception gets the generic network toast.
                if ((th instanceof NetworkExeption) && ((NetworkExeption) th).getHttpCode() >= 500) {
                    ToastUtils.showToast(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                    return;
                }
                ToastUtils.showToast(App.getContext(), "网络异常！");
            }
        });
    }

    /**
     * Replaces any open list popup with one for the current comment key. The holder is captured
     * when the popup opens, so scrolling the sheet resizes that page's player even after the pager
     * moves.
     */
    private void showDiscussListPopup(DiscussPositionBean discussPositionBean, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{discussPositionBean, videoItemInfo}, this, changeQuickRedirect, false, 26719, new Class[]{DiscussPositionBean.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissDiscussList();
        int popupHeight = getPopupHeight();
        final ShortVideoGuessViewHolder popupHolder = getCurrentHolder();
        this.discussListView = ShortVideoGuessDiscussPopupView.create(this, getDiscussKey(), discussPositionBean, popupHeight, isStepDisabled(), videoItemInfo);
        BottomPopup bottomPopup = BottomPopup.with(this.activity).setPopupView(this.discussListView).setPopupListener(new BottomPopup.PopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private long enterTime;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26762, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussListShowing = false;
                long currentTimeMillis = System.currentTimeMillis();
                String duration = StatisticsReporter.getDuration(enterTime, currentTimeMillis);
                StatisticsParams statisticsParams = new StatisticsParams();
                reportStatistics(getVideoInfo(), statisticsParams);
                StatisticsReporter.reportPageEvent("评论列表页", "退出页面", statisticsParams.setFrom(fromTag).setDuration(duration));
            }

            @Override
            public void onShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26761, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussListShowing = true;
                enterTime = System.currentTimeMillis();
                StatisticsParams statisticsParams = new StatisticsParams();
                reportStatistics(getVideoInfo(), statisticsParams);
                StatisticsReporter.reportPageEvent("评论列表页", "进入页面", statisticsParams.setType("点击进入").setFrom(fromTag));
            }
        }).setScrollListener(new BottomPopup.ScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll(int i, float f) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Float(f)}, this, changeQuickRedirect, false, 26760, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (popupHolder != null) {
                    // The offset is the product of the two scroll values; 800 and 0.5 move the
                    // player by 400.
                    resizePlayer((int) (i * f), popupHolder.player);
                }
            }
        }).setFocusable(false).setUseContentView(this.popupOffset);
        this.discussListPopup = bottomPopup;
        bottomPopup.showWithTag(DISCUSS_TAG);
    }

    /**
     * Only the portrait guess player reacts. With a limited container height, the layout is
     * adjusted for the offset. With a full-height container, the offset applies only when the
     * raise_portrait_video_view config flag is set; otherwise nothing moves.
     */
    private void resizePlayer(int offsetY, BaseGSYVideoPlayer baseGSYVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{new Integer(offsetY), baseGSYVideoPlayer}, this, changeQuickRedirect, false, 26720, new Class[]{Integer.TYPE, BaseGSYVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseGSYVideoPlayer instanceof ShortVideoGuessPortraitVideoPlayer) {
            if (getPopupHeight() > 0) {
                ((ShortVideoGuessPortraitVideoPlayer) baseGSYVideoPlayer).adjustLayoutForY(offsetY);
            } else if (ConfigManager.getConfig().s_video.raise_portrait_video_view) {
                ((ShortVideoGuessPortraitVideoPlayer) baseGSYVideoPlayer).setContainerOffset(offsetY);
            }
        }
    }

    /**
     * Fills in the url, a page label derived from that url, and the short-video content type; when
     * either argument is null the params stay unchanged.
     */
    @Override
    public void reportStatistics(VideoItemInfo videoItemInfo, StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo, statisticsParams}, this, changeQuickRedirect, false, 26721, new Class[]{VideoItemInfo.class, StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoItemInfo != null && statisticsParams != null) {
            statisticsParams.label = EntityFieldResolver.getPageType(statisticsParams.url = videoItemInfo.url);
            statisticsParams.content_type = "短视频";
        }
    }

    /**
     * Only laid-out pages have a view, so a page off screen or not yet bound gives null. So do a
     * negative position, a missing layout manager or a holder of another type. Exceptions from the
     * lookup are printed and also give null.
     */
    ShortVideoGuessViewHolder getHolderAt(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26727, new Class[]{Integer.TYPE}, ShortVideoGuessViewHolder.class);
        if (proxy.isSupported) {
            return (ShortVideoGuessViewHolder) proxy.result;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && position >= 0) {
            try {
                View findViewByPosition = layoutManager.findViewByPosition(position);
                if (findViewByPosition != null && this.recyclerView.getChildViewHolder(findViewByPosition) instanceof ShortVideoGuessViewHolder) {
                    return (ShortVideoGuessViewHolder) this.recyclerView.getChildViewHolder(findViewByPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void showDiscussPosition(String discussKey, DiscussPositionBean discussPositionBean) {
        if (PatchProxy.proxy(new Object[]{discussKey, discussPositionBean}, this, changeQuickRedirect, false, 26731, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussDetail(discussKey, discussPositionBean);
    }

    /**
     * Drops a refreshRunnable posted by hideControls that has not run yet; hideControls calls it
     * before reposting, and release calls it too.
     */
    public void removeRefreshCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup viewGroup = this.recyclerView;
        if (viewGroup != null) {
            viewGroup.removeCallbacks(this.refreshRunnable);
        }
    }

    /**
     * Resolves a stream for the item at position and starts it in the given holder. It returns early when the
     * activity is finishing, the holder is null or position is past the end of the data.
     */
    private void loadAndPlay(final ShortVideoGuessViewHolder shortVideoGuessViewHolder, final int position, final TimedFlag timedFlag) {
        if (PatchProxy.proxy(new Object[]{shortVideoGuessViewHolder, new Integer(position), timedFlag}, this, changeQuickRedirect, false, 26735, new Class[]{ShortVideoGuessViewHolder.class, Integer.TYPE, TimedFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (shortVideoGuessViewHolder == null) {
            return;
        }
        VideoItemInfo videoItemInfo = position < dataAdapter.getData().size() ? dataAdapter.getData().get(position) : null;
        if (videoItemInfo == null) {
            return;
        }
        // Only one lookup is kept: an unfinished earlier one is cancelled, and the previous page's
        // pending network check is dropped.
        if (videoTask != null && videoTask.getStatus() != AsyncTask.Status.FINISHED) {
            videoTask.cancel(true);
        }
        clearPendingCallbacks();
        videoTask = new StreamOpenTask(getActivity(), videoItemInfo, true) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Builds the player only for a non-null stream, but still records the holder and, when
            // isActive, starts playback and the 3-second check. currentHolder is set before the
            // isActive test, so volume changes follow this page even while playback is held back.
            @Override
            public void onStreamResolved(ZhiboStream zhiboStream) {
                if (PatchProxy.proxy(new Object[]{zhiboStream}, this, changeQuickRedirect, false, 26764, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (shortVideoGuessViewHolder.player.getStatisticsUtil() != null) {
                    String playType = ScreenUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放";
                    shortVideoGuessViewHolder.player.getStatisticsUtil().setPlayType2(playType);
                }
                if (zhiboStream != null) {
                    ShortVideoGuessControllerCallback.this.setupPlayer(shortVideoGuessViewHolder.player, StreamUrlUtils.resolve(zhiboStream.url), position, timedFlag);
                }
                if (shortVideoGuessViewHolder.player.getStatisticsUtil() != null) {
                    shortVideoGuessViewHolder.player.getStatisticsUtil().reportPlayStart();
                }
                ShortVideoGuessControllerCallback.this.currentHolder = shortVideoGuessViewHolder;
                if (!ShortVideoGuessControllerCallback.this.isActive()) {
                    return;
                }
                shortVideoGuessViewHolder.player.startPlayLogic();
                ShortVideoGuessControllerCallback.this.scheduleNetworkCheck(shortVideoGuessViewHolder.player);
            }

            @Override
            public void loadStream(ZhiboStream zhiboStream) {
            }
        };
        // A stream address in the item itself is played directly without a request
        if (!TextUtils.isEmpty(videoItemInfo.video_stream)) {
            ZhiboStream zhiboStream = new ZhiboStream();
            zhiboStream.videoSize = videoItemInfo.video_size;
            // A thumb_handle of "1" marks a vertical screen; anything else, empty included, gives
            // "auto".
            zhiboStream.screen = (!TextUtils.isEmpty(videoItemInfo.thumb_handle) && videoItemInfo.thumb_handle.equals("1")) ? "vertical" : "auto";
            // A stream field that decodes to empty falls through to the network lookup. The inline
            // path calls loadStream and onStreamResolved directly on this thread and returns, so
            // comment_up is never bound to the icon cache on that path.
            if (!TextUtils.isEmpty(zhiboStream.url = UrlUtils.decode(videoItemInfo.video_stream))) {
                videoTask.loadStream(zhiboStream);
                videoTask.onStreamResolved(zhiboStream);
                return;
            }
        }
        // Only on this path is comment_up handed to SupportOpposeIconCache, and it is taken from
        // the page in view rather than from the item at position.
        videoTask.executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);
        VideoItemInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            SupportOpposeIconCache.getInstance().bindComment(App.getContext(), videoInfo.comment_up);
        }
    }

    /**
     * Configures the player for the feed: touch gestures, auto-rotation, full-screen animation,
     * looping and cache-with-play are off. The url goes through ProxyCacheManager.getProxyUrl,
     * playTag and position identify the item to the player library, and GuessPlaybackCallback gets
     * this controller, the player, the timed flag and the position.
     */
    void setupPlayer(StandardGSYVideoPlayer standardGSYVideoPlayer, String url, int position, TimedFlag timedFlag) {
        if (PatchProxy.proxy(new Object[]{standardGSYVideoPlayer, url, new Integer(position), timedFlag}, this, changeQuickRedirect, false, 26736, new Class[]{StandardGSYVideoPlayer.class, String.class, Integer.TYPE, TimedFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setIsTouchWigetFull(false).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(false).setShowFullAnimation(false).setNeedLockFull(false).setCacheWithPlay(false).setLooping(false).setUrl(ProxyCacheManager.getProxyUrl(url)).setVideoTitle(null).setPlayTag(this.playTag).setPlayPosition(position)
                .setVideoAllCallBack(new GuessPlaybackCallback(this, standardGSYVideoPlayer, timedFlag, position)).build(standardGSYVideoPlayer);
    }

    /**
     * Acts only while a check is pending and networkConnected is true. On mobile data the toast
     * shows unless all three warned flags are already set, and then all are set. On wifi or
     * offline nothing shows. pendingWifiCheck is cleared either way, so a deferred warning is
     * tried only once.
     */
    void showWifiWarningIfNeeded(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26738, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.networkConnected && pendingWifiCheck) {
            boolean onMobileData = NetworkUtils2.isNetworkConnected(context) && !NetworkUtils2.isWifiConnected(context);
            if (onMobileData && (!ShortVideoPortraitViewPagerAdapter.cellularWarned || !wifiWarningShown || !mobileWarningShown)) {
                ToastUtils.showToast(App.getContext(), context.getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
                ShortVideoPortraitViewPagerAdapter.cellularWarned = true;
                wifiWarningShown = true;
                mobileWarningShown = true;
            }
            pendingWifiCheck = false;
        }
    }

    /**
     * Replaces any earlier check with one that runs after 3000 ms and shows a poor-network toast
     * if the activity is alive and the player has not left state 1.
     */
    private void scheduleNetworkCheck(final ShortVideoGuessPortraitVideoPlayer shortVideoGuessPortraitVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{shortVideoGuessPortraitVideoPlayer}, this, changeQuickRedirect, false, 26740, new Class[]{ShortVideoGuessPortraitVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        clearPendingCallbacks();
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26771, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!activity.isFinishing()) {
                    GSYVideoView videoView = shortVideoGuessPortraitVideoPlayer;
                    // Still preparing after the delay
                    if (videoView != null && videoView.getCurrentState() == 1) {
                        ToastUtils.showToast(App.getContext(), "网络情况不好，请稍后再试");
                    }
                }
            }
        }, 3000L);
    }

    private void openDiscussDetailByKey(String discussKey) {
        if (PatchProxy.proxy(new Object[]{discussKey}, this, changeQuickRedirect, false, 26742, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussDetail(discussKey, null);
    }

    /**
     * Creates a new reply dialog on every call. An empty key falls back to the current video's
     * comment key. The key, target comment and text are kept in fields so onActivityResult can
     * reopen the dialog with them after image picking.
     */
    @Override
    public void replyDiscuss(String key, DiscussBean discussBean, String content, int mode) {
        if (PatchProxy.proxy(new Object[]{key, discussBean, content, new Integer(mode)}, this, changeQuickRedirect, false, 26745, new Class[]{String.class, DiscussBean.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String discussKey = this.replyDiscussKey = TextUtils.isEmpty(key) ? getDiscussKey() : key;
        this.replyDiscussBean = discussBean;
        this.replyContent = content;
        this.replyDialog = new MyReplyDiscussDialogFragment();
        this.replyDialog.setContentType2("视频");
        this.replyDialog.setCallback(new ReplyVisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReplyDismissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26775, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                replyDialogShown = false;
            }

            @Override
            public void onReplyShown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26774, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                replyDialogShown = true;
            }
        });
        Bundle bundle = new Bundle();
        // Only mode 1 asks for the soft keyboard; mode 3 is the one used when returning from the
        // picker.
        bundle.putBoolean("showSoft", mode == 1);
        this.replyDialog.setArguments(bundle);
        this.replyDialog.setDimEnabled(false);
        VideoItemInfo videoInfo = getVideoInfo();
        // Image attachments are turned off when no video is in view or the video disables comment
        // images; the dialog gets selectedImagePaths itself.
        this.replyDialog.setupReplyWithOptions(discussKey, discussBean, null, this.selectedImagePaths, mode, videoInfo == null || videoInfo.isDisableCommentImg());
        this.replyDialog.setPresetText(content);
        this.replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta(this.fromTag, null).setUrl(videoInfo != null ? videoInfo.url : "")
                .setVideoSource(videoInfo != null && videoInfo.isScreenVertical() ? "竖向视频" : "横向视频"));
        this.replyDialog.setListener(this.replyListener);
        if (!this.replyDialog.isAdded()) {
            this.replyDialog.show(this.activity.getSupportFragmentManager(), "discuss");
        }
        // An unfinished CanSpeakTask for an earlier dialog is cancelled, so only the newest
        // dialog's task runs.
        AsyncTask<?, ?, ?> asyncTask = this.replyTask;
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.replyTask.cancel(true);
        }
        this.replyTask = new CanSpeakTask(getActivity(), this.replyDialog).execute(new Void[0]);
    }

    /**
     * discussBean becomes parentDiscuss and originBean becomes selectedDiscuss, which
     * discussComplete uses to place the reply. The dialog opens in mode 1, targeting parentDiscuss
     * under the list popup's key.
     */
    @Override
    public void onItemActionClick(BaseDetailHFAdapter baseDetailHFAdapter, DiscussBean discussBean, DiscussBean originBean, String str) {
        if (PatchProxy.proxy(new Object[]{baseDetailHFAdapter, discussBean, originBean, str}, this, changeQuickRedirect, false, 26746, new Class[]{BaseDetailHFAdapter.class, DiscussBean.class, DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.parentDiscuss = discussBean;
        this.selectedDiscuss = originBean;
        ShortVideoGuessDiscussPopupView shortVideoGuessDiscussPopupView = discussListView;
        replyDiscuss(shortVideoGuessDiscussPopupView != null ? shortVideoGuessDiscussPopupView.getDiscussKey() : null, this.parentDiscuss, null, 1);
    }

    /**
     * Opens the tapped comment's thread, keyed by its id, with no scroll position.
     */
    @Override
    public void onItemClick(BaseDetailHFAdapter baseDetailHFAdapter, DiscussBean discussBean, DiscussBean discussBean2) {
        if (PatchProxy.proxy(new Object[]{baseDetailHFAdapter, discussBean, discussBean2}, this, changeQuickRedirect, false, 26747, new Class[]{BaseDetailHFAdapter.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        openDiscussDetailByKey(discussBean.id);
    }

    /**
     * Reports a "点踩" event on the comment. The comment author's uid goes in the fourth
     * setDiscussSta argument, and a "评论列表页" source adds hot or latest as in onLikeClick.
     */
    @Override
    public void onReplyClick(DiscussBean discussBean, String from) {
        if (PatchProxy.proxy(new Object[]{discussBean, from}, this, changeQuickRedirect, false, 26749, new Class[]{DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        StatisticsParams statisticsParams = new StatisticsParams();
        reportStatistics(getVideoInfo(), statisticsParams);
        if (TextUtils.equals("评论列表页", from)) {
            statisticsParams.setType(discussBean.is_hot ? "热门评论" : "最新评论");
        }
        StatisticsReporter.reportEvent(from, "点踩", statisticsParams.setDiscussSta(from, userCode, null, discussBean.m_uid, discussBean.id));
    }

    /**
     * The following view callbacks are empty on this page, and isPlaying always answers false.
     */
    @Override
    public void playVideo(VideoItemInfo videoItemInfo) {
    }

    @Override
    public void setDiscussVisible(boolean visible) {
    }

    @Override
    public void prepareVideoPlay() {
    }

    @Override
    public void refreshVideoItem(int i, VideoItemInfo videoItemInfo) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * wifiConnected remembers whether the last connected state seen was wifi. Only a change from
     * wifi to another connected network calls checkWifiWarning. Broadcasts while offline change
     * nothing. Reaching wifi clears mobileWarningShown so showWifiWarningIfNeeded can warn again
     * after the next switch.
     */
    public class MyNetworkReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean wifiConnected;

        public MyNetworkReceiver(boolean wifiConnected) {
            this.wifiConnected = wifiConnected;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 26791, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            if (NetworkUtils2.isNetworkConnected(applicationContext)) {
                boolean isWifi = NetworkUtils2.isWifiConnected(applicationContext);
                if (!isWifi && this.wifiConnected) {
                    checkWifiWarning(context.getApplicationContext());
                }
                this.wifiConnected = isWifi;
                if (isWifi) {
                    ShortVideoGuessControllerCallback.mobileWarningShown = false;
                }
            }
        }
    }

    /**
     * Reply dialog that uses a landscape layout in landscape and a fixed default height. After the
     * superclass runs, it reports attach and detach to its listener, which the controller uses to
     * track replyDialogShown; with no listener set nothing is reported.
     */
    public static class MyReplyDiscussDialogFragment extends ReplyDiscussDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ReplyVisibilityListener callback;

        @Override
        public int getLayoutId() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26794, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return ScreenUtils2.isLandscape(App.getContext()) ? R.layout.dialog_video_publish_discuss : super.getLayoutId();
        }

        @Override
        public int getFixedHeight() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26795, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return getDefaultHeight();
        }

        public void setCallback(ReplyVisibilityListener replyVisibilityListener) {
            this.callback = replyVisibilityListener;
        }

        @Override
        public void onAttach(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 26793, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAttach(activity);
            ReplyVisibilityListener replyVisibilityListener = this.callback;
            if (replyVisibilityListener != null) {
                replyVisibilityListener.onReplyShown();
            }
        }

        @Override
        public void onDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26792, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onDetach();
            ReplyVisibilityListener replyVisibilityListener = this.callback;
            if (replyVisibilityListener != null) {
                replyVisibilityListener.onReplyDismissed();
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26796, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onResume();
        }
    }

    /**
     * Attach and detach notifications from MyReplyDiscussDialogFragment.
     */
    public interface ReplyVisibilityListener {
        void onReplyDismissed();

        void onReplyShown();
    }

    @Override
    public String getSourcePage() {
        return fromTag;
    }

    /** A long press opens the tool sheet for that video. */
    @Override
    public void onLongPressed(int position, VideoItemInfo videoItemInfo) {
        if (videoItemInfo != null) {
            showToolDialog(position, videoItemInfo, false, null);
        }
    }

    /** Fullscreen here is the landscape page. */
    @Override
    public boolean isFullscreen() {
        return activity != null && activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Leaves fullscreen by asking onRotateClick for portrait orientation.
     */
    @Override
    public void exitFullscreen() {
        onRotateClick(true);
    }

    /**
     * true requests portrait and false landscape; without an activity the request is ignored.
     */
    @Override
    public void onRotateClick(boolean isPortrait) {
        if (activity != null) {
            activity.setRequestedOrientation(isPortrait ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
