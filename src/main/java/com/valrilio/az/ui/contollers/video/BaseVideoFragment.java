/*
 * Plays videos inline in a scrolling list, moving one shared player view into whichever row is
 * clicked. Subclasses supply the list, adapter, layout manager and full-screen host, and this
 * class wires them to a ShortVideoControllerV2 and a BDCloudVideoView. A click runs onItemClick,
 * then playItem, which saves the previous video's time, rebuilds the player and attaches it to the
 * row, then loadStream, whose StreamLoadTask resolves a ZhiboStream that onStreamLoaded plays.
 * Controller listeners, a scroll listener and the lifecycle callbacks move the player between the
 * row, the full-screen host and a detached state, and pause, stop or reset it. The state they
 * share is videoInfo, playingPosition, containerView and the player views; sharing goes through
 * shareToPlatform, which reports a click and a success event.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.adapters.BaseVideoAdapter;
import com.valrilio.az.ui.contollers.common.KeyDownListener;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FullScreenUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Subclasses provide the list widgets and the full-screen host through the abstract methods;
 * onCreateViewLazy calls each factory once and caches the result. The fragment registers itself as
 * the adapter's click and bind listener, as the volume listener, as a key handler and, after
 * rebuildController, as the controller's statistics source.
 */
public abstract class BaseVideoFragment extends LazyFragment implements VolumeChangeObserver.VolumeChangeListener, BaseVideoAdapter.OnItemClickListener, BaseVideoAdapter.OnItemBoundListener, KeyDownListener, IStatisticsPlayStatues {
   /**
    * Every PatchProxy.proxy guard in this class checks this redirect; when it reports a call as
    * supported, the guarded method returns at once, returning the redirect's result where the
    * method has a return value.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   //keys
   public static final int REQUEST_CODE = 987;
   public static final String SEAMLESS_PLAY_KEY = "seamless_play";
   /**
    * Holds a data position, not a layout position: the scroll, start and configuration handlers
    * add adapter.getHeadSize() before comparing it with visible layout positions. It stays -1
    * until playItem first runs.
    */
   public int playingPosition = -1;//当前播放视频的posititon
   /**
    * Only chooses the orientation label ("重力" or "其它") that onConfigurationChanged passes to
    * enterFullScreen or exitFullScreen.
    */
   public boolean gravityEnabled = false;//重力感应是否可重力旋屏

   // variables
   public VolumeChangeObserver volumeObserver;
   /**
    * Set true in onFragmentStartLazy and false in onFragmentStopLazy; the connectivity receiver
    * restarts playback only while it is true.
    */
   public boolean isFront = true;
   /**
    * Re-found inside playerContainer by rebuildController; when that lookup returns null, playItem
    * stops before setting any data.
    */
   public ShortVideoControllerV2 controller;
   /**
    * Created in initPlayerView and created again by rebuildController(false); each time,
    * videoViewContainer is cleared before the new view is added.
    */
   public BDCloudVideoView videoView;
   public LinearLayoutManager layoutManager;
   /**
    * The inflated player layout that moves between a list row's fl_video slot, the full-screen
    * host and a detached state; removeFromParent detaches it by clearing its current parent.
    */
   public View playerContainer;
   /**
    * Root view of the row that hosts, or last hosted, the player. playItem and onItemBound set it,
    * and the reset, cover and connectivity code read it.
    */
   public View containerView;

   /**
    * The item being played; it is null before the first click and after releaseCurrentPlayer.
    * Sizing, sharing, statistics and the saved-time cache read it.
    */
   private VideoItemInfo videoInfo;
   /**
    * Data position of the previous click, so playItem can restore the cover of the old row when a
    * different row is clicked.
    */
   private int lastClickPosition = -1;
   /**
    * While true, the stream-failure toast, the reset in refreshPlayback, the stop and reset in
    * onPauseLazy and the setFront(false) call in onFragmentStopLazy are skipped; onResumeLazy
    * clears it.
    */
   private boolean isSuspended = false;
   /**
    * 记录最近两个视频的播放进度
    */
   private String prevVideoId;
   private int prevPosition;
   /**
    * prevVideoId/prevPosition hold the newer entry and lastVideoId/lastPosition the older one;
    * rememberPosition moves the newer entry down when a third id arrives.
    */
   private String lastVideoId;
   private int lastPosition;
   public Handler handler;

   // cached views
   private RecyclerView recyclerView;
   /**
    * Its getHeadSize() is added to every data position before it is used as a layout or holder
    * position.
    */
   private BaseVideoAdapter adapter;
   /**
    * Shown while the controls are hidden and hidden while they are shown, as set in
    * showControllerListener.
    */
   public ProgressBar progressBar;
   private RelativeLayout videoViewContainer;
   private RelativeLayout directionContainer;
   private ImageView thumbnailView;
   /**
    * At most one stream load is in flight: loadStream cancels an unfinished task before starting a
    * new one, and onDestroyViewLazy cancels it too.
    */
   public StreamLoadTask streamTask;

   /**
    * Measured once in onCreateViewLazy; getVideoWidth subtracts the adapter's horizontal padding
    * from it.
    */
   private int screenWidth;
   /**
    * Set in onCreateViewLazy and overwritten by every getVideoHeight call with the 16:9 height of
    * the current video width.
    */
   private int screenHeight;

   /**
    * Called once in onCreateViewLazy, after initPlayerView; the returned list gets scrollListener
    * attached.
    */
   public abstract RecyclerView createRecyclerView();
   /**
    * Called once in onCreateViewLazy; the fragment then registers itself as the adapter's
    * item-click and item-bound listener.
    */
   public abstract BaseVideoAdapter createAdapter();
   /**
    * Used to find the first and last visible positions when deciding whether the playing row is on
    * screen.
    */
   public abstract LinearLayoutManager createLayoutManager();
   /**
    * Host for the player in full screen. onScreenChanged does nothing when it returns null, and
    * onKeyDown consumes back only when playerContainer is its first child.
    */
   public abstract ViewGroup getPlayerContainer();
   /**
    * When it returns true, onItemClick ignores the click entirely, so no playback or stream load
    * starts.
    */
   public abstract boolean shouldSkipItemClick();
   /**
    * Sent as the from value in share reports and play statistics, and passed to
    * controller.setFrom.
    */
   public abstract String getFromSource();
   /**
    * Sent as the content_type value in share reports.
    */
   public abstract String getContentType();

   /**
    * 侦听网络变化
    */
   private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {
         if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 26180, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
         }
         // Reacts only to connectivity broadcasts. It restarts through checkNetworkAndStart only
         // when the fragment is in front, a controller exists and the hosting row's cover is GONE,
         // which happens once playItem or resetPlayerView has replaced the cover with the player.
         if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (null != containerView && controller != null && isFront) {
               View cover = containerView.findViewById(R.id.rl_thumbnail);
               if (null != cover && cover.getVisibility() == View.GONE) {
                  controller.checkNetworkAndStart();
               }
            }
         }
      }
   };

   ShortVideoControllerV2.CancelListener cancelListener = new ShortVideoControllerV2.CancelListener() {

      @Override
      public void onCancel() {
         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26189, new Class[0], Void.TYPE).isSupported) {
            return;
         }
         // Detaching first empties the row's fl_video slot; the later removeAllViews calls then
         // clear anything still left there and in the danmaku slot.
         removeFromParent();
         if (null != controller) {
            controller.stop(false);
         }
         // Before any row has hosted the player there is no cover or slot to restore.
         if (null == containerView) {
            return;
         }
         // 取消播放时显示缩略图
         RelativeLayout mContentContainer = (RelativeLayout) containerView.findViewById(R.id.fl_video);
         if (null == mContentContainer) {
            return;
         }
         showThumbnail(containerView);
         mContentContainer.removeAllViews();
         RelativeLayout mDanmuView = (RelativeLayout) containerView.findViewById(R.id.fl_danmaku);
         if (null != mDanmuView) {
            mDanmuView.removeAllViews();
         }
      }
   };

   ShortVideoControllerV2.ControllerVisibilityListener showControllerListener = new ShortVideoControllerV2.ControllerVisibilityListener() {

      @Override
      public void onVisibilityChanged(boolean isVisiable) {
         if (PatchProxy.proxy(new Object[]{new Byte(isVisiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26190, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
         }
         // The progress bar is the inverse of the controls: hidden while they show and visible
         // while they hide.
         if (null != progressBar) {
            progressBar.setVisibility(isVisiable ? View.GONE : View.VISIBLE);
         }
         // setKeepScreenOn toggles immersive mode through ScreenUtils2, so immersive is off in
         // full screen and on when inline.
         if (controller.isFullScreen()) {
            setKeepScreenOn(false);
         } else {
            setKeepScreenOn(true);
         }
         // Only while playing, any visible title overlay in the hosting row is hidden whenever the
         // controls change visibility.
         if (videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
            if (null != containerView) {
               View titleView = containerView.findViewById(R.id.rl_title);
               if (null != titleView && titleView.getVisibility() == View.VISIBLE) {
                  titleView.setVisibility(View.GONE);
               }
            }
         }
      }
   };

   ShortVideoControllerV2.ScreenChangeListener screenChangeListener = new ShortVideoControllerV2.ScreenChangeListener() {

      @Override
      public void onScreenChanged(boolean isFullScreen) {
         if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
         }
         // Without a full-screen host, neither direction of the switch can run.
         if (null == getPlayerContainer()) return;
         // Entering full screen: record the current time, flag rotation while views move, detach
         // from the row, switch the window to full screen, show the thumbnail, and put the
         // container, sized to match its parent, into the host.
         if (isFullScreen) {
            if (controller != null) {
               // Hands the current time to the controller in the same way onStreamLoaded hands it
               // a saved time.
               controller.setRecordTime(controller.getCurrentDuration());
            }
            controller.setRotationing(true);
            removeFromParent();
            FullScreenUtils.updateFullScreen(getActivity(), true);
            thumbnailView.setVisibility(View.VISIBLE);
            getPlayerContainer().removeAllViews();
            playerContainer.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            videoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getPlayerContainer().addView(playerContainer);
            playerContainer.requestLayout();
            controller.setRotationing(false);
         } else {
            controller.setRotationing(true);
            FullScreenUtils.updateFullScreen(getActivity(), false);
            thumbnailView.setVisibility(View.GONE);
            // With no videoInfo the height is getVideoHeight(): for width 1080, 1080 / 16 = 67 in
            // integer division and 67 * 9 = 603.
            playerContainer.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), videoInfo == null ? getVideoHeight() : videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
            // The video view is centred at the size VideoItemInfo computes for the box only when
            // the controller is not flagged as rotating at this point.
            if (!controller.isRotating) {
               if (videoInfo != null) {
                  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(),
                          videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                          videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                  lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                  videoView.setLayoutParams(lp);
               }
            }
            // The host is cleared before resetPlayerView re-adds playerContainer to the row, so
            // the player is not left in two parents.
            getPlayerContainer().removeAllViews();
            resetPlayerView();
            controller.setRotationing(false);
         }
      }
   };

   RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 26192, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
         }
         super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 26193, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
         }
         super.onScrolled(recyclerView, dx, dy);
         // Scroll events are ignored in full screen, so the player keeps running there.
         if (controller != null && controller.isFullScreen()) {
            return;
         }

         int firstPosition = layoutManager.findFirstVisibleItemPosition();
         int lastPosition = layoutManager.findLastVisibleItemPosition();
         // 正在播放的条目滑出屏幕时停止播放
         if (firstPosition > (playingPosition + adapter.getHeadSize()) || lastPosition < (playingPosition + adapter.getHeadSize())) {
            if (playingPosition != -1) {
               // Keep-screen-on is dropped together with the playback it was set for in playItem.
               getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
               if (controller != null && controller.isPlaying()) {
                  controller.pause();
               }
               resetVideoViews();
            }
         }
      }
   };

   ShortVideoControllerV2.ShareClickListener shareClickListener = new ShortVideoControllerV2.ShareClickListener() {
      @Override
      public void onShare(int channel) {
         if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 26194, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
         }
         shareToPlatform(channel);
      }
   };

   /**
    * Request to the share endpoint, sent by submitShareReport after a successful share; its result
    * is not read, and exceptions are printed and swallowed. The private constructor means only
    * this class creates it.
    */
   public static class ReportShareTask extends AsyncTask<Void, Void, Void> {

      public static ChangeQuickRedirect changeQuickRedirect;

      private ReportShareTask() {
      }

      @Override
      public Void doInBackground(Void... backgroundParams) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{backgroundParams}, this, changeQuickRedirect, false, 26198, new Class[]{Void[].class}, Void.class);
         if (result.isSupported) {
            return (Void) result.result;
         }
         try {
            HttpClientProvider.newParamsBuilder().url("https://plapi.sports-video.example/user/share").execute();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return null;
      }
   }

   /**
    * Height of a 16:9 box at getVideoWidth(), dividing before multiplying: width 1020 gives 1020 /
    * 16 = 63 and 63 * 9 = 567, not 573.75. It also stores the value in screenHeight.
    */
   public int getVideoHeight() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26165, new Class[0], Integer.TYPE);
      if (result.isSupported) {
         return (Integer) result.result;
      }
      screenHeight = getVideoWidth() / 16 * 9;
      return screenHeight;
   }

   /**
    * Screen width minus the adapter's horizontal padding, for example 1080 - 60 = 1020. Before
    * createAdapter runs it is the full screen width, which is the size initPlayerView first gives
    * the container in onCreateViewLazy.
    */
   public int getVideoWidth() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26164, new Class[0], Integer.TYPE);
      if (result.isSupported) {
         return (Integer) result.result;
      }
      return adapter != null ? screenWidth - adapter.getHorizontalPadding() : screenWidth;
   }

   /**
    * Returns pinglun with every '-' turned into '/', so "a-b-c" becomes "a/b/c"; null when there
    * is no current item or the field is empty.
    */
   private String getCommentDate() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26158, new Class[0], String.class);
      if (result.isSupported) {
         return (String) result.result;
      }
      if (null != videoInfo && !TextUtils.isEmpty(videoInfo.pinglun)) {
         return videoInfo.pinglun.replaceAll("-", "/");
      }
      return null;
   }

   /**
    * Title, url and channel path of the current item; an empty params object when nothing is
    * playing.
    */
   private StatisticsParams buildStatisticsParams() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26177, new Class[0], StatisticsParams.class);
      if (result.isSupported) {
         return (StatisticsParams) result.result;
      }
      StatisticsParams statisticsParams = new StatisticsParams();
      if (null != videoInfo) {
         statisticsParams.setTitle(videoInfo.title);
         statisticsParams.setUrl(videoInfo.url);
         statisticsParams.setChannel_url(videoInfo.getPath());
      }
      return statisticsParams;
   }

   /**
    * Detaches playerContainer by clearing every child of its parent, which also removes any
    * sibling views in that fl_video slot or full-screen host. It does nothing while the container
    * is unattached.
    */
   private void removeFromParent() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26144, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (null != playerContainer && playerContainer.getParent() != null) {
         ((ViewGroup) playerContainer.getParent()).removeAllViews();
      }
   }

   /**
    * Compares by video_id only, and a null current item counts as changed. When it reports a
    * change it also stops the controller, so the check itself halts the old playback.
    */
   public boolean isVideoChanged(VideoItemInfo videoInfo) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 26168, new Class[]{VideoItemInfo.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }
      boolean isVideoChanged = this.videoInfo == null || !TextUtils.equals(this.videoInfo.video_id, videoInfo.video_id);
      if (isVideoChanged && controller != null) {
         controller.stop(false);
      }
      return isVideoChanged;
   }

   /**
    * Runs the share-report task with the AsyncTask execute call.
    */
   private void submitShareReport() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26163, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      new ReportShareTask().execute(new Void[0]);
   }

   /**
    * Failure toast used by onStreamLoaded when no stream, controller or item is available, or when
    * the network is down.
    */
   private void showLoadFailToast() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26153, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      ToastUtils.show(getContext(), "视频获取失败，请重试");
   }

   /**
    * Plays only while the fragment is resumed. Otherwise, unless suspended, the row is returned to
    * its cover, so a stream that resolves after a pause does not start playback.
    */
   private void refreshPlayback(boolean autoPlay) {
      if (PatchProxy.proxy(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26155, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      if (isResumed() && controller != null) {
         controller.play(autoPlay);
      } else {
         if (!isSuspended) {
            resetVideoViews();
         }
      }
   }

   /**
    * Hook that receives the saved-state bundle; onCreateViewLazy calls it before measuring the
    * screen or building any views.
    */
   public void onRestoreArguments(Bundle args) {
   }

   /**
    * The connectivity receiver is unregistered in onDestroy and the volume observer in
    * onDestroyViewLazy, so each registration has its own teardown point.
    */
   public void registerReceivers() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26138, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      getActivity().registerReceiver(connectivityReceiver, filter);

      volumeObserver = new VolumeChangeObserver(getContext());
      volumeObserver.setVolumeChangeListener(this);
      volumeObserver.register();
   }

   /**
    * Builds a fresh player: it detaches the old container, inflates a new one sized to the video
    * box, adds a new BDCloudVideoView and wires the controller. Unlike rebuildController, it
    * neither registers the fragment for statistics nor calls setShowTopMore(false).
    */
   public void initPlayerView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26141, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      removeFromParent();
      // 加载播放容器
      playerContainer = LayoutInflater.from(getContext()).inflate(R.layout.item_short_video_view_v2, null, false);
      // The layout is inflated with no parent, so these explicit params decide its size; height
      // comes from getVideoHeight, not from the item.
      playerContainer.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), getVideoHeight()));
      thumbnailView = (ImageView) playerContainer.findViewById(R.id.iv_thumbnail_list);

      //加载videoView容器
      videoViewContainer = (RelativeLayout) playerContainer.findViewById(R.id.rl_videoview);
      // The slot is emptied before adding, so only the new video view sits in it.
      videoViewContainer.removeAllViews();
      videoView = new BDCloudVideoView(getContext());
      videoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      videoViewContainer.addView(videoView);

      //其它组件
      progressBar = (ProgressBar) playerContainer.findViewById(R.id.progress_video);
      directionContainer = (RelativeLayout) playerContainer.findViewById(R.id.rl_direction);
      RelativeLayout slideContainer = (RelativeLayout) playerContainer.findViewById(R.id.rl_control);

      // 初始化controller组建
      controller = (ShortVideoControllerV2) playerContainer.findViewById(R.id.short_controller);
      controller.setVideoView(getActivity(), videoView);
      controller.setProgressBar(progressBar);
      controller.setDirectionView(directionContainer);
      controller.setSlideControlView(slideContainer);
      // These listeners route cancel, control-visibility, full-screen and share events back into
      // this fragment.
      controller.setOnCancelListener(cancelListener);
      controller.setOnShowControllerListener(showControllerListener);
      controller.setOnScreenChangeListener(screenChangeListener);
      controller.setOnClickShareListener(shareClickListener);
      controller.setType(1);
      controller.setLodingBackScreenPortrait();//播放时背景色改成竖屏的

      //播放准备
      controller.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

         @Override
         public void onPrepared(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 26187, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
               return;
            }
            // While rotating, the container turns black. Inline, the video is centred at its
            // computed size, and vertical videos without the Gaussian flag get a black container.
            if (controller.isRotating) {
               playerContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_000000));//旋屏播放时背景色改成黑色
            } else {
               if (videoInfo != null && videoView != null && !controller.isFullScreen()) {
                  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(),
                          videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                          videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                  lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                  videoView.setLayoutParams(lp);
               }
               if (videoInfo != null && videoInfo.isScreenVertical() && !videoInfo.isGaussian()) {
                  playerContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_000000));//竖屏播放时背景色改成黑色
               }
            }
            // After 100 ms the video view itself turns black; the runnable checks the video view,
            // context and resources again, since the fragment may have lost its context by then.
            videoView.postDelayed(new Runnable() {

               @Override
               public void run() {
                  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26188, new Class[0], Void.TYPE).isSupported) {
                     return;
                  }
                  if (videoView != null && getContext() != null && getContext().getResources() != null) {
                     videoView.setBackgroundColor(getContext().getResources().getColor(R.color.color_000000));//播放时背景色改成黑色
                  }
               }
            }, 100);
            // Each prepare triggers DetailState's pending-event dispatch.
            DetailState.getInstance().dispatchPendingEvent();
         }
      });
   }

   public boolean isSuspendedState() {
      return isSuspended;
   }

   /**
    * Stops and resets the controller, forgets the current item so isVideoChanged reports any next
    * item as changed, detaches the player and shows the last hosting row's cover.
    */
   public void releaseCurrentPlayer() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26157, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (null != controller) {
         controller.stop(false);
         controller.reset();
      }
      this.videoInfo = null;
      removeFromParent();
      if (null == containerView) {
         return;
      }
      // This local shadows the videoView field; it is the row's fl_video slot and only decides
      // whether the cover is restored.
      ViewGroup videoView = (ViewGroup) containerView.findViewById(R.id.fl_video);
      if (null != videoView) {
         try {
            showThumbnail(containerView);

         } catch (Exception e) {
         }
      }
   }

   /**
    * Returns the hosting row to its idle look: the cover is shown if the row has a play button,
    * the video slot is emptied and the controller reset. Unlike releaseCurrentPlayer, it keeps
    * videoInfo.
    */
   public void resetVideoViews() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26156, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (null == containerView) {
         return;
      }
      View playBtn = containerView.findViewById(R.id.iv_play);
      if (playBtn != null) {
         showThumbnail(containerView);
      }

      try {
         ViewGroup mContentContainer = (RelativeLayout) containerView.findViewById(R.id.fl_video);
         if (null != mContentContainer) {
            mContentContainer.removeAllViews();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (controller != null) {
         controller.reset();
      }
   }

   /**
    * Puts playerContainer back into containerView's fl_video slot and hides that row's cover; when
    * the row has no fl_video the controller is stopped instead. Any exception is swallowed.
    */
   public void resetPlayerView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26142, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      try {
         removeFromParent();
         if (null == containerView && controller == null) return;
         RelativeLayout mVideoContainer = (RelativeLayout) containerView.findViewById(R.id.fl_video);
         if (null == mVideoContainer) {
            controller.stop(false);
         } else {
            View albumView = containerView.findViewById(R.id.rl_thumbnail);
            if (albumView != null) {
               albumView.setVisibility(View.GONE);
            }
            mVideoContainer.removeAllViews();
            mVideoContainer.addView(playerContainer);
         }

      } catch (Exception ex) {

      }
   }

   public void onPreLoad() {
   }

   /**
    * Two-slot cache of playback times. From empty: A stores prev=A; B moves A to last and stores
    * prev=B; A again only updates last's time; C moves B to last and stores prev=C, dropping A.
    */
   private void rememberPosition(String videoId, int position) {
      if (PatchProxy.proxy(new Object[]{videoId, position}, this, changeQuickRedirect, false, 26146, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      if (TextUtils.equals(lastVideoId, videoId)) {
         lastPosition = position;
      } else if (TextUtils.equals(prevVideoId, videoId)) {
         prevPosition = position;
      } else {
         lastVideoId = prevVideoId;
         lastPosition = prevPosition;
         prevVideoId = videoId;
         prevPosition = position;
      }
   }

   /**
    * Returns 0 for ids in neither slot; since onStreamLoaded treats 0 as nothing saved, a time
    * saved as 0 behaves the same as none.
    */
   private int getSavedPosition(String videoId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 26147, new Class[]{String.class}, Integer.TYPE);
      if (result.isSupported) {
         return (Integer) result.result;
      }
      if (TextUtils.equals(lastVideoId, videoId)) {
         return lastPosition;
      } else if (TextUtils.equals(prevVideoId, videoId)) {
         return prevPosition;
      }
      return 0;
   }

   /**
    * The task takes the current videoInfo when created, so later clicks do not change what it
    * resolves. It runs on ThreadPools.cachedExecutor.
    */
   public void loadStream() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26149, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
         streamTask.cancel(true);
      }
      streamTask = new StreamLoadTask(getActivity(), videoInfo);
      streamTask.executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);
   }

   /**
    * Whether the controller is busy and should not be interrupted.
    */
   public boolean isControllerBusy(boolean forceReset) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(forceReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26169, new Class[]{Boolean.TYPE}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }
      // forceReset makes the answer false in every case. Otherwise the controller counts as busy
      // during active playback, a showing dialog, rotation or loading; with no controller it is
      // never busy.
      return controller != null && !forceReset && (controller.isActivePlayback() || controller.isDialogShowing() || controller.isRotating || controller.isLoading());
   }

   /**
    * With continuePlay false, the player is detached, the controller released and found again in
    * playerContainer, and the video view replaced after the old one is stopped and unhooked. In
    * both modes the listeners, statistics source and display flags are set again; exceptions are
    * printed and swallowed.
    */
   public void rebuildController(boolean continuePlay) {
      if (PatchProxy.proxy(new Object[]{new Byte(continuePlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26140, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      try {
         if (!continuePlay) {
            removeFromParent();
         }

         if (null != controller) {
            if (!continuePlay) {
               controller.release();
               //加载播放容器
               controller = (ShortVideoControllerV2) playerContainer.findViewById(R.id.short_controller);

               // A failed lookup leaves controller null, and playItem then stops before setting
               // any data.
               if (null == controller) {
                  return;
               }

               //加载videoView容器
               videoViewContainer.removeAllViews();
               if (null != videoView) {
                  videoView.stopPlayback();
                  videoView.release();
                  // The old view's callbacks are cleared after release, so it can no longer call
                  // back into this fragment.
                  videoView.setOnPreparedListener(null);
                  videoView.setOnErrorListener(null);
                  videoView.setOnInfoListener(null);
                  videoView.setOnCompletionListener(null);
                  videoView.setOnBufferingUpdateListener(null);
                  videoView.setOnAudioFocusListener(null);
                  videoView.setOnPlayerStateListener(null);
                  videoView = null;
               }
               videoView = new BDCloudVideoView(getContext());
               videoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
               videoViewContainer.addView(videoView);

               controller.setVideoView(getActivity(), videoView);
            }
            controller.setProgressBar(progressBar);
            controller.setDirectionView(directionContainer);
            controller.setOnCancelListener(cancelListener);
            controller.setOnShowControllerListener(showControllerListener);
            controller.setOnScreenChangeListener(screenChangeListener);
            controller.setOnClickShareListener(shareClickListener);
            controller.setType(1);
            // This path registers the fragment for statistics, and playItem always goes through
            // it.
            controller.setIStatisticsPlayStatues(this);
            controller.setShowTopMore(false);
            controller.setLodingBackScreenPortrait();

            //播放准备
            controller.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
               @Override
               public void onPrepared(IMediaPlayer mp) {
                  if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 26185, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                     return;
                  }
                  final Context context = getContext();
                  if (null == context) return;
                  final Resources resources = context.getResources();
                  if (null == resources) return;

                  if (controller.isRotating) {
                     playerContainer.setBackgroundColor(resources.getColor(R.color.color_000000));//旋屏播放时背景色改成黑色
                  } else {
                     playerContainer.setBackgroundColor(resources.getColor(R.color.color_00000000));
                     if (videoInfo != null && videoView != null && !controller.isFullScreen()) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(),
                                videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                                videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        videoView.setLayoutParams(lp);
                     }
                     if (videoInfo != null && videoInfo.isScreenVertical() && !videoInfo.isGaussian()) {
                        playerContainer.setBackgroundColor(resources.getColor(R.color.color_000000));//竖屏播放时背景色改成黑色
                     }
                  }
                  // The runnable uses the resources captured when prepare ran, and paints the
                  // video view black after 100 ms.
                  videoView.postDelayed(new Runnable() {

                     @Override
                     public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26186, new Class[0], Void.TYPE).isSupported) {
                           return;
                        }
                        if (videoView != null) {
                           videoView.setBackgroundColor(resources.getColor(R.color.color_000000));//播放时背景色改成黑色
                        }
                     }
                  }, 100);
               }
            });
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Order matters: arguments are restored, the screen is measured and the receivers registered,
    * then the player is built before the adapter exists, so its first width is the full screen
    * width. The list, adapter and layout manager are then created and wired.
    */
   @Override
   public void onCreateViewLazy(Bundle savedInstanceState) {
      if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26137, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         return;
      }
      super.onCreateViewLazy(savedInstanceState);
      onRestoreArguments(savedInstanceState);
      // The cast requires the fragment's context to be an Activity.
      screenWidth = ScreenUtils2.getScreenWidth((Activity) getContext());
      screenHeight = (screenWidth / 16 * 9);
      //注册网络监听广播接收器
      registerReceivers();
      initPlayerView();
      // 初始化列表
      recyclerView = createRecyclerView();
      adapter = createAdapter();
      layoutManager = createLayoutManager();
      recyclerView.addOnScrollListener(scrollListener);
      adapter.setItemClickListener(this);
      adapter.setViewListener(this);
   }

   /**
    * Toggles immersive mode through ScreenUtils2.setImmersive rather than the window's
    * keep-screen-on flag; it does nothing when the fragment is detached.
    */
   public void setKeepScreenOn(boolean keepOn) {
      if (PatchProxy.proxy(new Object[]{new Byte(keepOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26145, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      FragmentActivity activity = getActivity();
      if (activity == null) {
         return;
      }
      ScreenUtils2.setImmersive(keepOn, activity);
   }

   /**
    * Sends a request with the video id appended to the query; both success and failure are
    * ignored.
    */
   public void reportPlayCount(String videoId) {
      if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 26154, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      String reportPlayCountUrl = "https://tj.sports-video.example/playCount/index.php?video_id=" + videoId;
      HttpClientProvider.newCallBuilder().url(reportPlayCountUrl).enqueue(new GsonCallback<Object>() {

         @Override
         public void onSuccess(int statusCode, Object ret) throws Exception {
         }

         @Override
         public void onFailure(Throwable exception) {
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 26166, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
         return;
      }
      super.onActivityResult(requestCode, resultCode, data);
      // Result code 667 from that request pauses, resets, releases and removes the cached
      // "seamless" controller, then builds a new player view and shows the row's cover again.
      if (requestCode == REQUEST_CODE && resultCode == 667) {
         ShortVideoControllerV2 seamlessController = ShortVideoControllerCache.getInstance().get("seamless");
         if (null != seamlessController) {
            if (seamlessController.isPlaying()) {
               seamlessController.pause();
            }
            seamlessController.reset();
            seamlessController.release();
            ShortVideoControllerCache.getInstance().remove("seamless");
         }
         initPlayerView();
         resetVideoViews();
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 26167, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
         return;
      }
      super.onConfigurationChanged(newConfig);
      // Nothing happens unless the controller allows orientation changes. During active playback,
      // full screen is toggled directly.
      if (controller != null && controller.canChangeOrientation()) {
         if (controller.isActivePlayback()) {
            String orientation = "";
            if (controller.isFullScreen()) {
               orientation = gravityEnabled ? "重力" : "其它";
               controller.exitFullScreen(orientation);
            } else {
               orientation = gravityEnabled ? "重力" : "其它";
               controller.enterFullScreen(orientation);
            }
         } else if (layoutManager != null && playerContainer.getParent() != null && playingPosition != -1) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // With one header and playingPosition 2, the layout position is 3, so the toggle needs
            // first <= 3 <= last, for example rows 1 to 5.
            if (firstPosition <= (playingPosition + adapter.getHeadSize()) && (playingPosition + adapter.getHeadSize()) <= lastPosition) {
               String orientation = "";
               if (controller != null && controller.isFullScreen()) {
                  orientation = gravityEnabled ? "重力" : "其它";
                  controller.exitFullScreen(orientation);
               } else {
                  orientation = gravityEnabled ? "重力" : "其它";
                  controller.enterFullScreen(orientation);
               }
            }
         }
      }
   }

   /**
    * 播放器接收音量的变化值
    */
   @Override
   public void onVolumeChanged(int progress) {
      if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 26139, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // Passes the observer's value to the controller as a volume index.
      if (controller != null) {
         controller.setVoiceByIndex(progress);
      }
   }

   @Override
   public void onDestroy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26176, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onDestroy();
      // The unregister call is in a try block, so a failure there, such as a receiver that is not
      // registered, is ignored.
      try {
         // unregister broadcastReceiver
         if (null != connectivityReceiver) {
            getActivity().unregisterReceiver(connectivityReceiver);
         }
      } catch (Exception e) {
      }
      // The controller is released after the receiver is removed, so no later connectivity
      // broadcast reaches it.
      if (controller != null) {
         controller.release();
      }
   }

   @Override
   public void onDestroyViewLazy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26173, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onDestroyViewLazy();
      // An unfinished stream task is cancelled, so it cannot report a stream into a destroyed
      // view.
      if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
         streamTask.cancel(true);
      }

      if (null != volumeObserver) {
         volumeObserver.unregister();
      }
   }

   @Override
   public void onFragmentStartLazy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26172, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onFragmentStartLazy();
      // Keep-screen-on returns only when a row was played and its layout position is still within
      // the visible range.
      if ((null != layoutManager) && (playingPosition != -1) && (adapter != null)) {
         int firstPosition = layoutManager.findFirstVisibleItemPosition();
         int lastPosition = layoutManager.findLastVisibleItemPosition();
         if (firstPosition <= (playingPosition + adapter.getHeadSize()) && lastPosition >= (playingPosition + adapter.getHeadSize())) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         }
      }
      isFront = true;
      if (null != controller) {
         controller.setFront(true);
      }
   }

   @Override
   public void onFragmentStopLazy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26171, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onFragmentStopLazy();
      isFront = false;
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // Marks the controller as not in front unless the fragment is suspended.
      if (null != controller && !isSuspended) {
         controller.setFront(isFront);
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 26170, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }
      // Back in full screen exits full screen and is consumed only when playerContainer is the
      // host's first child; otherwise it is passed on.
      if (keyCode == KeyEvent.KEYCODE_BACK && controller != null && controller.isFullScreen()) {
         if (getPlayerContainer().indexOfChild(playerContainer) == 0) {
            controller.exitFullScreen("点击");
            return true;
         } else {
            return false;
         }
      }
      // Back while not in full screen but in landscape requests landscape orientation and still
      // returns false, so the key is not consumed.
      if (keyCode == KeyEvent.KEYCODE_BACK && null != getActivity() && ScreenUtils2.isLandscape(getActivity())) {
         getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      return false;
   }

   @Override
   public void onPauseLazy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26175, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onPauseLazy();
      // Keep-screen-on is dropped on every pause.
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      if (null != controller) {
         // When the activity is finishing, the player is paused and, if it was in active playback,
         // reset.
         if (isActivityFinish() && controller != null && controller.isPlaying()) {
            controller.pause();
         }
         if (controller.isActivePlayback() && !isSuspended) {
            if (isActivityFinish()) {
               controller.reset();
            } else {
               // Otherwise active playback is stopped; the flag passed is whether the controller
               // has progress or an error.
               controller.stop(controller.hasProgress() || controller.hasError());
            }
         }

         if (controller.isDialogShowing()) {
            controller.dismissDialog();
         }

         // A completed video is reset and its row goes back to its cover, unless suspended.
         if (controller.playCompleted && !isSuspended) {
            controller.reset();
            resetVideoViews();
         }
      }

      // Pausing always leaves full screen, with the label "其它".
      if (controller != null && controller.isFullScreen()) {
         controller.exitFullScreen("其它");
      }
   }

   @Override
   public void onResumeLazy() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26174, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onResumeLazy();
      if (null != controller) {
         // Resumes the controller and clears the suspended flag, which re-enables the reset paths
         // that the flag blocks.
         controller.resumePlay();
      }
      isSuspended = false;
   }

   @Override
   public StatisticsParams getStatisticsParams() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26178, new Class[0], StatisticsParams.class);
      if (result.isSupported) {
         return (StatisticsParams) result.result;
      }
      // Both statistics getters build the same params from the current item.
      return buildStatisticsParams();
   }

   @Override
   public StatisticsParams getPlayStatisticsParams() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26179, new Class[0], StatisticsParams.class);
      if (result.isSupported) {
         return (StatisticsParams) result.result;
      }
      return buildStatisticsParams();
   }

   public void shareToPlatform(int position) {
      if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 26159, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // An unknown channel gives no platform and the call ends silently.
      IPlatform platform = Zhibo8SocialSDK.getPlatform(getContext(), position);
      if (platform == null) {
         return;
      }
      try {
         // check wx
         if (platform.getPlatformType() == 18 && !platform.isInstall(getActivity())) {
            ToastUtils.show(App.getContext(), "未安装微信客户端");
            return;
         }
         // Sharing needs a current item with a title and a url; otherwise a toast reports empty
         // share parameters.
         if (null != videoInfo && !TextUtils.isEmpty(videoInfo.title) && !TextUtils.isEmpty(videoInfo.url)) {
            // This edits the shared videoInfo: an empty description gets a default text, and one
            // over 200 characters is cut to 200 plus "...", so 250 characters become 203.
            if (TextUtils.isEmpty(videoInfo.description)) {
               videoInfo.description = "体育视频";// 会影响分享内容
            } else if (videoInfo.description.length() > 200) {
               videoInfo.description = videoInfo.description.substring(0, 200) + "...";
            }
            //上报数据统计
            reportShare(position, 1);
            //小程序分享
            if (position == 51) {
               // Channel 51 first asks the server whether to use the mini-program route, and the
               // callback picks it or the normal share. Normal sharing is also the fallback when
               // the request fails.
               HttpClientProvider.newCallBuilder().url("http://api.sports-video.example/application/share/index.php?_url=/info").addParam("url", videoInfo.url).enqueue(new GsonCallback<BaseShareBean>() {

                  @Override
                  public void onSuccess(int statusCode, BaseShareBean object) throws Exception {
                     if (PatchProxy.proxy(new Object[]{new Integer(statusCode), object}, this, changeQuickRedirect, false, 26181, new Class[]{Integer.TYPE, BaseShareBean.class}, Void.TYPE).isSupported) {
                        return;
                     }
                     if (object == null) {
                        return;
                     }
                     // Status 1 means the data is usable, and getSmallAppShare chooses the
                     // mini-program share; any other status shows the server's message and shares
                     // nothing.
                     if (object.getStatus() == 1) {
                        ShareMiniProgramBean shareMiniProgramBean = object.getData();
                        //小程序分享
                        if (shareMiniProgramBean.getSmallAppShare()) {
                           shareMiniProgram(shareMiniProgramBean, position);
                        } else {
                           //普通分享
                           shareToSocial(position);
                        }
                     } else {
                        ToastUtils.show(App.getContext(), object.getMessage());
                     }
                  }

                  @Override
                  public void onFailure(Throwable exception) {
                     if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 26182, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                     }
                     //普通分享
                     shareToSocial(position);
                  }
               });
               // Returns so the normal share does not also run; the callback above decides.
               return;
            }
            //普通分享
            shareToSocial(position);
         } else {
            ToastUtils.show(getActivity(), "分享参数为空");
         }
      } catch (Exception e) {
      }
   }

   private void shareToSocial(int position) {
      if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 26161, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // Shares title, description, url and thumbnail as a web link. On success the share-report
      // task runs and a "分享成功" report is sent; start, failure and cancel are ignored.
      new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(videoInfo.title, videoInfo.description, videoInfo.url, videoInfo.thumbnail).shareWeb(getActivity(), position, new SimpleShareListener() {
         @Override
         public void onStart(int platformType, ShareObj shareObject) {
         }

         @Override
         public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26184, new Class[0], Void.TYPE).isSupported) {
               return;
            }
            submitShareReport();
            reportShare(position, 2);
         }

         @Override
         public void onFailure(SocialError error) {
         }

         @Override
         public void onCancel() {
         }
      });
   }

   private void shareMiniProgram(ShareMiniProgramBean shareMiniProgramBean, int position) {
      if (PatchProxy.proxy(new Object[]{shareMiniProgramBean, position}, this, changeQuickRedirect, false, 26160, new Class[]{ShareMiniProgramBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // Same content as the normal share, plus the username, path and share ticket from the
      // server; on success it sends the same two reports.
      new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(videoInfo.title, videoInfo.description, videoInfo.url, videoInfo.thumbnail).shareMiniProgram(getActivity(), position, shareMiniProgramBean.getUsername(), shareMiniProgramBean.getPath(), shareMiniProgramBean.getShareTicket(), new SimpleShareListener() {
         @Override
         public void onStart(int platformType, ShareObj shareObject) {
         }

         @Override
         public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26183, new Class[0], Void.TYPE).isSupported) {
               return;
            }
            submitShareReport();
            reportShare(position, 2);
         }

         @Override
         public void onFailure(SocialError error) {
         }

         @Override
         public void onCancel() {
         }
      });
   }

   public void playItem(int position, VideoItemInfo videoInfo, View root) {
      if (PatchProxy.proxy(new Object[]{position, videoInfo, root}, this, changeQuickRedirect, false, 26148, new Class[]{Integer.TYPE, VideoItemInfo.class, View.class}, Void.TYPE).isSupported) {
         return;
      }
      try {
         //记住上一个视频的播放位置
         if (this.videoInfo != null && controller != null) {
            // Saves the outgoing video's current time minus 2000, floored at 0: 65000 stores 63000
            // and 1500 stores 0.
            rememberPosition(this.videoInfo.video_id, Math.max(0, controller.getCurrentDuration() - 2000));
         }
         if (controller != null && controller.isPlaying()) {
            controller.pause();
         }
         // A null item still leaves the old video paused.
         if (videoInfo == null) {
            return;
         }
         //剥离播放器， 重置状态，加载新视频数据
         this.videoInfo = videoInfo;
         getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         this.containerView = root;
         this.playingPosition = position;
         // The old video view is stopped and released before rebuildController(false) replaces it
         // with a new one.
         if (null != videoView) {
            videoView.stopPlayback();
            videoView.release();
         }
         if (controller != null) controller.release();
         rebuildController(false);

         if (null == controller) return;

         //设置数据
         if (null != this.videoInfo && TextUtils.equals(this.videoInfo.disable_comment, "1")) {//禁止评论
            controller.hideDanmaku();
         }
         //设置标题
         controller.setTitle("");
         controller.setVideoInfo(this.videoInfo);
         controller.setFrom(getFromSource());
         controller.setSource("点击播放");
         controller.setDanmuInvisible();//播放之前先把弹幕关闭了

         // Clicking a different row shows the previous row's cover again; a recycled or off-screen
         // row has no holder and is skipped.
         if (lastClickPosition != -1 && lastClickPosition != position && recyclerView != null) {
            View oldItemView = recyclerView.findViewHolderForAdapterPosition(lastClickPosition + adapter.getHeadSize()) != null ? recyclerView.findViewHolderForAdapterPosition(lastClickPosition + adapter.getHeadSize()).itemView : null;
            if (null != oldItemView) {
               showThumbnail(oldItemView);
            }
         }
         // Without a bound holder at the clicked layout position, the player is left detached.
         View itemView = recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeadSize()) != null ? recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeadSize()).itemView : null;
         if (null == itemView) return;
         //唤起播放器容器
         ViewGroup videoContainer = (RelativeLayout) itemView.findViewById(R.id.fl_video);
         if (videoContainer == null) {
            return;
         }
         View coverView = itemView.findViewById(R.id.rl_thumbnail);
         if (null != coverView) {
            coverView.setVisibility(View.GONE);
         }
         // Both covers are hidden, and the video view and container are made transparent before
         // the player is attached; onPrepared later turns them black.
         thumbnailView.setVisibility(View.GONE);
         videoContainer.removeAllViews();
         videoView.setBackgroundColor(getContext().getResources().getColor(R.color.color_00000000));
         playerContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_00000000));
         // The container gets the list width and VideoItemInfo's display height, and the video
         // view is centred inside it at the size VideoItemInfo computes for that box.
         playerContainer.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
         RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(),
                 videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                 videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
         lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
         videoView.setLayoutParams(lp);
         videoContainer.addView(playerContainer);//添加播放container
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void onItemClick(int position, VideoItemInfo videoInfo, View root) {
      if (PatchProxy.proxy(new Object[]{position, videoInfo, root}, this, changeQuickRedirect, false, 26150, new Class[]{Integer.TYPE, VideoItemInfo.class, View.class}, Void.TYPE).isSupported) {
         return;
      }
      if (shouldSkipItemClick()) {
         return;
      }
      // The position is mapped first, then playItem and loadStream run; lastClickPosition is only
      // updated afterwards, so playItem still sees the previous click.
      position = toAdapterPosition(position);
      playItem(position, videoInfo, root);
      //加载视频流
      loadStream();
      this.lastClickPosition = position;
   }

   /**
    * Identity hook a subclass can override to map the adapter's position before playItem and
    * lastClickPosition use it.
    */
   public int toAdapterPosition(int position) {
      return position;
   }

   @Override
   public void onItemBound(View root, VideoItemInfo videoInfo) {
      if (PatchProxy.proxy(new Object[]{root, videoInfo}, this, changeQuickRedirect, false, 26151, new Class[]{View.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
         return;
      }
      // Items are compared by their full JSON form, not only by video_id.
      String newVideoString = GsonUtils.toJson(videoInfo);
      String oldVideoString = GsonUtils.toJson(this.videoInfo);
      boolean sameVideo = TextUtils.equals(oldVideoString, newVideoString);

      boolean needHandle = false;
      if (null != controller && (controller.isActivePlayback() || controller.playCompleted || controller.isPaused())) {
         needHandle = true;
      }

      // When the same item is rebound while the controller is in active playback, paused or
      // completed, the player moves into the new row view, so it stays with its item when rows are
      // recycled.
      if (needHandle && sameVideo) {
         this.containerView = root;
         resetPlayerView();
      }
   }

   /**
    * 显示缩略图
    */
   public void showThumbnail(View root) {
      // Shows the row's rl_thumbnail cover; any exception while looking it up is swallowed.
      if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 26143, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      try {
         View coverView = root.findViewById(R.id.rl_thumbnail);
         if (null != coverView){
            coverView.setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
      }
   }

   /**
    * 视频流加载完成后开始播放
    */
   public void onStreamLoaded(ZhiboStream stream) {
      if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 26152, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
         return;
      }
      // A missing stream, controller or item resets the row and shows the failure toast, unless
      // suspended.
      if (stream == null || controller == null || videoInfo == null) {
         if (!isSuspended) {
            resetVideoViews();
            showLoadFailToast();
         }
         return;
      }

      // A time saved for this id by rememberPosition is handed to the controller before playUrl; 0
      // means none.
      final int savedPosition = getSavedPosition(videoInfo.video_id);
      if (savedPosition != 0) {
         controller.setRecordTime(savedPosition);
      }
      if (null != controller) {
         if (controller.getVideoInfo() != null) {
            // The stream's videoSize is copied onto the controller's item.
            controller.getVideoInfo().videoSize = stream.videoSize;
         }
         if (NetworkUtils2.isNetworkAvailable(getContext())) {
            // The play count is reported and playback started only when playUrl accepts the url
            // and the container is attached to a row.
            if (controller.playUrl(stream.url, true, Boolean.valueOf(stream.isScreenVertical())) && playerContainer.getParent() != null) {
               reportPlayCount(videoInfo.video_id);
               refreshPlayback(true);
            }
         } else {
            resetVideoViews();
            showLoadFailToast();
         }
      }
   }

   /**
    * Inner task that holds the fragment and resolves the item passed to it. If the item carries
    * video_stream, it builds the stream itself; otherwise, or if decoding gives an empty url, it
    * uses StreamOpenTask's resolution.
    */
   public class StreamLoadTask extends StreamOpenTask {

      public static ChangeQuickRedirect changeQuickRedirect;

      private final VideoItemInfo streamInfo;

      public StreamLoadTask(final Activity activity, final VideoItemInfo info) {
         super(activity, info, true);
         this.streamInfo = info;
      }

      @Override
      public ZhiboStream doInBackground(Void... params) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 26195, new Class[]{Void[].class}, ZhiboStream.class);
         if (result.isSupported) {
            return (ZhiboStream) result.result;
         }
         // Reads the info passed to the constructor, so a click that lands while this task runs
         // does not change what it resolves.
         if (!TextUtils.isEmpty(streamInfo.video_stream)) {
            ZhiboStream zhiboStream = new ZhiboStream();
            zhiboStream.videoSize = streamInfo.video_size;
            // "vertical" only when thumb_handle equals "1"; empty or any other value gives "auto".
            zhiboStream.screen = TextUtils.isEmpty(streamInfo.thumb_handle) ? "auto" : streamInfo.thumb_handle.equals("1") ? "vertical" : "auto";
            zhiboStream.url = UrlUtils.decode(streamInfo.video_stream);
            if (TextUtils.isEmpty(zhiboStream.url)) {
               return super.doInBackground(params);
            }
            // The loadStream hook runs when type is empty or "stream"; this class overrides it
            // with an empty body.
            if (TextUtils.isEmpty(zhiboStream.type) || "stream".equals(zhiboStream.type)) {
               loadStream(zhiboStream);
            }
            return zhiboStream;
         }

         return super.doInBackground(params);
      }

      @Override
      public void onStreamResolved(ZhiboStream stream) {
         if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 26197, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
            return;
         }
         // Forwards the resolved stream to the fragment's onStreamLoaded.
         onStreamLoaded(stream);
      }

      @Override
      public void loadStream(ZhiboStream zhiboStream) {
      }

      @Override
      public void onPostExecute(ZhiboStream stream) {
         if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 26196, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
            return;
         }
         super.onPostExecute(stream);
         // The play event uses the fragment's current videoInfo, not streamInfo, and is skipped
         // when the activity is finishing, no stream came back or nothing is playing.
         if(isActivityFinish() || stream == null || BaseVideoFragment.this.videoInfo == null) return;
         VideoItemInfo info = BaseVideoFragment.this.videoInfo;
         StatisticsParams params = new StatisticsParams()
                 .setShortVideoSta(getFromSource(), info.title, info.url, info.type, info.label, stream.type)
                 .setVideoDuration(VideoItemInfo.getDurationSec(info))
                 .setVideoSource("点击播放")
                 .setVideoId(info.video_id)
                 .setPlayIn("list");
         // The number comes from the controller, or "1" when there is none.
         StatisticsReporter.onEvent("短视频内页", "视频播放", params.setNumber(controller == null? "1" : controller.getNumber()));
      }
   }

   /**
    * 上报用户分享数据
    */
   private void reportShare(int channelId, int type) {
      if (PatchProxy.proxy(new Object[]{channelId, type}, this, changeQuickRedirect, false, 26162, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // type 1 is sent as "点击分享" and any other value as "分享成功". The item type falls back to one
      // derived from the url, and the user code defaults to "0".
      final Map<String, String> params = new HashMap<String, String>();
      params.put("from", getFromSource());//来源
      params.put("url", videoInfo.url);//视频链接
      params.put("type", (TextUtils.isEmpty(videoInfo.type) ? EntityFieldResolver.getPageType(videoInfo.url) : videoInfo.type));//如果type为空从url解析
      params.put("channel", ShareChannelHelper.getChannelName(channelId));//渠道
      params.put("content_type", getContentType());//分享内容类型
      params.put("title", videoInfo.title);//视频标题
      params.put("usercode", com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));//用户
      params.put("action", type == 1 ? "点击分享" : "分享成功");
      HttpClientProvider.newFormRequest().url("http://api.sports-video.example/application/share/index.php?_url=/report").addParams(params).enqueue(new okhttp3.Callback() {

         @Override
         public void onFailure(Call call, IOException e) {
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            // The response is only closed, which releases its body; failures are ignored.
            response.close();
         }
      });
   }
}
