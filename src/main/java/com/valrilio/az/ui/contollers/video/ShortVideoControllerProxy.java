/*
 * Presents one ShortVideoPortraitControlView that routes calls to one of two delegates: the live
 * proxy for live items and the widget dispatcher for everything else. The live flag picks the
 * delegate, so bindItem, which reads the flag from the item, or setLive must run before other
 * calls for those calls to reach the right side. Until then, calls go to the widget dispatcher.
 * Most methods are a plain forward after a PatchProxy check, but setControlsVisible drives both
 * delegates and setCounters is dropped in live mode.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.video.VideoItemInfo;

public class ShortVideoControllerProxy implements ShortVideoPortraitControlView {

    /**
     * Hot-patch hook; a patch that reports isSupported makes the matching method return without
     * forwarding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves as the live delegate, and setControlsVisible also shows or hides it directly.
     */
    private final ShortVideoLiveProxy liveProxy;
    /**
     * The default delegate, because live starts out false.
     */
    private final ShortVideoWidgetDispatcher widgetDispatcher;
    /**
     * Selects the delegate; written by bindItem and setLive and read on every forwarded call.
     */
    private boolean live;

    public ShortVideoControllerProxy(ShortVideoLiveProxy liveProxy,
                                     ShortVideoWidgetDispatcher widgetDispatcher) {
        this.liveProxy = liveProxy;
        this.widgetDispatcher = widgetDispatcher;
    }

    // Live items are handled by the live proxy, everything else by the widget dispatcher.
    private ShortVideoPortraitControlView currentDelegate() {
        // Evaluated on each call, so a change to live redirects the very next call, and neither
        // delegate is told about the switch.
        return live ? liveProxy : widgetDispatcher;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position, VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{viewHolder, position, info}, this, changeQuickRedirect, false, 27687, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, VideoItemInfo.class}, void.class)
                .isSupported) {
            return;
        }
        // The mode is taken from the item before forwarding, so the bind reaches the delegate for
        // this item even when the previous item was of the other kind.
        this.live = info.isLive();
        currentDelegate().bindItem(viewHolder, position, info);
    }

    /**
     * Progress, loading and time updates reach the current delegate only; while live is true the
     * widget dispatcher gets none of them.
     */
    @Override
    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 27691, new Class[]{Integer.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setProgress(progress);
    }

    @Override
    public void setLoading(boolean loading) {
        // Booleans are boxed as Byte in the patch argument array while the declared parameter type
        // stays boolean; setMuted, setControlsVisible and updateLikeState do the same.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27693, new Class[]{Boolean.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setLoading(loading);
    }

    @Override
    public boolean isFullScreen() {
        // Each query answers from whichever delegate live selects now, so right after setLive the
        // answer comes from the other side, not from the delegate that was bound last.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27705, new Class[0], boolean.class);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : currentDelegate().isFullScreen();
    }

    @Override
    public boolean isPlayingNow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27702, new Class[0], boolean.class);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : currentDelegate().isPlayingNow();
    }

    @Override
    public boolean isLiked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27716, new Class[0], boolean.class);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : currentDelegate().isLiked();
    }

    @Override
    public void onTimeUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27695, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().onTimeUpdate();
    }

    @Override
    public String getDiscussAmount() {
        // In live mode this comes from the live proxy, even though setCounters never passes
        // counters to it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27703, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : currentDelegate().getDiscussAmount();
    }

    @Override
    public String getLikeNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27707, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : currentDelegate().getLikeNum();
    }

    /**
     * Page lifecycle events reach only the current delegate; if the mode changed after binding,
     * the delegate that was bound earlier does not get them.
     */
    @Override
    public void onPageSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27689, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().onPageSelected();
    }

    @Override
    public void onPageReleased() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27714, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().onPageReleased();
    }

    @Override
    public void onPageDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27692, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().onPageDestroyed();
    }

    /**
     * The mode set by the most recent bindItem or setLive.
     */
    public boolean isLive() {
        return live;
    }

    /**
     * Adapter, view holder and player go only to the current delegate, so setting them after
     * bindItem has chosen this item's mode sends them to the matching side.
     */
    @Override
    public void setAdapter(ShortVideoPortraitViewPagerAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 27685, new Class[]{ShortVideoPortraitViewPagerAdapter.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setAdapter(adapter);
    }

    @Override
    public void setBottomContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 27701, new Class[]{String.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setBottomContent(content);
    }

    /**
     * Time strings are forwarded exactly as given; no formatting happens here.
     */
    @Override
    public void setCurrentSeekTime(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 27699, new Class[]{String.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setCurrentSeekTime(text);
    }

    @Override
    public void setProgressTime(String totalTime, String currentTime) {
        if (PatchProxy.proxy(new Object[]{totalTime, currentTime}, this, changeQuickRedirect, false, 27710, new Class[]{String.class, String.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setProgressTime(totalTime, currentTime);
    }

    /**
     * Visibility values pass through unchanged to the current delegate.
     */
    @Override
    public void setProgressVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 27700, new Class[]{Integer.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setProgressVisibility(visibility);
    }

    @Override
    public void setReplyVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 27694, new Class[]{Integer.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setReplyVisibility(visibility);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 27697, new Class[]{Integer.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setTitleVisibility(visibility);
    }

    @Override
    public void setTotalTime(String totalTime) {
        if (PatchProxy.proxy(new Object[]{totalTime}, this, changeQuickRedirect, false, 27698, new Class[]{String.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setTotalTime(totalTime);
    }

    @Override
    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        if (PatchProxy.proxy(new Object[]{videoPlayer}, this, changeQuickRedirect, false, 27690, new Class[]{ShortVideoPortraitVideoPlayer.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setVideoPlayer(videoPlayer);
    }

    @Override
    public void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 27686, new Class[]{ShortVideoPortraitViewPagerAdapter.ViewHolder.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setViewHolder(viewHolder);
    }

    /**
     * Voice and mute changes reach only the current delegate; the other one is not told.
     */
    @Override
    public void setVoiceStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27708, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setVoiceStatus();
    }

    @Override
    public void setupAutoScrollCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27688, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setupAutoScrollCheckBox();
    }

    /**
     * hideControls and resetControls affect the current delegate only; the live proxy's own show
     * and hide come solely from setControlsVisible.
     */
    @Override
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27712, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().hideControls();
    }

    @Override
    public void resetControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27696, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().resetControls();
    }

    /**
     * Switches the delegate without binding anything or notifying either side.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    @Override
    public void updateLikeState(boolean optimistic, Integer likeCount, String iconKey) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(optimistic ? (byte) 1 : 0), likeCount, iconKey}, this, changeQuickRedirect, false, 27704, new Class[]{Boolean.TYPE, Integer.class, String.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().updateLikeState(optimistic, likeCount, iconKey);
    }

    @Override
    public void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(muted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27715, new Class[]{Boolean.TYPE}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().setMuted(muted);
    }

    /**
     * The Animation is handed to the current delegate; nothing here starts or cancels it.
     */
    @Override
    public void startLikeAnimation(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27706, new Class[]{Animation.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().startLikeAnimation(animation);
    }

    /**
     * A widget attached while live is true goes to the live proxy, not to the widget dispatcher.
     */
    @Override
    public void attachWidget(BaseShortVideoWidget widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27709, new Class[]{BaseShortVideoWidget.class}, void.class)
                .isSupported) {
            return;
        }
        currentDelegate().attachWidget(widget);
    }

    @Override
    public void setControlsVisible(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27711, new Class[]{Boolean.TYPE}, void.class)
                .isSupported) {
            return;
        }
        // In live mode the live proxy is shown and receives the flag, and hideAll hides the
        // widgets whatever isShow is, so this call never leaves widgets showing over a live item.
        if (this.live) {
            this.liveProxy.show();
            this.liveProxy.setControlsVisible(isShow);
            this.widgetDispatcher.hideAll();
            return;
        }
        // The live proxy is hidden first; currentDelegate() is the widget dispatcher here because
        // live is false.
        this.liveProxy.hide();
        currentDelegate().setControlsVisible(isShow);
    }

    /**
     * Unlike setControlsVisible, this reaches only the current delegate and leaves the live
     * proxy's visibility alone.
     */
    @Override
    public void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27713, new Class[0], void.class)
                .isSupported) {
            return;
        }
        currentDelegate().showControls();
    }

    @Override
    public void setCounters(String amount, String likeNum) {
        // Dropped in live mode, so counters from here reach only the widget dispatcher.
        if (PatchProxy.proxy(new Object[]{amount, likeNum}, this, changeQuickRedirect, false, 27717, new Class[]{String.class, String.class}, void.class)
                .isSupported || this.live) {
            return;
        }
        currentDelegate().setCounters(amount, likeNum);
    }
}
