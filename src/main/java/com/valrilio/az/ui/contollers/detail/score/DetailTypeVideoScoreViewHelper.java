/*
 * Drives a video-and-score header on the detail screen. It inflates a host frame with back and
 * play buttons, embeds a CommonVideoScoreView, and starts a DetailPresenter whose live-item and
 * live-code callbacks feed that view. bindDetail hands the detail to the view and the presenter,
 * then plays the detail's first channel, either directly or through a StreamSelector for ad-live
 * channels. The play button and definition changes open a play dialog whose stream result either
 * reuses the current player or destroys and rebuilds the score view. The definition and
 * pendingLogin fields are shared by these paths: a definition change by a logged-out user opens a
 * login screen, and the dialog reopens only on a later account change.
 */
package com.valrilio.az.ui.contollers.detail.score;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.ad.PasterAdvBean;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.manager.DetailScoreHelper;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper;
import com.valrilio.az.ui.contollers.detail.score.common.ChannelTimes;
import com.valrilio.az.ui.contollers.detail.score.common.CommonVideoScoreView;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.score.common.ScoreViewConfig;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Acts as the DetailScoreHelper for video-type details. It also listens to its own score view for
 * definition, dismiss and retry events, to account changes, and to the presenter's live item and
 * live code callbacks.
 */
public class DetailTypeVideoScoreViewHelper extends BaseVideoScoreController implements DetailScoreHelper, DanmuDefinitionListener, View.OnClickListener, AccountManager.Listener, DetailPresenter.OnLiveItemListener, DetailPresenter.OnLiveCodeListener {

    /**
     * Redirect handed to each PatchProxy guard in this class; a guarded method body runs only when
     * the guard's result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DownloadHelper downloadHelper;
    private final String hostName;
    private final String visitName;
    private final DetailParam detailParam;
    private final DetailObject detailObject;
    private final String matchId;
    /**
     * Token of the most recent StreamSelector request made by playChannelFromDetail; it stays null
     * until an ad-live channel is played.
     */
    private StreamSelector.CancelToken cancelToken;
    private final ViewGroup container;
    private final ViewGroup secondaryContainer;
    private final FrameLayout layout;
    private final ImageView backButton;
    private final ImageView playButton;
    private final View anchorView;
    private final AdapterFlowLayout flowLayout;
    private final View parentView;
    /**
     * Not final, because a stream result from the play dialog may destroy this view and build a
     * replacement through initScoreView, so getScoreView2 returns whichever view is current.
     */
    private CommonVideoScoreView scoreView;
    private final DetailPresenter presenter;
    /**
     * Last play dialog built; each showPlayDialog call dismisses it before building a new one.
     */
    private GuessLiveVideoScoreViewHelper.MyPlayDialog playDialog;
    /**
     * Outside listener that receives forwarded onDismiss and onRetry calls; it may be null, and
     * every forward checks for that.
     */
    private DanmuDefinitionListener scoreListener;
    // set while the login dialog is open for a definition change; the dialog is reopened after login
    private boolean pendingLogin;
    /**
     * Target index of the last definition change. A value of 1 makes the next stream result reuse
     * the current player, and any other value rebuilds it. It is reset to 0 after each applied
     * result and is also passed to setChannel by playChannel.
     */
    private int definition;
    /**
     * Last non-null item reported by the presenter; it is replayed to a newly set item listener
     * and to a rebuilt score view.
     */
    private LiveItem liveItem;
    /**
     * Channel last passed to playChannel; showPlayDialog needs it, so the play button does nothing
     * until a channel has been played.
     */
    private Channel currentChannel;
    private DetailPresenter.OnLiveItemListener liveItemListener;
    private final DetailView detailView;
    private final DetailActivity activity;
    /**
     * viewGroup serves as both the parent view and the base controller's first argument,
     * viewGroup1 is the container the layout is inflated against, and viewGroup2 is the secondary
     * container. The score view is built before the presenter exists. The presenter is then
     * registered for live item and live code callbacks, and this helper is registered with
     * AccountManager until onActivityDestroy removes it.
     */
    public DetailTypeVideoScoreViewHelper(@NonNull DetailActivity detailActivity, ViewGroup viewGroup, ViewGroup viewGroup1, ViewGroup viewGroup2, View view, AdapterFlowLayout adapterFlowLayout, DetailParamsModel detailParamModel, DownloadHelper downloadHelper) {
        super(viewGroup, viewGroup2);
        this.activity = detailActivity;
        this.detailView = ManagerLocator.findDetailView(detailActivity);
        this.parentView = viewGroup;
        this.container = viewGroup1;
        this.secondaryContainer = viewGroup2;
        this.anchorView = view;
        this.flowLayout = adapterFlowLayout;
        this.hostName = detailParamModel.getHostName();
        this.visitName = detailParamModel.getVisitName();
        this.detailParam = detailParamModel.getDetailParam();
        this.detailObject = detailParamModel.getDetailObject();
        this.matchId = detailParamModel.getMatchId();
        this.downloadHelper = downloadHelper;
        // Inflated with attachToRoot false, so the frame enters the hierarchy only when the caller
        // adds getLayout() somewhere.
        this.layout = (FrameLayout)LayoutInflater.from(this.activity).inflate(R.layout.layout_video_score_guess_live_helper, viewGroup1, false);
        this.backButton = (ImageView)this.layout.findViewById(R.id.iv_back);
        this.playButton = (ImageView)this.layout.findViewById(R.id.iv_play);
        this.backButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.initScoreView();
        // The loop strategy is built from the match date and id; resetScore starts the presenter's
        // loop and refreshData stops the presenter.
        this.presenter = new DetailPresenter(this.activity, this.detailParam, this.detailObject, LoopStrategy.create(this.detailParam.getMatchDate(), this.matchId, true));
        this.presenter.addStateCallback(this);
        this.presenter.addCodeListener(this);
        AccountManager.addListener(this);
    }

    /**
     * Skips when the view is not built yet or the item is null, so a null from the presenter never
     * clears what the view shows.
     */
    private void updateLiveItem(LiveItem liveItem) {
        if (!PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 15981, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            if (this.scoreView != null && liveItem != null) {
                this.scoreView.updateLiveItem(liveItem);
            }
        }
    }

    /**
     * Cancels the outstanding StreamSelector request when one exists and is not already cancelled;
     * the token field is kept, so a repeated call does nothing.
     */
    private void cancelPendingStream() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.cancelToken != null && !this.cancelToken.isCancelled()) {
            this.cancelToken.cancel();
        }
    }

    /**
     * Merges the item's video_list URLs into the current channel by wrapping it in a one-element
     * list for ChannelHelper; with no channel played yet, or a null item, nothing happens.
     */
    private void mergeVideoList(LiveItem liveItem) {
        if (!PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 15980, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            if (liveItem != null && this.currentChannel != null) {
                ArrayList<Channel> list = new ArrayList<>();
                list.add(this.currentChannel);
                ChannelHelper.mergeVideoUrls(list, liveItem.video_list);
            }
        }
    }

    /**
     * Reopens with manual false, and that flag is carried into the PasterAdvBean built from the
     * resulting stream.
     */
    private void reopenPlayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15973, new Class[0], Void.TYPE).isSupported) {
            showPlayDialog(false);
        }
    }

    /**
     * Runs once a stream result has been applied, or when the rebuilt view reports reset or retry.
     * After it, the next result goes back to the rebuild path and a later login no longer reopens
     * the dialog.
     */
    private void resetDefinitionState() {
        this.definition = 0;
        this.pendingLogin = false;
    }

    public void setScoreVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 15978, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.detailView != null) {
                this.detailView.setScoreVisible(visible);
            }
        }
    }

    /**
     * Builds a video-config score view, listens to it through this helper, and appends its layout
     * to the host frame. It also serves rebuilds, where the last live item is replayed; at
     * construction liveItem is still null, so that replay is skipped.
     */
    private void initScoreView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15956, new Class[0], Void.TYPE).isSupported) {
            this.scoreView = new CommonVideoScoreView(this.activity, this.parentView, this.container, this.secondaryContainer, this.anchorView, (new ScoreViewConfig.ScoreViewConfigBuilder()).buildVideo(), this.flowLayout);
            this.scoreView.setFlowPlayAllowed(true);
            this.scoreView.setDefinitionListener(this);
            this.layout.addView(this.scoreView.getLayout());
            updateLiveItem(this.liveItem);
        }
    }

    @Override
    public void setTitle(String s) {
    }
    @Override
    public void attachTopHost(DetailTopHost topListener) {
//不实现
    }

    /**
     * The view and the presenter receive the new detail before playChannelFromDetail may start
     * playing its first channel.
     */
    @Override
    public void bindDetail(DetailObject detailObject) {
        if (!PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 15959, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            this.scoreView.bindDetail(detailObject);
            if (this.presenter != null) {
                this.presenter.setDetailObject(detailObject);
            }
            playChannelFromDetail(detailObject);
        }
    }

    @Override
    public boolean switchChannel(Channel channel, ZhiboStream zhiboStream, DetailUrlInfo.FinishVideo finishVideo, String s) {
        return false;
//不实现
    }

    @Override
    public DetailPresenter getScoreView() {
        return null;
    }

    @Override
    public CommonVideoScoreView getScoreView2() {
        return this.scoreView;
    }

    @Override
    public View getLayout() {
        return this.layout;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Reports the host activity's lifecycle, or null when there is no activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15962, new Class[0], Lifecycle.class);
        if (result.isSupported) {
            return (Lifecycle) result.result;
        }
        ComponentActivity componentActivity = this.activity;
        return componentActivity == null ? null : componentActivity.getLifecycle();
    }

    /**
     * Reacts only when a definition change is waiting on login. The flag is cleared before
     * reopening, so one pending change reopens the dialog once, whatever account string arrives.
     */
    @Override
    public void onAccountChanged(String s) {
        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15977, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.pendingLogin) {
                this.pendingLogin = false;
                reopenPlayDialog();
            }
        }
    }

    /** A definition change waiting for login stays waiting; only a login reopens the dialog. */
    @Override
    public void onLogout() {
    }

    /**
     * Tears down in this order: the score view, the play dialog, the presenter, the account
     * listener registration and finally any pending stream request from playChannelFromDetail.
     */
    @Override
    public void onActivityDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15965, new Class[0], Void.TYPE).isSupported) {
            this.scoreView.onActivityDestroy();
            dismissPlayDialog();
            if (this.presenter != null) {
                this.presenter.reset();
            }
            AccountManager.removeListener(this);
            cancelPendingStream();
        }
    }

    /**
     * Back finishes the activity; play opens the dialog with manual true, but only once a channel
     * has been played.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15976, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view == this.backButton) {
                this.activity.finish();
            } else if (view == this.playButton) {
                showPlayDialog(true);
            }
        }
    }

    /**
     * Forwards only when the score view has a short video controller and its layout sits in the
     * host frame at an index above 0. Orientation 2 (landscape) refreshes the activity's tabs, and
     * orientation 1 (portrait) refreshes the discuss fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (!PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 15967, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            super.onConfigurationChanged(configuration);
            if (this.scoreView != null && this.scoreView.getShortVideoController() != null && this.layout.indexOfChild(this.scoreView.getLayout()) > 0) {
                this.scoreView.onConfigurationChanged(configuration);
                if (configuration.orientation == 2) {
                    this.activity.refreshTabs();
                } else if (configuration.orientation == 1) {
                    this.activity.refreshDiscussFragment();
                }
            }
        }
    }

    /**
     * A change by a logged-out user opens the login screen and waits. A programmatic change, or
     * one by a logged-in user, reopens the dialog at once. For example, a logged-in user picking
     * index 1 reopens it, and the result then reuses the current player.
     */
    @Override
    public void onDefinitionChanged(boolean fromUser, int type, int targetIndex) {
        if (!PatchProxy.proxy(new Object[]{new Byte(fromUser ? (byte)1 : (byte)0), new Integer(type), new Integer(targetIndex)}, this, changeQuickRedirect, false, 15971, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.definition = targetIndex;
            // The definition is stored before the login check so the dialog reopened from
            // onAccountChanged uses it. The second argument type is not read.
            if (fromUser && !AccountManager.isLoggedIn()) {
                this.pendingLogin = true;
                AccountDialogActivity.open(this.activity, "视频直播播放器_清晰度");
            } else {
                reopenPlayDialog();
            }
        }
    }

    /**
     * Forwards to the outside listener when one is set; this helper only listens to the view built
     * at construction, because a rebuilt view gets its own listener.
     */
    @Override
    public void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15970, new Class[0], Void.TYPE).isSupported) {
            if (this.scoreListener != null) {
                this.scoreListener.onDismiss();
            }
        }
    }

    /**
     * A null item still reaches the view update and the merge, which both ignore it, and it is
     * forwarded to the outside listener, but it does not replace the stored item.
     */
    @Override
    public void onItemChanged(LiveItem liveItem) {
        if (!PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 15979, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            if (liveItem != null) {
                this.liveItem = liveItem;
            }
            updateLiveItem(liveItem);
            mergeVideoList(liveItem);
            if (this.liveItemListener != null) {
                this.liveItemListener.onItemChanged(liveItem);
            }
        }
    }

    @Override
    public void onRetry() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15969, new Class[0], Void.TYPE).isSupported) {
            if (this.scoreListener != null) {
                this.scoreListener.onRetry();
            }
        }
    }

    /**
     * Passes the tip and the two side values straight to the score view.
     */
    @Override
    public void reportEvent(String tip, String home, String away) {
        if (!PatchProxy.proxy(new Object[]{tip, home, away}, this, changeQuickRedirect, false, 15957, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            this.scoreView.updateScore(tip, home, away);
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void switchStream(ZhiboStream zhiboStream) {

    }

    @Override
    public void release() {

    }

    /**
     * Refreshes the view's data and then stops the presenter.
     */
    @Override
    public void refreshData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15966, new Class[0], Void.TYPE).isSupported) {
            this.scoreView.refreshData();
            if (this.presenter != null) {
                this.presenter.stop();
            }
        }
    }

    @Override
    public void detachTopHost(DetailTopHost topListener) {
    }

    /**
     * Clears the view's score and restarts the presenter's loop.
     */
    @Override
    public void resetScore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15960, new Class[0], Void.TYPE).isSupported) {
            this.scoreView.resetScore();
            if (this.presenter != null) {
                this.presenter.startLoop();
            }
        }
    }

    /**
     * Sets the back listener of the current view only; a rebuilt view replaces it with one that
     * finishes the activity.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 15968, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            this.scoreView.setBackClickListener(onClickListener);
        }
    }

    /**
     * true hides loading, which through hideLoading also drops any pending login reopen; false
     * shows the loading state.
     */
    @Override
    public void setShow(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 15961, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (show) {
                hideLoading();
            } else {
                showLoading3();
            }
        }
    }

    /**
     * A new listener receives the last stored item immediately, before it is stored, so it does
     * not wait for the next presenter update.
     */
    @Override
    public void setOnLiveItemListener(DetailPresenter.OnLiveItemListener onLiveItemListener) {
        if (!PatchProxy.proxy(new Object[]{onLiveItemListener}, this, changeQuickRedirect, false, 15982, new Class[]{DetailPresenter.OnLiveItemListener.class}, Void.TYPE).isSupported) {
            if (onLiveItemListener != null && this.liveItem != null) {
                onLiveItemListener.onItemChanged(this.liveItem);
            }
            this.liveItemListener = onLiveItemListener;
        }
    }

    @Override
    public void setDanmuDefinitionListener(DanmuDefinitionListener danmuDefinitionListener) {
        this.scoreListener = danmuDefinitionListener;
    }

    /**
     * Shows loading both in the base controller and in the score view.
     */
    @Override
    public void showLoading3() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15963, new Class[0], Void.TYPE).isSupported) {
            super.showLoading3();
            this.scoreView.showLoading3();
        }
    }

    @Override
    public void showMessage(String home, String away) {
        if (!PatchProxy.proxy(new Object[]{home, away}, this, changeQuickRedirect, false, 15958, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            this.scoreView.showMessage(home, away);
        }
    }

    /**
     * Clears pendingLogin, so once loading ends, a later login no longer reopens the dialog.
     */
    @Override
    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15964, new Class[0], Void.TYPE).isSupported) {
            this.pendingLogin = false;
            this.scoreView.hideLoading();
        }
    }

    /**
     * Ignores a null code and any code that arrives while no score view exists.
     */
    @Override
    public void onCodeLoaded(LiveCodeBean liveCodeBean) {
        if (!PatchProxy.proxy(new Object[]{liveCodeBean}, this, changeQuickRedirect, false, 15983, new Class[]{LiveCodeBean.class}, Void.TYPE).isSupported) {
            if (this.scoreView != null && liveCodeBean != null) {
                this.scoreView.setLiveCode(liveCodeBean);
            }
        }
    }

    /**
     * Ends the previous dialog through its onDismiss with a null argument; the field still refers
     * to it afterwards.
     */
    private void dismissPlayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15974, new Class[0], Void.TYPE).isSupported) {
            if (this.playDialog != null) {
                this.playDialog.onDismiss(null);
            }
        }
    }
    /**
     * Without a current channel nothing opens. Otherwise the channel's source pair is read from
     * the current score view, any earlier dialog is dismissed, and a new dialog is built whose
     * stream callback applies the chosen stream. manual is true from the play button and false
     * from reopenPlayDialog.
     */
    private void showPlayDialog(boolean manual) {

        if (PatchProxy.proxy(new Object[]{new Byte(manual ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 15975, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.currentChannel != null) {
            Pair channelSource = ChannelHelper.getChannelSource(this.currentChannel, this.scoreView);
            dismissPlayDialog();
            this.playDialog = new GuessLiveVideoScoreViewHelper.MyPlayDialog(this.activity, this.downloadHelper, this.detailParam, this.currentChannel, this.detailParam.getTitle(), 0, "综合内页", this.hostName, this.visitName, this.matchId, null, channelSource, new StreamSelector.StreamCallback()  {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Reads definition when the result arrives rather than when the dialog opened, so
                // the latest stored change decides how this stream is applied.
                @Override
                public void onResult(ZhiboStream zhiboStream, Object advItem) {
                    if (!PatchProxy.proxy(new Object[]{zhiboStream, advItem}, this, changeQuickRedirect, false, 15987, new Class[]{ZhiboStream.class, Object.class}, Void.TYPE).isSupported) {
                        // the current player is reused for definition 1, otherwise it is rebuilt
                        if (definition == 1) {
                            scoreView.setLiveChannel(currentChannel);
                            scoreView.setChannel(currentChannel, zhiboStream, new PasterAdvBean(currentChannel, advItem, manual), 0, 1);
                            scoreView.setPreTitle(currentChannel);
                            resetDefinitionState();
                            return;
                        }
                        // WRAP_CONTENT, so the host takes whatever height the rebuilt score view
                        // needs.
                        layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // The old view is removed from the frame and destroyed before
                        // initScoreView appends a new one, so the frame never holds two score
                        // views.
                        if (scoreView != null) {
                            layout.removeView(scoreView.getLayout());
                            layout.invalidate();
                            scoreView.onActivityDestroy();
                            scoreView = null;
                        }
                        initScoreView();
                        // Replaces the listener that initScoreView set (this helper) with the one
                        // below, whose reset and retry also clear the definition state.
                        bindDanmuListener();
                        // Binds the detail object kept since construction; bindDetail's argument
                        // is not stored in that field.
                        scoreView.bindDetail(detailObject);
                        // Back on the rebuilt view finishes the activity directly, in place of any
                        // listener given earlier through setOnClickListener.
                        scoreView.setBackClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15989, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    activity.finish();
                                }
                            }
                        });
                        scoreView.setLiveChannel(currentChannel);
                        // Passes 0 as the final argument, where the reuse path above passes 1.
                        scoreView.setChannel(currentChannel, zhiboStream, new PasterAdvBean(currentChannel, advItem, manual), 0, 0);
                        resetDefinitionState();
                        scoreView.setPreTitle(currentChannel);
                    }
                }
                // Listener for a rebuilt view; definition changes follow the same login rule as
                // this helper's onDefinitionChanged.
                private void bindDanmuListener() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15988, new Class[0], Void.TYPE).isSupported) {
                        scoreView.setDefinitionListener(new DanmuDefinitionListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onDefinitionChanged(boolean fromUser, int type, int targetIndex) {
                                if (!PatchProxy.proxy(new Object[]{new Byte(fromUser ? (byte)1 : (byte)0), new Integer(type), new Integer(targetIndex)}, this, changeQuickRedirect, false, 15993, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                    definition = targetIndex;
                                    if (fromUser && !AccountManager.isLoggedIn()) {
                                        pendingLogin = true;
                                        AccountDialogActivity.open(activity, "视频直播播放器_清晰度");
                                    } else {
                                        reopenPlayDialog();
                                    }
                                }
                            }
                            @Override
                            public void onDismiss() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15991, new Class[0], Void.TYPE).isSupported) {
                                    if (scoreListener != null) {
                                        scoreListener.onDismiss();
                                    }
                                }
                            }
                            // Unlike this helper's own empty onReset, this clears the stored
                            // definition and the pending login.
                            @Override
                            public void onReset() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15992, new Class[0], Void.TYPE).isSupported) {
                                    resetDefinitionState();
                                }
                            }
                            // Clears the definition state before forwarding the retry, so the next
                            // stream result rebuilds the view.
                            @Override
                            public void onRetry() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15990, new Class[0], Void.TYPE).isSupported) {
                                    resetDefinitionState();
                                    if (scoreListener != null) {
                                        scoreListener.onRetry();
                                    }
                                }
                            }
                        });
                    }
                }
            }, manual) {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Streams whose type equals "live" count as special; TextUtils.equals treats a
                // null type as not special, but a null stream would throw.
                @Override
                public boolean isSpecialStream(ZhiboStream zhiboStream) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{zhiboStream}, this, changeQuickRedirect, false, 15994, new Class[]{ZhiboStream.class}, Boolean.TYPE);
                    return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(zhiboStream.type, "live");
                }
            };
        }
    }

    /**
     * Records the channel for later play dialogs and plays the stream, passing the stored
     * definition as the final argument.
     */
    public void playChannel(Channel channel, ZhiboStream zhiboStream, PasterAdvBean pasterAdvBean) {
        if (!PatchProxy.proxy(new Object[]{channel, zhiboStream, pasterAdvBean}, this, changeQuickRedirect, false, 15972, new Class[]{Channel.class, ZhiboStream.class, PasterAdvBean.class}, Void.TYPE).isSupported) {
            this.currentChannel = channel;
            this.scoreView.setLiveChannel(channel);
            this.scoreView.setChannel(channel, zhiboStream, pasterAdvBean, 0, this.definition);
        }
    }

    /**
     * Plays only the detail's first channel, and only when it is present and non-null. The URL
     * comes from the first url_list entry when that list has entries, otherwise from channel.url:
     * url A with url_list [B, C] plays B. The channel's name is overwritten with the match title,
     * and the stream is typed live.
     */
    private void playChannelFromDetail(final DetailObject detailObject) {
        if (!PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 15984, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            List<Channel> list = detailObject.channel;
            if (list != null && !list.isEmpty()) {
                Channel channel = list.get(0);
                if (channel != null) {
                    ZhiboStream zhiboStream = new ZhiboStream();
                    zhiboStream.url = channel.url;
                    List<Channel.VideoDefinition> urlList = channel.url_list;
                    if (!CollectionUtils.isEmpty(urlList)) {
                        zhiboStream.url = urlList.get(0).url;
                    }
                    channel.name = detailObject.match_title;
                    zhiboStream.type = "live";
                    // The ad bean is always flagged true here, while dialog results pass their
                    // manual flag instead.
                    StreamSelector.StreamCallback streamCallback = (stream, advItem) -> {
                        if (!PatchProxy.proxy(new Object[]{channel, stream, advItem}, this, changeQuickRedirect, false, 15986, new Class[]{Channel.class, ZhiboStream.class, Object.class}, Void.TYPE).isSupported) {
                            playChannel(channel, stream, new PasterAdvBean(channel, advItem, true));
                        }
                    };
                    // Ad-live channels get their stream through StreamSelector. Any earlier
                    // request is cancelled first so only the newest stays pending, and its token
                    // is kept for cancelPendingStream.
                    if (ChannelTimes.isAdLive(channel)) {
                        cancelPendingStream();
                        StreamSelector playStreamController = new StreamSelector(this.activity, new String[]{"live"});
                        playStreamController.setCallback(streamCallback);
                        playStreamController.handleStream(zhiboStream);
                        this.cancelToken = playStreamController.createCancelToken();
                        return;
                    }
                    // Channels that are not ad-live play synchronously, with no ad item.
                    streamCallback.onResult(zhiboStream, null);
                }
            }
        }
    }
}
