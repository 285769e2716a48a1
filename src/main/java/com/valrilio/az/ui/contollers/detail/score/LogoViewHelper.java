/*
 * Drives the score header of a match detail screen. It reads the page's parameters, inflates a
 * header layout and picks one of four head section styles. It then starts a DetailPresenter loop
 * whose live items it sends to the against layout, the athlete cells, the tennis presenter and an
 * optional outside listener. When the match has a finish video, a button click or a matching
 * collection event opens a play dialog; accepting a stream of type stream and sub type video
 * builds a CommonVideoLogoView inside the header, and hideVideoLogo tears it down again. Every
 * patchable method first lets PatchProxy handle the call and returns that result if it does, and
 * the activity must call onActivityDestroy to stop the presenter and leave EventBus.
 */
package com.valrilio.az.ui.contollers.detail.score;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.RankInfo;
import com.valrilio.az.entries.event.DetailClickCollectionType;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnLiveItemListener;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.DetailScoreHelper;
import com.valrilio.az.ui.contollers.detail.score.common.CommonVideoLogoView;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopAgainstLayout;
import com.valrilio.az.ui.contollers.detail.top.DetailTopDataSource;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.detail.top.DetailTopPresenter;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.az.ui.contollers.detail.top.TennisTopPresenter;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.app.utils.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one header's state: at most one CommonVideoLogoView and at most one open play dialog at a
 * time, plus whichever of the against layout, hot cell, custom cell or tennis presenter the head
 * section style picked.
 */
public class LogoViewHelper extends ScoreBaseController implements DetailScoreHelper, View.OnClickListener, OnVisibilityChangedListener,
        DetailTopDataSource, DetailPresenter.OnLiveItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailActivity activity;
    private final DetailParam param;
    private final DetailUrlInfo urlInfo;
    private final DetailObject detailObject;
    private LiveItem liveItem;
    private ViewGroup logoContainer;
    private CommonVideoLogoView videoLogo;
    private DetailPresenter presenter;
    private DetailTeam leftTeam;
    private DetailTeam rightTeam;
    private DetailUrlInfo.FinishVideo finishVideo;
    private boolean hasFinishVideo;
    private boolean lotteryType;
    private String matchId;
    private DetailTopAgainstLayout againstLayout;
    private DetailTopPresenter againstController;
    private AthleteDataHotCell hotCell;
    private AthleteDataCustomCell customCell;
    private ViewStub hotStub;
    private ViewStub customStub;
    private DetailTopTennisLayout tennisLayout;
    private TennisTopPresenter tennisController;
    /**
     * Shared by the against layout's collection button and the tennis play button. It passes
     * false, so onVisibilityChanged treats the tap as a button click: the click is sent to
     * analytics and the stream is tagged with the button source label.
     */
    View.OnClickListener clickListener = view -> {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16105, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onVisibilityChanged(false);
    };
    private OnLiveItemListener scoreCallback;
    private ViewStub tennisStub;
    @NonNull
    private final DetailViewProvider manager;
    /**
     * Kept so a second dialog is not opened while this one shows, and so onActivityDestroy can
     * dismiss it.
     */
    private MyPlayDialog playDialog;
    private String finishText;

    public LogoViewHelper(@NonNull DetailActivity activity, @NonNull DetailViewProvider manager) {
        // The base controller gets the top and body containers from the same provider that later
        // supplies the header container and overlay view.
        super(manager.getTopContainer(), manager.getBodyContainer());
        this.manager = manager;
        // When no params are found, param, urlInfo and detailObject all stay null, so lotteryType
        // and hasFinishVideo stay false and matchId stays null.
        DetailParamsModel bean = ManagerLocator.findDetailParams(activity);
        DetailParam param = null;
        DetailUrlInfo urlInfo = null;
        DetailObject object = null;
        if (bean != null) {
            param = bean.getDetailParam();
            urlInfo = bean.getDetailUrlInfo();
            object = bean.getDetailObject();
        }
        this.activity = activity;
        this.param = param;
        this.urlInfo = urlInfo;
        this.detailObject = object;
        // The activity's own video controls start out visible; switchChannel hides them while the
        // header video plays, and hideVideoLogo shows them again.
        activity.setVideoControllerVisible(true);

        if (this.param != null) {
            this.lotteryType = this.param.isLotteryType();
        }

        if (this.urlInfo != null) {
            leftTeam = this.urlInfo.left_team;
            rightTeam = this.urlInfo.right_team;
            finishVideo = this.urlInfo.getFinish_video();
            // True only when every part is present: for example, a finish video with text set but
            // an empty url gives false, so the play button stays hidden and collection events are
            // ignored.
            hasFinishVideo = finishVideo != null && !TextUtils.isEmpty(finishVideo.text) && !TextUtils.isEmpty(finishVideo.url);
        }
        if (this.detailObject != null) {
            matchId = detailObject.match_id;
        }

        // Order matters: inflateViews creates againstController, which initPresenter,
        // resetAgainst, bindParam and bindListeners all use without a null check.
        inflateViews();
        initPresenter(activity, param, detailObject);
        resetAgainst();

        // Must run before bindListeners, because tennisController is only created here for style
        // 3, and bindListeners hooks up its clicks only when it is non-null.
        bindHeadSection(param, object);

        bindParam(param);
        bindListeners();

        // The guard avoids registering twice, which EventBus rejects with an exception;
        // onActivityDestroy makes the matching unregister call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void hideVideoLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A no-op when no video is showing, so switchChannel can call it on every play to make
        // sure only one video view exists.
        if (videoLogo != null) {
            // Restores the overlay that switchChannel hid when it started playback.
            manager.getOverlayView().setVisibility(View.VISIBLE);
            videoLogo.onStopPlay();
            // The view is stopped before it is detached and destroyed; invalidate redraws the
            // header without it.
            logoContainer.removeView(videoLogo.getLayout());
            logoContainer.invalidate();
            videoLogo.onActivityDestroy();
            videoLogo = null;
            if (activity != null) {
                // Collapses the section and shows the activity's controls again, undoing the two
                // calls switchChannel made.
                activity.setSectionExpanded(false);
                activity.setVideoControllerVisible(true);
            }
        }
    }

    private void resetAgainst() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Relies on againstController already existing, so this can only run after inflateViews.
        againstController.reset();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        againstController.bindLogoClicks();
        againstController.setCollectionClickListener(clickListener);
        if (tennisController != null) {
            tennisController.registerTeamClick();
            tennisController.setPlayClickListener(clickListener);
        }
    }

    @NonNull
    private void inflateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with attachToRoot false: the header container only supplies layout params, and
        // the caller attaches the view it gets back from getLayout.
        logoContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.layout_detail_top_score, manager.getHeaderContainer(), false);
        againstLayout = logoContainer.findViewById(R.id.against_layout);
        hotStub = logoContainer.findViewById(R.id.stub_hot_athlete_info);
        customStub = logoContainer.findViewById(R.id.stub_custom_athlete_info);
        tennisStub = logoContainer.findViewById(R.id.stub_tennis_info);
        // This helper is passed in as the presenter's data source, so the presenter reads teams,
        // the match id and other values back through the getters below.
        againstController = new DetailTopPresenter(activity, againstLayout, this);
    }

    private void reportButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        // Only called from onVisibilityChanged after its finishVideo null check, so finishVideo is
        // non-null here.
        params.setUrl(finishVideo.origin_url).setMatchId(matchId).setTitle(finishVideo.title);
        if (param != null) {
            // The page type is set only when param exists; without it the event is sent with no
            // type.
            params.setType(EntityFieldResolver.getPageType(param.getPageType()));
        }
        Analytics.trackEvent("综合内页", "全场集锦_按钮点击", params);
    }

    private void updateAthleteCells(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16087, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // At most one of these three targets exists, because bindHeadSection creates only the one
        // its style picks; for the default style all are null and only the against layout is
        // updated.
        if (hotCell != null) {
            hotCell.setUp(item);
        }
        if (customCell != null) {
            customCell.setUp(item);
        }
        if (tennisController != null) {
            tennisController.showLiveItem(item);
        }
    }

    @Override
    public void showLoading3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Besides showing the video's loading state, this pauses the presenter's polling loop;
        // hideLoading resumes it.
        if (videoLogo != null) {
            videoLogo.showLoading3();
        }
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The video view gets the call only while its layout is still a child of logoContainer
        // past index 0; the presenter resumes either way.
        if (videoLogo != null && videoLogo.getVideoController() != null && logoContainer.indexOfChild(videoLogo.getLayout()) > 0) {
            videoLogo.hideLoading();
        }
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public DetailTeam getHomeTeam() {
        return this.leftTeam;
    }

    @Override
    public DetailTeam getAwayTeam() {
        return this.rightTeam;
    }

    /** The home team is the one drawn on the left (getHomeTeam), the away team on the right. */
    @Override
    public boolean isLeftHome() {
        return true;
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        againstLayout.setSupportEnabled(visible);
    }

    @Override
    public int getCurrentState2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16081, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 0 when the presenter has not been created.
        return presenter != null ? presenter.getRunState() : 0;
    }

    @Override
    public View getLayout() {
        return logoContainer;
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16088, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Ready when there is no left team, or when the left team says its identity is "home"; any
        // other identity, such as "away", gives false.
        return leftTeam == null || TextUtils.equals(leftTeam.getIdentity(), "home");
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Frees only the video view; the presenter loop, dialog and EventBus registration are
        // handled by onActivityDestroy.
        if (videoLogo != null) {
            videoLogo.release();
        }
    }

    /**
     * Activity onDestroy方法中调用
     */
    @Override
    public void onActivityDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tears down in this order: video view, open dialog, presenter loop, pending
        // against-layout requests, then the EventBus subscription.
        if (videoLogo != null) {
            videoLogo.onActivityDestroy();
        }
        if (playDialog != null) {
            playDialog.dismiss();
        }
        if (presenter != null) {
            presenter.reset();
        }
        againstController.cancelRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCollectionEvent(DetailClickCollectionType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 16099, new Class[]{DetailClickCollectionType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each filter returns quietly: a null event, no playable finish video, no page params, or
        // an event aimed at a different detail URL.
        if (type == null) {
            return;
        }
        if (!hasFinishVideo) {
            return;
        }
        DetailParamsModel bean = ManagerLocator.findDetailParams(activity);
        if (bean == null) {
            return;
        }
        // Several detail pages may be alive at once, so only the page whose detail URL matches the
        // event reacts.
        if (!TextUtils.equals(type.mDetailUrl, bean.getDetailParamUrl())) {
            return;
        }
        Context context = App.getContext();
        // If the application context is not a BaseApplication, nothing happens; otherwise only the
        // activity now in front opens the dialog, with true marking it as the big-image entry.
        if (context instanceof BaseApplication) {
            if (((BaseApplication) context).getCurrentActivity() != activity) {
                return;
            }
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 16092, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Only while the video is attached: the overlay is hidden again and the new configuration
        // goes to the video view, which may need to re-layout for landscape.
        if (videoLogo != null && videoLogo.getVideoController() != null && logoContainer.indexOfChild(videoLogo.getLayout()) > 0) {
            manager.getOverlayView().setVisibility(View.GONE);
            videoLogo.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 16098, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Back is consumed only when the attached video is full screen; it then just leaves full
        // screen, and every other key or state goes to the base handler.
        if (videoLogo != null && keyCode == KeyEvent.KEYCODE_BACK
                && videoLogo.getVideoController() != null && videoLogo.getVideoController().isFullScreen() && logoContainer.indexOfChild(videoLogo.getLayout()) > 0) {
            videoLogo.getVideoController().exitFullScreen("其他");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoLogo != null) {
            videoLogo.showPanel();
        }
    }

    @Override
    public boolean isTopVisible() {
        // The top section counts as visible only when a playable finish video exists.
        return hasFinishVideo;
    }

    @Override
    public DetailPresenter getScoreView() {
        return presenter;
    }

    @Override
    public DetailObject getDetailObject() {
        return detailObject;
    }

    @Override
    public String getMatchId() {
        // Returns an empty string when there is no finish video; otherwise it returns the finish
        // video's text.
        return finishVideo == null ? "" : finishVideo.text;
    }

    @Override
    public boolean isLoginRequired() {
        return lotteryType;
    }

    private void initPresenter(@NonNull DetailActivity activity, DetailParam param, DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{activity, param, detailObject}, this, changeQuickRedirect, false, 16076, new Class[]{DetailActivity.class, DetailParam.class, DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the against layout with the static detail first, before live polling starts.
        againstController.showDetail(param, detailObject);
        presenter = new DetailPresenter(activity, this.param, this.detailObject,
                LoopStrategy.create(urlInfo.match_date, urlInfo.match_id, false));
        // Registers this helper for state callbacks before the loop starts, so no early update is
        // missed.
        presenter.addStateCallback(this);
        presenter.startLoop();
    }

    @Override
    public void onVisibilityChanged(boolean bigImage) {
        if (PatchProxy.proxy(new Object[]{new Byte(bigImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16083, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing without a finish video, or while a header video is already playing.
        if (finishVideo == null || videoLogo != null) {
            return;
        }
        // Stops a second dialog from stacking on one that is still open.
        if (playDialog != null && playDialog.isShowing()) {
            return;
        }
        // The dialog is given a one-entry channel built from the finish video's text and url.
        Channel channel = new Channel();
        channel.name = finishVideo.text;
        channel.url = finishVideo.url;

        if (!bigImage) {
            // Only the button path is sent to analytics; the collection-event path passes true and
            // skips it.
            reportButtonClick();
        }

        // The anonymous subclass routes each stream the dialog checks through switchChannel, so
        // accepting a video stream plays it in the header instead of through the dialog's own play
        // paths.
        playDialog = new MyPlayDialog(this.activity, this.activity.getDownloadManager(), this.param, channel, this.param.getTitle()) {
            @Override
            public boolean shouldPlayStream(ZhiboStream stream) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 16106, new Class[]{ZhiboStream.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The source label follows the entry point: true gives the big-image label, false
                // the button label, and this is stored on the video view through setFromSource.
                return LogoViewHelper.this.switchChannel(channel, stream, LogoViewHelper.this.finishVideo, bigImage ? "综合内页_集锦大图" : "综合内页_集锦按钮");
            }
        };

        playDialog.show();
    }

    @Override
    public int getTabIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16104, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 1 when the presenter has not been created.
        return presenter != null ? presenter.getMatchState() : 1;
    }

    private void bindHeadSection(DetailParam param, DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{param, detailObject}, this, changeQuickRedirect, false, 16078, new Class[]{DetailParam.class, DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without param or detailObject no stub is inflated and againstLayout keeps its inflated
        // visibility.
        if (param == null || detailObject == null) return;
        String headSectionStyle = detailObject.getHeadSectionStyle();
        // Style "1" shows the hot athlete cell, "2" the custom cell and "3" the tennis layout,
        // each hiding the against layout; any other value, null included, shows the against
        // layout. Each stub can be inflated only once, so this method must run only once.
        if (TextUtils.equals("1", headSectionStyle)) {
            againstLayout.setVisibility(View.GONE);
            hotCell = (AthleteDataHotCell) hotStub.inflate();
            hotCell.setOnCollectionClickListener(this);
            // The play label is the finish video text only when hasFinishVideo is true; otherwise
            // it is empty.
            hotCell.bindDetail(param, detailObject, true, hasFinishVideo ? finishVideo.text : "");
        } else if (TextUtils.equals("2", headSectionStyle)) {
            againstLayout.setVisibility(View.GONE);
            customCell = (AthleteDataCustomCell) customStub.inflate();
            customCell.setOnCollectionClickListener(this);
            customCell.bindDetail(detailObject, true, hasFinishVideo ? finishVideo.text : "");
        } else if (TextUtils.equals(headSectionStyle, "3")) {
            againstLayout.setVisibility(View.GONE);
            tennisLayout = (DetailTopTennisLayout) tennisStub.inflate();
            tennisController = new TennisTopPresenter(activity, tennisLayout, this);
            tennisController.setDetail(param, detailObject);
            tennisController.setPlayText2(hasFinishVideo ? finishVideo.text : "");
            tennisController.setPlayArrowVisibility(View.GONE);
            // The tennis play button is shown only when a playable finish video exists.
            tennisController.setPlayButtonVisible(hasFinishVideo);
        } else {
            againstLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChanged(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16086, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null items are dropped, so the cached liveItem always holds the last non-null item.
        if (item == null) {
            return;
        }
        againstController.updateScore(item);
        updateAthleteCells(item);
        // Cached so a listener set later through setOnLiveItemListener gets the current item at
        // once.
        this.liveItem = item;
        if (scoreCallback != null) {
            scoreCallback.onItemChanged(item);
        }
    }

    @Override
    public String getSchemeId() {
        return matchId;
    }

    /**
     * 播放视频
     */
    @Override
    public boolean switchChannel(Channel channel, ZhiboStream stream, DetailUrlInfo.FinishVideo finishVideo, String pageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, stream, finishVideo, pageType}, this, changeQuickRedirect, false, 16082, new Class[]{Channel.class, ZhiboStream.class, DetailUrlInfo.FinishVideo.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only streams with type "stream" and sub type "video" are played here; for example type
        // "stream" with sub type "audio" returns false, and MyPlayDialog then falls back to its
        // default canPlay.
        if (!TextUtils.equals(stream.type, "stream") || !TextUtils.equals(stream.sub_type, "video")) {
            return false;
        }
        // Tears down any earlier video first, so the header never holds two video views.
        hideVideoLogo();
        activity.setSectionExpanded(true);
        activity.setVideoControllerVisible(false);
        // The video view gets the header container, that container's parent, the landscape
        // container and the overlay, so it can move itself between portrait and full-screen hosts.
        videoLogo = new CommonVideoLogoView(activity, manager.getHeaderContainer(), (ViewGroup) manager.getHeaderContainer().getParent(), landscapeContainer,
                manager.getOverlayView());
        videoLogo.setDefinitionListener(new VideoLogoListener());
        // Appended after the header's own children, which is why the attachment checks elsewhere
        // look for an index above 0.
        logoContainer.addView(videoLogo.getLayout());
        videoLogo.resetScore();
        videoLogo.setFromSource(pageType);
        videoLogo.bindChannel(channel, stream, finishVideo);
        // The overlay stays hidden while the video plays; hideVideoLogo makes it visible again.
        manager.getOverlayView().setVisibility(View.GONE);
        return true;
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 16089, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        againstController.setTitle(title);
    }

    @Override
    public void setOnSizeChangedListener(OnSizeChangedListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 16090, new Class[]{OnSizeChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            // Ignored while the presenter does not exist.
            presenter.setScoreView(callback);
        }
    }

    /**
     * 显示积分榜
     */
    public void showRankInfo(RankInfo rankInfo, String league) {
        if (PatchProxy.proxy(new Object[]{rankInfo, league}, this, changeQuickRedirect, false, 16091, new Class[]{RankInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null rank info is ignored, so the against layout keeps its current ranks.
        if (rankInfo == null) {
            return;
        }
        againstController.loadTeamRanks(rankInfo, league);
    }

    @Override
    public void setOnLiveItemListener(OnLiveItemListener scoreCallback) {
        if (PatchProxy.proxy(new Object[]{scoreCallback}, this, changeQuickRedirect, false, 16100, new Class[]{OnLiveItemListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new listener gets the cached item right away if one has arrived; passing null just
        // clears the listener.
        if (scoreCallback != null && liveItem != null) {
            scoreCallback.onItemChanged(liveItem);
        }
        this.scoreCallback = scoreCallback;
    }

    private void bindParam(DetailParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 16101, new Class[]{DetailParam.class}, Void.TYPE).isSupported) {
            return;
        }
        againstController.updatePageType(param);
    }

    @Override
    public void attachTopHost(DetailTopHost host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 16102, new Class[]{DetailTopHost.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(activity);
        if (model == null) return;
        // The host is not used; ranks come from the page params, and the league name falls back to
        // an empty string when no league is set.
        DetailUrlInfo.League league = model.getDetailUrlInfo().league;
        showRankInfo(model.getDetailUrlInfo().rank_info, league == null ? "" : league.name_cn);
    }

    @Override
    public void setShow(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16103, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing the header resumes polling and hides the video's loading state; hiding it pauses
        // polling and shows the loading state.
        if (visible) hideLoading();
        else showLoading3();
    }

    @Override
    public DetailParam getDetailParam() {
        return this.param;
    }

    @Override
    public boolean isMatchStarted() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public String getLiveTitle(LiveItem item) {
        return "";
    }

    @Override
    public void switchStream(ZhiboStream stream) {

    }

    @Override
    public void bindDetail(DetailObject detail) {

    }

    /**
     * Of these callbacks, only onRetry acts: a retry from the video view removes the whole video
     * view.
     */
    public class VideoLogoListener implements DanmuDefinitionListener {
        @Override

        public void onDefinitionChanged(boolean checked, int checkedPosition, int fullscreenPosition) {

        }

        @Override
        public void onRetry() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16108, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hideVideoLogo();
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onReset() {

        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setDanmuDefinitionListener(DanmuDefinitionListener onDefinitionChangedListener) {

    }

    @Override
    public boolean isFollowed() {
        return false;
    }

    @Override
    public void resetScore() {

    }

    @Override
    public boolean isVisible() {
        return true;
    }


    @Override
    public void showMessage(String ignoreMessage, String s1) {

    }

    /**
     * Lets a subclass take a stream before PlayDialog's own checks: when shouldPlayStream accepts
     * a stream, canPlay reports true at once.
     */
    public abstract static class MyPlayDialog extends PlayDialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MyPlayDialog(Activity context, DownloadHelper downloadHelper, DetailParam param, Channel channel, String title) {
            super(context, downloadHelper, param, channel, title);
        }

        @Override
        public boolean canPlay(PlayWay playWay, ZhiboStream stream) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{playWay, stream}, this, changeQuickRedirect, false, 16107, new Class[]{PlayWay.class, ZhiboStream.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // shouldPlayStream may start playback as a side effect; its result only decides
            // whether the base check is skipped.
            if (shouldPlayStream(stream)) return true;
            return super.canPlay(playWay, stream);
        }

        /**
         * Returns true when the subclass has handled the stream itself.
         */
        public abstract boolean shouldPlayStream(ZhiboStream stream);
    }

    @Override
    public void reportEvent(String actionName, String modelName, String buttonName) {

    }

    @Override
    public void detachTopHost(DetailTopHost host) {

    }

    @Override
    public void onClick(View v) {

    }
}
