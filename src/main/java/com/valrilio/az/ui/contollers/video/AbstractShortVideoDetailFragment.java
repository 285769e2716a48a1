/*
 * Declares the contract that a host uses to drive a short-video detail page fragment: playing a
 * video, loading details, forwarding keys, keeping the screen on, moving position or selection,
 * showing danmaku and sharing. It builds on the lazy-loading advert fragment and also takes video
 * lifecycle callbacks, view clicks and volume changes. Subclasses must implement every abstract
 * method, while getSourceName and onFragmentReady have default bodies that can be overridden.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.TimeRangeProvider;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;

public abstract class AbstractShortVideoDetailFragment extends VideoAdvLazyFragment
        implements VideoLifecycleCallback, View.OnClickListener, VolumeChangeObserver.VolumeChangeListener {
    /**
     * Robust hot-patch hook; while no patch is registered, PatchProxy lets the original bodies of
     * subclasses run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract TimeRangeProvider getDetailController();

    public abstract ShortVideoControllerV2.BackClickListener getController();

    public abstract boolean isPlaybackAllowed();

    /**
     * canPlay is passed along with the item, so a subclass can receive the item without starting
     * playback.
     */
    public abstract void playVideo(final VideoItemInfo videoInfo, boolean canPlay);

    public abstract void setPageListener(ShortVideoPageListener listener);

    public abstract void loadDetail(String from, DetailParam detailParam);

    public abstract boolean dispatchKey(int keyCode, KeyEvent event);

    public abstract void setScreenKeepOn(boolean keepScreenOn);

    public abstract void setCurrentPosition(int position);

    public abstract void showDanmaku(String text);

    public abstract void setSelection(int targetIndex);

    /** The like button of the host's bottom bar. */
    public abstract void refreshPlayer();

    /** Moves the page to the comments. */
    public abstract void scrollToTop();

    public abstract void onTopFullShareClick();

    /**
     * Default gives no source name; callers must accept null unless a subclass overrides this.
     */
    public String getSourceName() {
        return null;
    }

    /**
     * 默认空实现
     */
    public void onFragmentReady() {
    }
}
