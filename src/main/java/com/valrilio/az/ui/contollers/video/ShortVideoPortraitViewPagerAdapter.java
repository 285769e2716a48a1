/*
 * RecyclerView adapter for a vertical pager of short videos, one ShortVideoPortraitVideoPlayer per
 * page. onBindViewHolderHF only wires a page's cover, statistics and listeners; playback starts
 * through playItem. playItem resolves the stream URL, either straight from the item's video_stream
 * or through a StreamOpenTask on a thread pool, and startVideo then builds the player with a new
 * PlaybackCallback. That callback calls back into canPlay, handleCellularTip, updateVoice and
 * startVideo. Static cellular flags shared by every instance, a network receiver and setActive
 * decide when the mobile-data toast shows. init registers the receiver and a volume observer, and
 * release unregisters them.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.ShareNumLoader;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentShareHandler;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYDanmakuVideoPlayer;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPortraitViewPagerAdapter extends HFAdapter implements IDataAdapter<ArrayList<VideoItemInfo>>, VolumeChangeObserver.VolumeChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected VolumeChangeObserver volumeObserver;
    public static boolean cellularWarned = false; // flow play tip toast
    /**
     * Static like the other cellular flags, so a tip shown through any adapter instance counts for
     * all; resetCellularFlags clears this, cellularPrompted and cellularDeferred but leaves
     * cellularWarned set.
     */
    static boolean cellularAllowed = false;
    private static boolean cellularPrompted = false;
    private static boolean cellularDeferred = false; // show the tip once the page is active again
    private static final String ERROR_TIP = "网络情况不好，请稍后再试";
    /**
     * Milliseconds postPauseCheck waits before testing whether the player is still in state 1.
     */
    private static final int DELAY_MS = 3000;
    /**
     * Bound to the thread that builds the adapter; cancelPendingTasks removes everything queued on
     * it, which in this code is only the pause check.
     */
    final Handler handler = new Handler();
    /**
     * Made distinct per instance by hashCode and given to every player this adapter builds in
     * startVideo.
     */
    public final String playTag = ShortVideoPortraitViewPagerAdapter.class.getSimpleName() + hashCode();
    private ArrayList<VideoItemInfo> items = new ArrayList<>();
    protected CachedDataLoader<String, String> stringCache;
    protected CachedDataLoader<ShareNumLoader.ShareNumRequest, String> requestCache;
    /**
     * False while the host page is in the background; canPlay returns it, and handleCellularTip
     * defers the toast while it is false.
     */
    private boolean active = true;
    private int index = 0;
    /**
     * True only when a first load leaves an already empty list with no data; every
     * notifyDataChanged call resets it first.
     */
    private boolean emptyResult;
    /**
     * Keeps the pull guide to one trigger per adapter, on top of the stored setting.
     */
    private boolean guideShown;
    private GuideListener pullGuideListener;
    private boolean newVideoMode;
    private boolean collectionMode;
    private String sourceTag;
    private String pageTag;
    protected float fontScale = 1;
    /**
     * True when offline or on Wi-Fi at init; the receiver compares the new network against this
     * value to detect a move onto cellular, then overwrites it.
     */
    private boolean cellularPlayAllowed;
    protected VideoItemListener itemListener;
    MyNetworkReceiver networkReceiver = new MyNetworkReceiver();
    /**
     * The latest stream lookup; playItem and release cancel it if it has not finished.
     */
    private StreamOpenTask streamTask;
    /**
     * Set in onStreamResolved to the holder that last resolved a stream; voice, auto-scroll,
     * widget refresh and volume changes act only on this holder.
     */
    private ViewHolder currentHolder;
    private final Activity activity;
    private TitleProvider titleProvider;

    /**
     * Host callbacks for page events; each direct call from this adapter checks for a null
     * listener first.
     */
    public interface VideoItemListener {
        void onItemUpdated(VideoItemInfo item);

        void onActiveChanged(boolean active);

        void onReplyDiscuss(int position);

        void onSwipeNext();

        void onItemTextShown(int index, VideoItemInfo item, TextView successTextBox);

        void onItemShare(int index, VideoItemInfo item);

        boolean canScrollToNext();

        void onItemPlay(int index, VideoItemInfo item);

        void onItemAutoScroll(int index, VideoItemInfo item, boolean autoScroll);

        void onReloadClick();

        @Deprecated
        void onItemFinished(int index, VideoItemInfo item);

        void onFollowedUsersClick();

        void onCollectionLoaded(VideoCollectionBean collection);

        void onVideoTopicClick(String text);

    }

    /**
     * Receives the Wi-Fi and connectivity broadcasts registered in registerNetworkReceiver. While
     * connected, a non-Wi-Fi network calls handleCellularTip if the last recorded state allowed
     * play, and a Wi-Fi network clears cellularPrompted so the prompt can return. Broadcasts that
     * arrive while disconnected leave every flag unchanged.
     */
    public class MyNetworkReceiver extends BroadcastReceiver {

        private MyNetworkReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 27533,
                    new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Context appContext = context.getApplicationContext();

            if (NetworkUtils2.isConnected(appContext)) {
                boolean wifiAvailable = NetworkUtils2.isWifi(appContext);
                if (!wifiAvailable && cellularPlayAllowed) {
                    handleCellularTip(context.getApplicationContext());
                }
                cellularPlayAllowed = wifiAvailable;
                if (cellularPlayAllowed) {
                    cellularPrompted = false;
                }
            }
        }
    }

    public boolean isEmptyResult() {
        return emptyResult;
    }

    /**
     * Mutes when the stored voice setting (default on) is off or the observed volume is exactly 0.
     * Without a volume observer the volume reads as -1, so only the setting decides. Examples:
     * setting on with volume 0 gives true; setting on with volume 4 gives false.
     */
    public boolean shouldMute() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27496,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean savedVoice = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_voice", true);
        int volume = volumeObserver != null ? volumeObserver.getCurrentVolume() : -1;
        boolean mute = !savedVoice || volume == 0;
        return mute;
    }

    public boolean isNewVideoMode() {
        return newVideoMode;
    }

    /**
     * Reads the stored danmu setting, true when never saved; loadComments reads the same key
     * directly.
     */
    public boolean isDanmuEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27497,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true);
    }

    /**
     * Changes only the backing list and sends no notify call, so views stay as they were; an index
     * out of range throws from ArrayList.remove.
     */
    public void removeItem(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 27485,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        items.remove(index);
    }

    /**
     * Joins with commas the ids of items still inside the configured hot window: an item counts
     * while ctime plus hot_time exceeds the server time divided by 1000. Example: hot_time 3600
     * and now 10000; ctime 7000 qualifies (10600 > 10000), ctime 6000 does not (9600). Returns ""
     * when no item qualifies.
     */
    public String getHotVideoIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27499, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String hotIds = "";
        long hotTime = ConfigManager.getConfig().s_video.hot_time;
        long nowTime = ConfigManager.getServerTime() / 1000;
        if (items != null && items.size() > 0) {
            for (VideoItemInfo info : items) {
                if (info.ctime + hotTime > nowTime) {
                    // The first match is taken alone so the result has no leading comma.
                    if (TextUtils.isEmpty(hotIds)) {
                        hotIds = info.video_id;
                    } else {
                        hotIds = hotIds + "," + info.video_id;
                    }
                }
            }
        }
        return hotIds;
    }

    /**
     * False when no activities are tracked or the host is finishing; otherwise it returns active.
     * The final true is reached only with a null activity, because instanceof is false for null.
     */
    public boolean canPlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27498,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!ForegroundTracker.getInstance().hasActivities()) {
            return false;
        }
        if (activity instanceof Activity) {
            if (activity.isFinishing()) {
                return false;
            }
            return active;
        }
        return true;
    }

    /**
     * Empty only in new-video mode with no items; in every other mode it returns false whatever
     * the count.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27484,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (newVideoMode && getItemCountHF() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Collection mode comes from the host's type rather than a parameter; init then sets up the
     * caches, network receiver and volume observer that release later takes down.
     */
    public ShortVideoPortraitViewPagerAdapter(final Activity activity, boolean newVideoMode, String sourceTag, String pageTag) {
        this.activity = activity;
        if (activity instanceof ShortVideoCollectionPortraitActivity) {
            collectionMode = true;
        }
        this.newVideoMode = newVideoMode;
        this.sourceTag = sourceTag;
        this.pageTag = pageTag;
        init(activity);
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27470,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null context nothing is set up: the caches and volume observer stay null, which
        // the null checks in shouldMute, putStringCache and release allow for.
        if (context == null) {
            return;
        }
        stringCache = new CachedDataLoader<>();
        requestCache = new CachedDataLoader<>();
        stringCache.setFetcher(new CommentFetcher());
        requestCache.setFetcher(new ShareNumLoader());
        // Falls back to size 18 when none is stored; FontSizeUtils turns the size into the scale.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        fontScale = FontSizeUtils.getFontScale(fontSize);
        cellularPlayAllowed = !NetworkUtils2.isConnected(context) || NetworkUtils2.isWifi(context);
        registerNetworkReceiver(context);

        initVolumeObserver(context);
    }

    /**
     * The adapter itself is the listener, so onVolumeChanged keeps firing until release
     * unregisters the observer.
     */
    private void initVolumeObserver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27473, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        volumeObserver = new VolumeChangeObserver(context);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
    }

    public ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /** Collection mode: the page shows one collection's videos (its host is the collection screen). */
    public boolean isCollectionMode() {
        return collectionMode;
    }

    /** The id of the last video loaded, the paging cursor of the next page; "" when empty. */
    public String getLastId() {
        if (items.isEmpty() || items.get(items.size() - 1) == null || items.get(items.size() - 1).video_id == null) {
            return "";
        }
        return items.get(items.size() - 1).video_id;
    }

    /**
     * Registered on the context given to init, which the constructor passes as the activity, so
     * release can unregister it on the activity.
     */
    private void registerNetworkReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27472,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * On an active page it shows the mobile-data toast, marks the tip as warned, allowed and
     * prompted, clears any deferral and returns true. On an inactive page it only sets
     * cellularDeferred and returns false; checkCellularDialog then shows the tip when
     * setActive(true) arrives.
     */
    boolean handleCellularTip(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27488,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (active) {
            ToastUtils.showToast(App.getContext(), context.getResources().getString(com.valrilio.az.R.string.user_cell_data_play_video_no_wifi_tip));
            cellularDeferred = false;
            cellularWarned = true;
            cellularAllowed = true;
            cellularPrompted = true;
            return true;
        } else {
            cellularDeferred = true;
            return false;
        }
    }

    @Override
    public ArrayList<VideoItemInfo> getData() {
        return items;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27481, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null ? items.size() : 0;
    }

    /**
     * Every page uses the same layout; pageTag is passed on to the share handler each holder
     * creates.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolderHF(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 27475, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_portrait_video, parent, false);
        return new ViewHolder(view, pageTag);
    }

    /**
     * Binds one page without starting playback. It hands the item to the widget controller and
     * resets the like state. It picks the cover, orientation and statistics tags, and installs the
     * player's share, gesture, click, progress and state listeners. Each listener captures this
     * bind's position, item and holder, and each bind of a reused holder sets them again.
     */
    @Override
    public void onBindViewHolderHF(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,
                false, 27476, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // An out-of-range position or a null item returns early and leaves the holder as its
        // previous bind set it.
        if (position >= items.size() || position < 0) {
            return;
        }
        final VideoItemInfo info = items.get(position);
        if (info == null) {
            return;
        }
        boolean isLiveType = info.isLive();
        viewHolder.widgetController.setLive(isLiveType);

        viewHolder.widgetController.setAdapter(this);
        viewHolder.widgetController.bindItem(holder, position, info);
        viewHolder.widgetController.setViewHolder(viewHolder);
        viewHolder.widgetController.setControlsVisible(!ScreenUtils2.isLandscape(getContext()));

        // Released first, then set up again for this item, position and listener.
        if (viewHolder.controlState != null) {
            viewHolder.controlState.release();
            viewHolder.controlState.init(viewHolder.itemView.getContext(), viewHolder.widgetController, info, position, itemListener);
        }
        String coverImg;
        // Live items use cover and others use thumbnail; the same image feeds both the blurred
        // backdrop and the player's cover.
        if (isLiveType) {
            coverImg = info.cover;
        } else {
            coverImg = info.thumbnail;
        }
        // The blurred backdrop shows only for a non-vertical Gaussian item outside new-video mode;
        // the drawable is cleared first so a reused view does not keep the previous image while
        // the blur loads.
        if (!info.isScreenVertical() && info.isGaussian() && !newVideoMode) {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            viewHolder.coverImage.setImageDrawable(null);
            ImageLoader.loadIntoTarget(getContext(), new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect,
                            false, 27502, new Class[]{Drawable.class, Transition.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    viewHolder.coverImage.setImageDrawable(resource);
                }
            }, coverImg, ImageLoader.getBlurSetting(25, 5));
        } else {
            viewHolder.coverImage.setVisibility(View.GONE);
        }
        applyOrientation(viewHolder, info);
        viewHolder.videoPlayer.setNewVideo(newVideoMode);
        viewHolder.videoPlayer.setNewVideoUiEffect(newVideoMode);
        viewHolder.videoPlayer.loadCover(coverImg);
        // The tab tag is the source tag only in new-video mode and empty otherwise; the list index
        // is reported one-based, so position 0 is reported as 1.
        String Scource = newVideoMode ? sourceTag : "";
        viewHolder.videoPlayer.getStatisticsUtil().setTab2(Scource);
        viewHolder.videoPlayer.getStatisticsUtil().setInlet2(sourceTag);
        viewHolder.videoPlayer.getStatisticsUtil().setList2(position + 1);

        // Both statistics callbacks return fresh params built from this item's url and title.
        viewHolder.videoPlayer.setIStatisticsPlayStatues(new IStatisticsPlayStatues() {
            @Override
            public StatisticsParams getStatisticsParams() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27510,
                        new Class[0], StatisticsParams.class);
                if (result.isSupported) {
                    return (StatisticsParams) result.result;
                }
                return buildStatisticsParams(info);
            }

            @Override
            public StatisticsParams getPlayStatisticsParams() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27511,
                        new Class[0], StatisticsParams.class);
                if (result.isSupported) {
                    return (StatisticsParams) result.result;
                }
                return buildStatisticsParams(info);
            }
        });
        viewHolder.videoPlayer.setVideoLayoutParams(info);
        viewHolder.videoPlayer.setOnClickShareListener(new ShortVideoPortraitVideoPlayer.ShareClickListener() {
            @Override
            public void onShare(int type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 27512,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener != null) {
                    itemListener.onItemShare(type, info);
                }
            }
        });
        viewHolder.videoPlayer.setVideoPlayerListener(new ShortVideoPortraitVideoPlayer.PlayerListener() {
            @Override
            public void onDoubleTap(ShortVideoPortraitVideoPlayer player) {
                if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 27513,
                        new Class[]{ShortVideoPortraitVideoPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The refresh is skipped while isAutoPlaying reports true, but the like change is
                // reported either way.
                if (!viewHolder.controlState.isAutoPlaying()) {
                    viewHolder.controlState.refresh();
                }

                viewHolder.controlState.notifyLikeChanged(true);

                if (player != null) {
                    player.getVideoWidgetController().onTimeUpdate();
                }
            }

            @Override
            public void onPlayerChanged(final ShortVideoPortraitVideoPlayer player) {
                if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 27514,
                        new Class[]{ShortVideoPortraitVideoPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards to the deprecated onItemFinished with this bind's position and item.
                if (itemListener != null) {
                    itemListener.onItemFinished(position, info);
                }
            }

            @Override
            public boolean hasNextVideo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27515,
                        new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // With no listener there is never a next video.
                return itemListener != null && itemListener.canScrollToNext();
            }

            @Override
            public void onScreenToggle(boolean isPlaying) {
                if (PatchProxy.proxy(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 27517, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener != null) {
                    itemListener.onActiveChanged(isPlaying);
                }

            }

            @Override
            public void playNextVideo() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27516,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener != null) {
                    itemListener.onSwipeNext();
                }

            }


            @Override
            public void onUserClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27518,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener != null) {
                    itemListener.onFollowedUsersClick();
                }
            }

        });

        if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
            viewHolder.videoPlayer.getStatisticsUtil().bind(activity, info, "竖屏视频推荐页");
        }
        viewHolder.videoPlayer.setOnClickStartIconListener(new BaseGSYVideoPlayer.OnClickStartIconListener() {
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27519,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                    viewHolder.videoPlayer.getStatisticsUtil().reportClickPlay();
                }
            }

            @Override
            public void onPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27520,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                    viewHolder.videoPlayer.getStatisticsUtil().reportClickPause();
                }
            }

        });

        viewHolder.videoPlayer.setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.g.d_2() {
            @Override
            public void a(int progress, int secondProgress, int currentPosition, int duration) {
                if (PatchProxy.proxy(new Object[]{progress, secondProgress, currentPosition, duration},
                        this, changeQuickRedirect, false, 27521, new Class[]{int.class, int.class,
                                int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The svideo_dy_next_pre config decides when handleNextVideo runs: value 2 once
                // progress reaches 60, value 1 once progress / 100000 * duration reaches 5, and
                // any other value never. Example for value 1: progress 2000 and duration 300 give
                // 6, so it runs. Past the threshold it runs again on every progress callback.
                int abTestType = ConfigManager.getConfig().ab_mode.svideo_dy_next_pre;

                if (abTestType == 2) {
                    if (progress >= 60) {
                        handleNextVideo(position, info, viewHolder);
                    }

                } else if (abTestType == 1) {
                    if (progress / 100000f * duration >= 5) {
                        handleNextVideo(position, info, viewHolder);
                    }
                }
                if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                    viewHolder.videoPlayer.getStatisticsUtil().onProgress(currentPosition, duration);
                }
            }

            private void handleNextVideo(int position, VideoItemInfo info, ViewHolder viewHolder) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), info, viewHolder}, this,
                        changeQuickRedirect, false, 27522, new Class[]{int.class, VideoItemInfo.class,
                                ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the first page can trigger the pull guide.
                if (position == 0) {
                    showPullGuide();
                }
                updateNextTitle(info, viewHolder);
            }

            private void updateNextTitle(VideoItemInfo info, ViewHolder viewHolder) {
                if (PatchProxy.proxy(new Object[]{info, viewHolder}, this, changeQuickRedirect, false,
                        27523, new Class[]{VideoItemInfo.class, ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing provider or an empty pending title leaves nextTitle and the counters
                // unchanged.
                if (titleProvider != null) {
                    String pendingTitle = titleProvider.getPendingTitle();
                    if (TextUtils.isEmpty(pendingTitle)) {
                        return;
                    }
                    info.nextTitle = pendingTitle;
                    viewHolder.widgetController.setCounters(pendingTitle, info.video_id);
                }
            }

            private void showPullGuide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27524,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Fires at most once per adapter through guideShown, and never while the stored
                // guide flag is true; this code does not write that flag itself.
                if (pullGuideListener != null && !LocalStorageProvider.settingsStorage().get("guide_pull_video_protrail", false) && !guideShown) {
                    guideShown = true;
                    pullGuideListener.onGuideTriggered();
                }

            }
        });

        viewHolder.videoPlayer.setOnPlayerStateListener(new BaseGSYVideoPlayer.OnPlayerStateListener() {
            @Override
            public void onStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect,
                        false, 27525, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only states 1, 2 and 6 reach the statistics here; any other state is ignored.
                switch (state) {
                    case 1:
                        // preparing
                        if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                            viewHolder.videoPlayer.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARING);
                        }
                        break;
                    case 2:
                        // playing
                        if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                            viewHolder.videoPlayer.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYING);
                        }
                        break;
                    case 6:
                        // playback completed
                        if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                            viewHolder.videoPlayer.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED);
                        }
                        break;
                }
            }

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27526,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                    viewHolder.videoPlayer.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARED);
                }
            }

            @Override
            public void onVideoPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27527,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (viewHolder.videoPlayer.getStatisticsUtil() != null) {
                    viewHolder.videoPlayer.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PAUSED);
                }
            }
        });
    }

    /**
     * Removes every callback and message on the shared handler, which in this code means the
     * pending pause check.
     */
    private void cancelPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27479, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears three of the four flags for every instance; cellularWarned stays true, so
     * PlaybackCallback then shows the tip again only through its cellularAllowed and PlayDialogs
     * branch.
     */
    public static void resetCellularFlags() {
        cellularAllowed = false;
        cellularPrompted = false;
        cellularDeferred = false;
    }

    /**
     * A null item yields empty params, never null.
     */
    private StatisticsParams buildStatisticsParams(VideoItemInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 27501,
                new Class[]{VideoItemInfo.class}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        if (info != null) {
            statisticsParams.setUrl(info.url);
            statisticsParams.setTitle(info.title);
        }
        return statisticsParams;
    }

    /**
     * Compares the player height the item needs at portrait size with the screen height available.
     * A shorter player adjusts the controls for that height; an equal or taller one adjusts the
     * root layout. Both calls pass 0.
     */
    private void applyOrientation(ViewHolder holder, VideoItemInfo item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27477,
                new Class[]{ViewHolder.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int[] playerSize = item.getVideoPortraitSize(activity);
        int playerHeight = playerSize[1];
        int availableHeight = VideoViewHelper.getAvailableHeight(activity);
        if (playerHeight < availableHeight) {
            // 非全屏布局
            holder.videoPlayer.adjustControlsForHeight(0);
        } else {
            holder.videoPlayer.adjustRootLayout(0);
        }
    }

    /**
     * Starts the item at position in holder, in this order: canPlay and item checks, show type,
     * comments and danmaku, controls, cancelling any earlier lookup and pause check, then stream
     * resolution. An item whose video_stream decodes to a non-empty URL is started synchronously
     * on this thread. Otherwise the StreamOpenTask runs on the cached executor and resolves later.
     * playPosition and flag go on to startVideo and its PlaybackCallback, while statIndex only
     * feeds the statistics.
     */
    public void playItem(final ViewHolder holder, int position, final int playPosition, final int statIndex, final TimedFlag flag) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(playPosition),
                new Integer(statIndex), flag}, this, changeQuickRedirect, false, 27480,
                new Class[]{ViewHolder.class, int.class, int.class, int.class, TimedFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!canPlay()) {
            return;
        }
        if (holder == null) {
            return;
        }
        VideoItemInfo item = null;
        // A position past the end is treated like a missing item and returns quietly.
        if (position < items.size()) {
            item = items.get(position);
        }
        if (item == null) {
            return;
        }
        setShowType(item, activity);
        loadComments(holder, item);

        holder.widgetController.setupAutoScrollCheckBox();

        holder.widgetController.showControls();

        // At most one lookup is tracked: an unfinished earlier one is cancelled and the pending
        // pause check cleared before the new task is created.
        if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamTask.cancel(true);
        }
        cancelPendingTasks();

        streamTask = new StreamOpenTask(activity, item, true) {
            @Override
            public void loadStream(ZhiboStream stream) {
                if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 27529,
                        new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                holder.videoPlayer.stopDanmaku();
            }

            @Override
            public void onStreamResolved(ZhiboStream stream) {
                if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 27530,
                        new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (holder.videoPlayer.getStatisticsUtil() != null) {
                    holder.videoPlayer.getStatisticsUtil().setVideoSourceType(statIndex);
                    String playType;
                    if (ScreenUtils2.isLandscape(App.getContext())) {
                        playType = "横屏播放";
                    } else {
                        playType = "竖屏播放";
                    }
                    holder.videoPlayer.getStatisticsUtil().setPlayType2(playType);

                }
                String finalUrl;
                // A null stream skips startVideo but still reports play start, records
                // currentHolder and starts the player logic if canPlay allows.
                if (stream != null) {
                    finalUrl = stream.url;

                    finalUrl = StreamUrlUtils.prepareUrl(finalUrl);
                    startVideo(holder.videoPlayer, finalUrl, playPosition, flag);
                }
                if (holder.videoPlayer.getStatisticsUtil() != null) {
                    holder.videoPlayer.getStatisticsUtil().reportPlayStart();
                }
                // Recorded before the canPlay check, so voice and volume updates follow this page
                // even when playback is held back.
                currentHolder = holder;
                if (!canPlay()) {
                    return;
                }
                holder.videoPlayer.startPlayLogic();

                // Armed after the start; a later playItem or a new pause check replaces it through
                // cancelPendingTasks.
                postPauseCheck(holder.videoPlayer);
            }
        };

        // The item's own stream skips the lookup: thumb_handle equal to "1" marks it vertical,
        // anything else auto. If the decoded URL is empty, the code falls through to the async
        // task.
        if (!TextUtils.isEmpty(item.video_stream)) {
            ZhiboStream stream = new ZhiboStream();
            stream.videoSize = item.video_size;

            stream.screen = (!TextUtils.isEmpty(item.thumb_handle) && item.thumb_handle.equals("1")) ? "vertical" : "auto";
            String url = UrlUtils.decode(item.video_stream);

            if (!TextUtils.isEmpty(url)) {
                stream.url = url;
                // Both hooks are called directly on this thread, so the danmaku stops before the
                // video starts, and the method returns without running the task.
                streamTask.loadStream(stream);
                streamTask.onStreamResolved(stream);
                return;
            }
        }

        streamTask.executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);

    }

    /**
     * Replaces any pending check. After DELAY_MS (3000 ms) it shows ERROR_TIP if the player is
     * still in state 1, the state the state listener reports as preparing.
     */
    private void postPauseCheck(final ShortVideoPortraitVideoPlayer player) {
        if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 27478,
                new Class[]{ShortVideoPortraitVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelPendingTasks();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27528,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    // still preparing after the delay
                    if (player != null && player.getCurrentState() == 1) {
                        ToastUtils.showToast(App.getContext(), ERROR_TIP);
                    }
                }

            }
        }, DELAY_MS);
    }

    /**
     * A first load replaces the list and refreshes everything; a later load appends and announces
     * only the inserted range. A null data adds nothing and sends no insert notice.
     */
    @Override
    public void notifyDataChanged(ArrayList<VideoItemInfo> data, boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isFirst ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 27482, new Class[]{ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyResult = false;
        // The check runs before the clear, so it looks at the old list: a first load with empty
        // data over a non-empty list leaves emptyResult false even though the list ends empty.
        if (isFirst && items.isEmpty() && (data == null || data.isEmpty())) {
            emptyResult = true;
        }
        if (isFirst) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }

        if (isFirst) {
            notifyDataSetChangedHF();
        } else if (data != null) {
            // Example: 10 items before and 5 new give size 15, so the insert starts at 10 with a
            // count of 5.
            notifyItemRangeInsertedHF(items.size() - data.size(), data.size());
        }
    }

    /**
     * Replaces the whole list and refreshes every item; unlike notifyDataChanged it never touches
     * emptyResult.
     */
    public void setItems(List<VideoItemInfo> items1) {
        if (PatchProxy.proxy(new Object[]{items1}, this, changeQuickRedirect, false, 27483, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        items.clear();
        items.addAll(items1);
        notifyDataSetChangedHF();
    }

    /**
     * Builds a new DiscussLoader for the item's comment path, cancelling the holder's previous
     * loader first. Loaded discussions become the player's danmaku list. Danmaku visibility
     * follows the stored danmu setting, which defaults to on. Null holder or item does nothing.
     */
    private void loadComments(ViewHolder holder, VideoItemInfo item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27486,
                new Class[]{ViewHolder.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null || item == null) {
            return;
        }
        String pinglunUrl = null;
        if (!TextUtils.isEmpty(item.pinglun)) {
            // Every hyphen becomes a slash, for example "a-b-c" becomes "a/b/c"; an empty pinglun
            // leaves the path null.
            pinglunUrl = item.pinglun.replaceAll("-", "/");
        }
        if (holder.commentLoader != null) {
            holder.commentLoader.cancelRequests();
            holder.commentLoader = null;
        }
        holder.commentLoader = new DiscussLoader(activity, pinglunUrl, new DiscussLoader.DiscussCallback() {
            @Override
            public void onDiscussLoaded(List<DiscussBean> discusses) {
                if (PatchProxy.proxy(new Object[]{discusses}, this, changeQuickRedirect, false, 27503,
                        new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                BaseGSYDanmakuVideoPlayer player = holder.videoPlayer;
                if (player != null) {
                    player.loadDanmakuList(discusses);
                }
            }
        });
        holder.widgetController.onPageSelected();
        boolean show = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true);
        holder.videoPlayer.initDanmaku(holder.commentLoader, 5);
        holder.videoPlayer.setDanmakuVisible(show, true);
    }

    /**
     * Routes the URL through ProxyCacheManager, then builds the player with touch, rotation,
     * full-screen, cache-with-play and looping options off, tagged with playTag and position. A
     * new PlaybackCallback is created on each call, so its seekDone and pauseDone start false. The
     * flag's pause and seek therefore apply again on every start, retries included.
     */
    void startVideo(final StandardGSYVideoPlayer player, String url, int position, TimedFlag flag) {
        if (PatchProxy.proxy(new Object[]{player, url, new Integer(position), flag}, this,
                changeQuickRedirect, false, 27487, new Class[]{StandardGSYVideoPlayer.class,
                        String.class, int.class, TimedFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        url = ProxyCacheManager.getProxyUrl(url);
        new com.shuyu.gsyvideoplayer.e.a().setIsTouchWiget(false)
                .setIsTouchWigetFull(false).setRotateViewAuto(false).setLockLand(false)
                .setAutoFullWithSize(false).setShowFullAnimation(false).setNeedLockFull(false)
                .setCacheWithPlay(false).setLooping(false).setUrl(url).setVideoTitle(null)
                .setPlayTag(playTag).setPlayPosition(position)
                .setVideoAllCallBack(new PlaybackCallback(this, player, flag, position))
                .build(player);
    }

    public void setItemListener(VideoItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Undoes init: it clears both caches, cancels an unfinished stream task, and unregisters the
     * network receiver and volume observer.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27490, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (stringCache != null) {
            stringCache.clearAll();
        }
        if (requestCache != null) {
            requestCache.clearAll();
        }
        if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamTask.cancel(true);
        }
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once, and only after init has registered it.
        activity.unregisterReceiver(networkReceiver);

        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
    }

    /**
     * Sets GSYVideoType's show type through a static call, not per player: 4 for live items and 0
     * otherwise. A null item or activity changes nothing.
     */
    public void setShowType(VideoItemInfo item, Activity activity) {
        if (PatchProxy.proxy(new Object[]{item, activity}, this, changeQuickRedirect, false, 27500,
                new Class[]{VideoItemInfo.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && activity != null) {
            if (item.isLive()) {
                GSYVideoType.setShowType(4);
            } else {
                GSYVideoType.setShowType(0);
            }
        }
    }

    public void setPullGuideListener(GuideListener listener) {
        this.pullGuideListener = listener;
    }

    public void setTitleProvider(TitleProvider provider) {
        this.titleProvider = provider;
    }

    /**
     * Records whether the page is in front and replays a deferred cellular tip. When active, it
     * also re-syncs voice, auto-scroll and the widget on the current holder.
     */
    public void setActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27474, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.active = active;
        checkCellularDialog(App.getContext());
        if (active) {
            refreshPlayers();
        }
    }

    private void refreshPlayers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27492, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        updateVoice();

        updateAutoScroll();

        refreshVideoWidget();

    }

    /**
     * Acts only on an active page with a deferred tip. It shows the toast if the network is still
     * cellular and any of the three flags is unset. The deferral is cleared either way, so a
     * deferral that finds Wi-Fi is simply dropped.
     */
    private void checkCellularDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27489, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!active) {
            return;
        }
        if (cellularDeferred) {
            boolean cellularActive = NetworkUtils2.isConnected(context) && !NetworkUtils2.isWifi(context);
            if (cellularActive) {
                if (!cellularWarned || !cellularAllowed || !cellularPrompted) {
                    ToastUtils.showToast(App.getContext(), context.getResources().getString(com.valrilio.az.R.string.user_cell_data_play_video_no_wifi_tip));
                    cellularWarned = true;
                    cellularAllowed = true;
                    cellularPrompted = true;
                }
            }
            cellularDeferred = false;
        }
    }

    /**
     * Passes the mute state to the current holder's controller. Only a mute is passed to
     * d_2.l().a; an unmute never reaches that call here.
     */
    public void updateVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27495, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        boolean shouldMute = shouldMute();

        if (getCurrentHolder() != null) {
            getCurrentHolder().widgetController.setLoading(shouldMute);
        }
        if (shouldMute) {
            d_2.l().a(shouldMute);
        }
    }

    public void updateAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27493, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.widgetController.setupAutoScrollCheckBox();
        }

    }

    /**
     * Calls onPageDestroyed on the current holder's widget controller, only when that holder has a
     * comment loader; loadComments gives it one before onStreamResolved records it.
     */
    public void refreshVideoWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27494, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentHolder();
        if (holder != null && holder.commentLoader != null) {
            holder.widgetController.onPageDestroyed();
        }
    }

    /**
     * Writes into the comment-text cache; skipped when init did no setup and the cache is null.
     */
    public void putStringCache(String id, String msg) {
        if (PatchProxy.proxy(new Object[]{id, msg}, this, changeQuickRedirect, false, 27471,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stringCache != null) {
            stringCache.updateCache(id, msg);
        }
    }

    /**
     * Shows the new volume on the current controller. Any volume above 0 stores voice-on, so sound
     * comes back at the next shouldMute after the setting was off. A volume of 0 stores nothing,
     * because shouldMute reads the live volume. Without a current holder nothing happens, not even
     * the save.
     */
    @Override
    public void onVolumeChanged(int volum) {
        if (PatchProxy.proxy(new Object[]{new Integer(volum)}, this, changeQuickRedirect, false, 27491,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getCurrentHolder() != null) {
            ShortVideoControllerProxy controller = getCurrentHolder().widgetController;
            if (controller != null) {
                controller.setProgress(volum);
            }

            if (volum > 0) {
                LocalStorageProvider.settingsStorage()
                        .put("setting_default_short_video_open_voice", true).commit();
            }
        }

    }

    /**
     * Holds one page's views and per-page helpers; commentLoader stays null until loadComments
     * runs for the holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ShortVideoPortraitVideoPlayer videoPlayer;
        View overlayView;
        ShortVideoControllerProxy widgetController;
        DiscussLoader commentLoader;

        ViewGroup containerView;
        View backButton;

        ImageView coverImage;
        EquipmentShareHandler playerState;
        VideoLikeController controlState;
        String pageTagValue;

        public ViewHolder(View itemView, String tag) {
            super(itemView);
            videoPlayer = (ShortVideoPortraitVideoPlayer) itemView.findViewById(R.id.video_player);
            containerView = itemView.findViewById(R.id.layout_container);
            backButton = itemView.findViewById(R.id.ibt_tool_back);
            controlState = new VideoLikeController();
            playerState = new EquipmentShareHandler(tag);
            // Taken from the player found above, so the layout must give video_player as a
            // ShortVideoPortraitVideoPlayer or the cast fails first.
            widgetController = videoPlayer.getVideoWidgetController();
            coverImage = itemView.findViewById(R.id.iv_bg);
        }

    }

    /**
     * Cache callback that writes share text into its view; the placeholder passes null to
     * setShareText.
     */
    public static class ClearableTextCallback extends CachedDataLoader.ViewCallback<String> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView textView;

        public ClearableTextCallback(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        @Override
        public void onResult(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 27534,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            VideoViewHelper.setShareText(textView, text);
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27535,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            VideoViewHelper.setShareText(textView, null);
        }
    }

    /**
     * Same shape as ClearableTextCallback, but writes through setCommentText, with null as the
     * placeholder.
     */
    public static class TextCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView textView;

        public TextCallback(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        @Override
        public void onResult(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 27531,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            VideoViewHelper.setCommentText(textView, text);
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27532,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            VideoViewHelper.setCommentText(textView, null);
        }
    }

    /**
     * Triggered at most once per adapter, from the first page's progress listener.
     */
    public interface GuideListener {

        void onGuideTriggered();

    }

    /**
     * Queried from the progress listener; null or empty means there is no next title yet.
     */
    public interface TitleProvider {
        @Nullable
        String getPendingTitle();
    }
}
