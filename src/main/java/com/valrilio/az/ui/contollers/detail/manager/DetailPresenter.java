/*
 * Runs the match detail page's header score content and its fullscreen footer panel for the
 * hosting activity, using the containers handed over by DetailViewProvider. The header content is
 * a DetailScoreHelper from ScoreHelperFactory and exists only after attachContent runs: release
 * runs it for detail type 0 and pausePlayback for any other type. Until then, the methods that
 * delegate to it check it for null or type and fall back to doing nothing or returning 0, false or
 * null. Lifecycle, key and configuration calls are forwarded to that content, while reset, retry,
 * dismiss and definition events go back to the MatchCallback, and live item changes fan out to
 * weakly held listeners. Most methods first offer the call to PatchProxy through
 * changeQuickRedirect and return its result when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.LiveAudioController;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnLiveItemListener;
import com.valrilio.az.ui.contollers.detail.score.BaseVideoScoreController;
import com.valrilio.az.ui.contollers.detail.score.GuessLivePanel;
import com.valrilio.az.ui.contollers.detail.score.OnSizeChangedListener;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.az.utils.ScreenUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailPresenter implements DetailLiveController, OnSizeChangedListener, DanmuDefinitionListener, OnLiveItemListener, DetailTopHost {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header score content; null until attachContent runs, which is why each delegating method
     * guards it.
     */
    private DetailScoreHelper contentPresenter;
    /**
     * Footer panel from the latest setFullscreen(true); it is kept after fullscreen ends, so a
     * later setFullscreen(false) still asks it to showLivePanel.
     */
    private GuessLivePanel scoreView;
    /**
     * Last item received through onItemChanged; null until the first one arrives.
     */
    private LiveItem liveItem;
    /**
     * Starts at 1 and changes only through setPageIndex; it is stored and returned but not read
     * anywhere else here.
     */
    private int pageIndex = 1;

    /**
     * Listeners are held weakly, so registering here does not keep them alive; cleared references
     * are pruned during notifyLiveItemChanged.
     */
    private final List<WeakReference<OnLiveItemListener>> listeners = new ArrayList<>();

    @NonNull
    private final DetailActivity activity;
    @NonNull
    private final DetailParamsModel paramsModel;
    @NonNull
    private final MatchCallback hostCallback;

    @NonNull
    private final DetailViewProvider hostView;

    /**
     * Created once in the constructor and never replaced; getTeamRankInfo returns it, and it
     * pauses, resumes and is cleared along with the host.
     */
    private final LiveAudioController topHelper;

    public DetailPresenter(@NonNull DetailActivity activity, @NonNull DetailParamsModel paramsModel, @NonNull MatchCallback hostCallback, @NonNull DetailViewProvider hostView) {
        this.activity = activity;
        this.paramsModel = paramsModel;
        this.hostCallback = hostCallback;
        this.hostView = hostView;

        topHelper = new LiveAudioController(this.activity);
        // Reserves 160dp of header height when a match id is set or the detail type is 0;
        // attachContent later drops this minimum to 0 once the score layout is in place.
        if (!TextUtils.isEmpty(this.paramsModel.getMatchId()) || this.paramsModel.getDetailParam().getType() == 0) {
            this.hostView.getHeaderContainer().setMinimumHeight(ScreenUtils2.dpToPx(activity, 160));
        }
    }

    /**
     * Builds the header content for the given flag and wires this presenter as its definition,
     * live-item, size and click listener. It then adds the content's layout to the header, removes
     * the reserved minimum height and resets the score.
     */
    private void attachContent(boolean boo) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false, matching
        // Boolean.TYPE in the signature array.
        if (PatchProxy.proxy(new Object[]{new Byte(boo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15664, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        contentPresenter = ScoreHelperFactory.createScoreHelper(activity, paramsModel, hostView, boo);
        contentPresenter.setDanmuDefinitionListener((DanmuDefinitionListener) this);
        contentPresenter.setOnLiveItemListener((OnLiveItemListener) this);
        // A click on the header content finishes the activity; the lambda makes its own PatchProxy
        // check first.
        contentPresenter.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15692, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            activity.finish();
        });
        contentPresenter.setOnSizeChangedListener((OnSizeChangedListener) this);
        hostView.getHeaderContainer().addView(contentPresenter.getLayout());
        // With the minimum at 0, the header takes the content's own height, and onSizeChanged
        // re-lays it out when that height changes.
        hostView.getHeaderContainer().setMinimumHeight(0);
        contentPresenter.resetScore();
    }

    /**
     * Builds a new footer panel across the footer, top, body and overlay containers with this
     * presenter as its listener; setFullscreen(true) calls it each time, so every entry to
     * fullscreen gets a fresh panel.
     */
    private GuessLivePanel createScoreView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15661, new Class[0], GuessLivePanel.class);
        if (proxy.isSupported) return (GuessLivePanel) proxy.result;

        GuessLivePanel bodyView = new GuessLivePanel(activity,
                hostView.getFooterContainer(),
                hostView.getTopContainer(),
                hostView.getBodyContainer(),
                hostView.getOverlayView()
        );

        bodyView.setListener(this);
        return bodyView;
    }
    @Override
    public boolean isFromFloatingLive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15660, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return activity.isFromFloatingAnimLive();
    }

    /** The score panel resumes the floating window's channel when the page was opened from it. */
    @Override
    public boolean isTeamRankShown() {
        return isFromFloatingLive();
    }

    @Override
    public void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15680, new Class[0], Void.TYPE).isSupported)
            return;
        if (null != contentPresenter) {
            contentPresenter.refresh();
        }
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public boolean isContentVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15668, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;

        return contentPresenter == null ? false : contentPresenter.isVisible();
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15687, new Class[0], Void.TYPE).isSupported)
            return;
        hostCallback.onReset();
    }

    @Override
    public LiveAudioController getTeamRankInfo() {
        return topHelper;
    }

    @Override
    public void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15666, new Class[0], Void.TYPE).isSupported)
            return;
        // Reverses the attachTopHost call made in pausePlayback.
        if(contentPresenter != null)
            contentPresenter.detachTopHost(this);
    }

    @Override
    public DetailTopListenerRegistry getTopPanel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15672, new Class[0], DetailTopListenerRegistry.class);
        if (proxy.isSupported) return (DetailTopListenerRegistry) proxy.result;

        // Returns null before attachContent has run, so callers must cope with a missing top
        // panel.
        return contentPresenter == null ? null : contentPresenter.getScoreView();
    }

    @Override
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentPresenter != null) {
            // The detail object is passed on only when it exists and its fromType is 0; a null
            // object or any other fromType leaves the content unchanged.
            if (paramsModel.getDetailObject() != null && paramsModel.getDetailObject().fromType == 0) {
                contentPresenter.setDetailObject(paramsModel.getDetailObject());
            }
        }
    }

    @Override
    public void pausePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15663, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Detail types other than 0 build the content here; release builds it for type 0.
        if (paramsModel.getDetailParam().getType() != 0) {
            attachContent(false);
        }

        // This runs for both kinds of detail type, so for type 0 it attaches to content that
        // release built earlier, and it does nothing if release has not run yet.
        if (contentPresenter != null) {
            contentPresenter.attachTopHost((DetailTopHost) this);
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15685, new Class[0], Void.TYPE).isSupported)
            return;
        hostCallback.onRetry();
    }

    @Override
    public BaseVideoScoreController getVideoScoreController() {
        // Null when there is no content yet or the content is not a BaseVideoScoreController.
        return contentPresenter instanceof BaseVideoScoreController ? (BaseVideoScoreController) contentPresenter : null;
    }

    /** The same controller as getVideoScoreController. */
    @Override
    public BaseVideoScoreController getScorePanel() {
        return getVideoScoreController();
    }

    /** Fullscreen shows the footer panel (see setFullscreen). */
    @Override
    public boolean isFullscreen() {
        return hostView.getFooterContainer().getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onConfigurationChanged(@NonNull Configuration newConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 15674, new Class[]{Configuration.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;

        if (null != contentPresenter) {
            contentPresenter.onConfigurationChanged(newConfig);
        }

        // Returns false whether or not any content received the new configuration.
        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15679, new Class[0], Void.TYPE).isSupported)
            return;
        // The content is told of destruction first, then the audio controller's listeners and
        // voice listener are removed.
        if (contentPresenter != null) {
            contentPresenter.onActivityDestroy();
        }
        if (topHelper != null) {
            topHelper.clearListeners();
            topHelper.unregisterVoiceListener();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 15673, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;

        // False when there is no content; otherwise the content decides whether the key is
        // consumed.
        return null != contentPresenter && contentPresenter.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15677, new Class[0], Void.TYPE).isSupported)
            return;
        if (null != contentPresenter) {
            contentPresenter.onHostPause();
        }
        // The audio controller pauses and resumes with the host even when no score content exists
        // yet.
        if (topHelper != null) {
            topHelper.onPauseView();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15676, new Class[0], Void.TYPE).isSupported)
            return;
        if (null != contentPresenter) {
            contentPresenter.onHostResume();
        }

        if (topHelper != null) {
            topHelper.onResumeView();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15675, new Class[0], Void.TYPE).isSupported)
            return;
        if (null != contentPresenter) {
            contentPresenter.onHostStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15678, new Class[0], Void.TYPE).isSupported)
            return;
        if (null != contentPresenter) {
            contentPresenter.onHostStop();
        }
    }

    @Nullable
    @Override
    public LiveItem getLiveItem() {
        return liveItem;
    }

    @Override
    public ScoreCheckable getScoreData() {
        // Null unless the content also implements ScoreCheckable.
        return contentPresenter instanceof ScoreCheckable ? (ScoreCheckable) contentPresenter : null;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15662, new Class[0], Void.TYPE).isSupported)
            return;
        // Only detail type 0 builds its content on release; pausePlayback covers the other types.
        if (paramsModel.getDetailParam().getType() == 0) {
            attachContent(true);
        }
    }

    /** Lifecycle2's reset: the same as release. */
    @Override
    public void reset() {
        release();
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15686, new Class[0], Void.TYPE).isSupported)
            return;
        hostCallback.onDismiss();
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 15665, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if(contentPresenter != null)
            contentPresenter.setTitle(title);
    }

    @Override
    public void onItemChanged(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15691, new Class[]{LiveItem.class}, Void.TYPE).isSupported)
            return;
        // The item is stored before the listeners are notified, so a listener that calls
        // getLiveItem during the callback already sees the new item.
        this.liveItem = item;
        notifyLiveItemChanged(item);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15683, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The footer's visibility set here is the state that isFullscreen and isPlaying read back.
        ViewGroup container = hostView.getFooterContainer();
        if (fullscreen) {
            // Clearing the footer first keeps at most one panel layout in it when fullscreen is
            // entered again.
            container.removeAllViews();
            scoreView = createScoreView();
            container.addView(scoreView.getLayout());
            // The new panel starts from a reset score before the footer becomes visible.
            scoreView.resetScore();
            container.setVisibility(View.VISIBLE);
        } else {
            // scoreView is still null if fullscreen was never entered; when it exists,
            // showLivePanel runs before its views are removed.
            if (scoreView != null) {
                scoreView.showLivePanel();
            }
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateScore(String tag, String homeName, String awayName) {
        if (PatchProxy.proxy(new Object[]{tag, homeName, awayName}, this, changeQuickRedirect, false, 15667, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        if(contentPresenter != null) {
            // A null tag selects the two-argument update, and any non-null tag is passed through
            // to the three-argument form.
            if (tag == null)
                contentPresenter.updateScore(homeName, awayName);
            else
                contentPresenter.updateScore(tag, homeName, awayName);
        }
    }

    @Override
    public void setStream(ZhiboStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 15670, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported)
            return;
        if(contentPresenter != null)
            contentPresenter.switchStream(stream);
    }

    @Override
    public boolean switchChannel(Channel channel, ZhiboStream stream, String ccid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channel, stream, ccid}, this, changeQuickRedirect, false, 15671, new Class[]{Channel.class, ZhiboStream.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;

        // The content gets null as its third argument; with no content the switch reports false.
        return null != contentPresenter && contentPresenter.switchChannel(channel, stream, null, ccid);
    }

    @Override
    public int getPlayerState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15669, new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;

        // 0 is returned while there is no content.
        return null == contentPresenter ? 0 : contentPresenter.getCurrentState2();
    }

    /**
     * The same state as getPlayerState (the count and rating tabs read it under this name).
     */
    @Override
    public int getOrientation() {
        return getPlayerState();
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15682, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if(contentPresenter != null)
            contentPresenter.setShow(visible);
    }

    @Override
    public boolean isPlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15684, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;

        // True only for a VPlayer live page while the footer is GONE, which is the state
        // setFullscreen(false) leaves.
        return paramsModel.isVPlayerLive() && hostView.getFooterContainer().getVisibility() == View.GONE;
    }

    @Override
    public void setLocked(boolean isLocked) {

    }

    /** The score content changed height: the header around it lays out again. */
    @Override
    public void onSizeChanged(int newHeight) {
        hostView.getHeaderContainer().requestLayout();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onDefinitionChanged(boolean isAuto, int tag, int pixel) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0), new Integer(tag), new Integer(pixel)}, this, changeQuickRedirect, false, 15688, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Definition changes from the content are forwarded unchanged to the host callback.
        hostCallback.onDefinitionChanged(isAuto, tag, pixel);
    }

    @Override
    public void setListener(OnLiveItemListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15689, new Class[]{OnLiveItemListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registrations are not deduplicated, so a listener added twice is notified twice per
        // change.
        listeners.add(new WeakReference<>(listener));
    }
    private void notifyLiveItemChanged(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15690, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Notify live listeners and drop the ones that were garbage collected
        Iterator<WeakReference<OnLiveItemListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnLiveItemListener> reference = iterator.next();
            OnLiveItemListener listener = reference.get();
            if (listener != null) {
                listener.onItemChanged(item);
            }else{
                // Removing through the iterator prunes cleared references during the loop without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }

    }

    /** The live view is hidden while the page content is expanded over it. */
    @Override
    public void setLiveExpanded(boolean expanded) {
        setVisible(!expanded);
    }
}
