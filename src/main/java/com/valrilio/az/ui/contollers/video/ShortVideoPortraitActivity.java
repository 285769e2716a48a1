/*
 * Hosts a portrait short-video page inside a swipe-back activity. It starts either with a
 * serialized VideoItemInfo or with a detail URL. In the URL case a VideoInfoLoadTask fetches the
 * detail on a cached thread pool, with a loading view and a fail view that can retry, and only
 * then is a ShortVideoPortraitFragment put into layout_detail. Title, URL and share callbacks go
 * to that fragment and give null or do nothing until it exists. Orientation switches the page
 * between a landscape full-screen mode, with no header or swipe-close, and a portrait mode that
 * has both.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.equipment.base.BaseControlNightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.eyes.StatusBarHelper;

import java.util.HashMap;

public class ShortVideoPortraitActivity extends BaseControlNightThemeSwipeBackActivity implements
        View.OnClickListener, DiscussShareListener, DetailTextSource, ActivityCallbacks, AttentionCallback {

    public static final String EXTRA_OPEN_TYPE = "intent_open_type";             //启动视频的来源类型
    public static final int OPEN_TYPE_VIDEO_INFO = 0;                            //来源是视频信息
    public static final int OPEN_TYPE_URL = 1;                                   //来源是url

    public static final String EXTRA_VIDEO = "intent_video";
    public static final String EXTRA_URL = "intent_url";

    public static final String EXTRA_FROM = "intent_from";                            //视频来源标识
    public static final String EXTRA_VIDEO_POSITION = "intent_video_position";           //视频来源位置,视频列表中位置
    public static final String EXTRA_VIDEO_PLAY_POSITION = "intent_video_play_position"; //当时播放进度
    public static final String EXTRA_VIDEO_PLAY_STATUS = "intent_video_play_status";     //当时播放状态
    public static final String EXTRA_VIDEO_COLLECTION_TITLE = "intent_video_collection_title";  //来源是某个合集,传合集名时

    public static final String EXTRA_VIDEO_SHOW_TYPE = "intent_video_show_type";                      //填充模式
    /**
     * Read from EXTRA_OPEN_TYPE. Any value other than OPEN_TYPE_URL, including a missing extra,
     * shows the intent's video directly.
     */
    protected int openType;

    private String videoPosition;
    protected ShortVideoPortraitFragment videoFragment;
    private FrameLayout detailLayout;
    private ILoadViewFactory.ILoadView loadView;
    private View headerView;
    /**
     * Handed to loadView.init as the fail view's click listener, so a retry runs loadVideoInfo
     * again.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadVideoInfo();
        }
    };

    private VideoItemInfo videoInfo;
    private VideoInfoLoadTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_portrait);
        StatusBarHelper.setStatusBarMode(this, true);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.color_000000)
                .init();
        // This must run before initView, which branches on openType and uses videoInfo and url.
        // detailLayout must also be found before initView passes it to loadView.
        readIntentExtras();
        applyHeaderMargin();
        detailLayout = (FrameLayout) findViewById(R.id.layout_detail);
        backButton = findViewById(R.id.ibt_tool_back);
        backButton.setOnClickListener(this);
        initSwipeBack2();
        initView();
    }

    private void initView() {
        headerView = findViewById(R.id.layout_portrait_header);
        loadView = new MvcHelperFactory.LoadingViewFactory();
        loadView.init(detailLayout, clickListener);
        if (openType == OPEN_TYPE_URL) {
            loadVideoInfo();
        } else {
            initSwipeBack();
        }
    }

    //显示视频详情页
    public void initSwipeBack() {
        // The same path serves both sources: directly from initView, or from onPostExecute once a
        // fetched info has been stored in videoInfo.
        if (videoInfo != null) {
            videoInfo.needRequestShareNum = true;
            videoFragment = ShortVideoPortraitFragment.newInstance(videoInfo, fromSource, null, videoPosition, false);
            ShortVideoPortraitViewPagerAdapter.resetCellularFlags();
            // commitAllowingStateLoss lets the replace go through even if the activity state was
            // already saved, which an async load finishing late can cause, where a plain commit
            // would throw.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_detail, videoFragment)
                    .commitAllowingStateLoss();
        } else {
            //出错,提示错误页面
            if (loadView != null) {
                // Reached only when the intent carried no video, because a fetched null never gets
                // here.
                loadView.showFail(null);
            }
        }
    }

    public void loadVideoInfo() {
        // Only one load runs at a time: an earlier task that has not finished is cancelled before
        // the new one replaces it.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        // A null result, which doInBackground also returns on any exception, shows the fail view.
        // Otherwise the info is kept, the loading view is restored and the fragment is shown.
        loadTask = new VideoInfoLoadTask(this, url, fromSource) {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loadView.showLoading();
            }

            @Override
            public void onPostExecute(VideoItemInfo info) {
                super.onPostExecute(info);
                if (info == null) {
                    loadView.showFail(null);
                } else {
                    videoInfo = info;
                    loadView.restore();
                    initSwipeBack();
                }
            }
        };
        loadTask.executeOnExecutor(ThreadPools.cachedExecutor);
    }

    protected String url;

    //获得引入的实例
    public void readIntentExtras() {
        // Missing extras leave fromSource, videoInfo, videoPosition and url null; only openType
        // gets a default.
        openType = getIntent().getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_VIDEO_INFO);
        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        videoInfo = (VideoItemInfo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        videoPosition = getIntent().getStringExtra(EXTRA_VIDEO_POSITION);
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    protected View backButton;

    /**
     * Swiping to the related side opens ShortVideoRelationActivity for the fragment's current
     * video and then calls onDiscussAction. It does nothing until both the fragment and its
     * current video exist. Swiping to close finishes the activity.
     */
    public void initSwipeBack2() {
        setDirectionListener2(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeToRelated() {
                if (videoFragment == null)
                    return;
                VideoItemInfo info = videoFragment.getCurrentVideo();
                if (info == null)
                    return;
                ShortVideoRelationActivity.start(ShortVideoPortraitActivity.this, info);
                videoFragment.onDiscussAction();
            }

            @Override
            public void onSwipeToClose() {
                finish();
            }
        });
    }

    protected String fromSource;
    @Override
    public String getTitle3() {
        return "竖屏视频推荐页";
    }

    @Override
    public String getPageName() {
        return getTitle3();
    }

    @Override
    public String getPageSubtitle() {
        // Gives the same value as getDetailUrl: the fragment's detail URL, or null before the
        // fragment exists.
        return getSubtitle();
    }

    @Override
    public String getVideoTitle() {
        if (videoFragment != null) {
            return videoFragment.getTitle();
        }
        return null;
    }

    @Override
    public String getSubtitle() {
        if (videoFragment != null) {
            return videoFragment.getDetailUrl();
        }
        return null;
    }

    /** The match of the video on show, for statistics; null without one. */
    @Override
    public String getMatchId() {
        return videoFragment != null ? videoFragment.getMatchId() : null;
    }

    @Override
    public String getDetailUrl() {
        return videoFragment != null ? videoFragment.getDetailUrl() : null;
    }

    @Override
    public String getCollectionTitle() {
        return null;
    }

    /**
     * Pushes the header below the status bar by setting its top margin to the status-bar height.
     * If the header's layout params are not margin params, it is left as it is.
     */
    public void applyHeaderMargin() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_portrait_header);
        int topMargin;
        if (layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            topMargin = ScreenUtils2.getStatusBarHeight(this);
            marginLayoutParams.topMargin = topMargin;
            layout.setLayoutParams(marginLayoutParams);
        }
    }

    public void restoreShowType() {
        // The show type is set through a static GSYVideoType call, so onDestroy sets it back to
        // SCREEN_TYPE_DEFAULT instead of leaving this page's value for later players.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        restoreShowType();
        // This is the same cancel guard as in loadVideoInfo, applied to a fetch still running when
        // the page goes away.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.ibt_tool_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events go first to the fragment's handleKeyDown. Default handling runs only when
        // that returns false or no fragment exists yet.
        boolean handed = false;
        if (videoFragment != null) {
            handed = videoFragment.handleKeyDown(keyCode, event);
        }
        if (handed) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Opens the page in URL mode with the detail URL from detailParam. A null context or param
     * starts nothing. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    public static void startFromUrl(Context context, DetailParam detailParam, String fromSource) {
        if (context == null || detailParam == null)
            return;
        Intent intent = new Intent(context, ShortVideoPortraitActivity.class);

        intent.putExtra(EXTRA_URL, detailParam.getDetailUrl());
        intent.putExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_URL);
        intent.putExtra(EXTRA_FROM,fromSource );
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromVideo(Context context, VideoItemInfo videoInfo, String sourceFrom, String position) {
        Intent intent = new Intent(context, ShortVideoPortraitActivity.class);
        intent.putExtra(EXTRA_VIDEO, videoInfo);
        intent.putExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_VIDEO_INFO);
        intent.putExtra(EXTRA_FROM, sourceFrom);
        // An empty or null position is left out of the intent, so readIntentExtras reads
        // videoPosition as null.
        if (!(TextUtils.isEmpty(position))) {
            intent.putExtra(EXTRA_VIDEO_POSITION, position);
        }
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fetches the detail for detailUrl with source_from added as an extra request parameter, then
     * builds a VideoItemInfo from the response together with the URL. Any exception is printed and
     * turned into a null result. The constructor is private, so only this enclosing activity
     * creates the task.
     */
    public static class VideoInfoLoadTask extends AsyncTask<Void, Void, VideoItemInfo> {

        private String detailUrl;
        private String sourceFrom;
        private DetailHttpRequest videoApi;

        private VideoInfoLoadTask(Context context, String detailUrl, String sourceFrom) {
            this.detailUrl = detailUrl;
            this.sourceFrom = sourceFrom;
            videoApi = new DetailHttpRequest(context);
        }

        @Override
        public VideoItemInfo doInBackground(Void... params) {
            VideoItemInfo info;
            try {
                HashMap<String, Object> additional = new HashMap<>();
                additional.put("source_from", sourceFrom);
                info = VideoItemInfo.createVideoInfoFromDetailObject(detailUrl, videoApi.fetchDetailWithParams(detailUrl, additional));
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            return info;
        }
    }

    @Override
    public void onShareDiscussImg(String source, String title, String picUrl, boolean onLineUrl) {
        // Share callbacks are passed to the fragment and dropped while it is null.
        if (videoFragment != null) {
            videoFragment.onShareDiscussImg(source, title, picUrl, onLineUrl);
        }
    }

    @Override
    public void onShareDiscussVideo(Object videoInfo, VideoItemInfo sourceVideo) {
        if (videoFragment != null) {
            videoFragment.onShareDiscussVideo(videoInfo, sourceVideo);
        }
    }

    @Override
    public boolean isDefaultSupportNightTheme() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only ORIENTATION_LANDSCAPE selects full-screen mode; every other orientation value
        // selects the portrait mode.
        setLiftSwipeEnabled(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a recreation, the mode is reapplied from the current screen orientation so that
        // the header, swipe and bars match it.
        boolean isLandscape = ScreenUtils2.isLandscape(this);
        setLiftSwipeEnabled(isLandscape);
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back first forces portrait instead of leaving; a later Back in portrait
        // goes to the default handling.
        if (ScreenUtils2.isLandscape(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    public void setLiftSwipeEnabled(boolean isLandscape) {
        // headerView is assigned in initView, so this relies on onCreate having run first, which
        // holds for both callers because they are later lifecycle callbacks.
        if (isLandscape) {
            //横屏隐藏头部,不支持滑动关闭,横屏全屏,隐藏掉状态栏,导航栏
            headerView.setVisibility(View.GONE);
            setSwipeEnabled(false); //横屏时,不能支持滑动关闭activity
            ScreenUtils2.setFullscreen(true, this);
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else {
            //竖屏则显示头部,支持滑动,取消全屏,显示状态,导航栏.
            headerView.setVisibility(View.VISIBLE);
            setSwipeEnabled(true);
            ScreenUtils2.setFullscreen(false, this);
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    @Override
    public boolean locked() {
        return true;
    }
}
