/*
 * Links a detail screen's video to the NewsSpeechConnection service and turns the service's
 * listener events into PlaybackCallback calls. The service is taken from the ServiceProvider once,
 * at construction. When the provider or its service is null, every method does nothing, except
 * that releasePlayback still returns true. attach registers the inner listener, and detach clears
 * the callback and unregisters it. In between, events reach the callback only while the service's
 * isPaused check holds and its status anchor equals the id last passed to playVideo.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.service.listener.VideoEventListener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class PlaybackController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlaybackCallback callback;
    private String currentVideoId;
    /**
     * Registered on the service by attach; each handler forwards only when isCurrentVideo passes
     * and a callback is set.
     */
    private VideoEventListener playerListener = new VideoEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean isCurrentVideo() {
            LiveInfoProvider.LiveInfo speechStatus;
            boolean isCurrent = false;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11265, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            } else if (!PlaybackController.this.playbackService.isPaused() || (speechStatus = PlaybackController.this.playbackService.getSpeechStatus()) == null) {
                return false;
            } else {
                // TextUtils.equals treats two nulls as equal, so before any video is sent, a
                // status whose anchor is null also counts as current.
                if (TextUtils.equals(PlaybackController.this.currentVideoId, speechStatus.anchor)) {
                    isCurrent = true;
                }
                return isCurrent;
            }
        }

        @Override
        public void onResume() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11261, new Class[0], Void.TYPE).isSupported && isCurrentVideo() && PlaybackController.this.callback != null) {
                PlaybackController.this.callback.onPlay();
            }
        }

        @Override
        public void onDismiss() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11262, new Class[0], Void.TYPE).isSupported && isCurrentVideo() && PlaybackController.this.callback != null) {
                PlaybackController.this.callback.onPause();
            }
        }

        @Override
        public void onStop() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11264, new Class[0], Void.TYPE).isSupported && isCurrentVideo() && PlaybackController.this.callback != null) {
                PlaybackController.this.callback.onPause();
            }
        }

        // The service's onPause reports onComplete and onOpenDetail reports onError, while
        // onDismiss and onStop both report onPause.
        @Override
        public void onPause() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11260, new Class[0], Void.TYPE).isSupported && isCurrentVideo() && PlaybackController.this.callback != null) {
                PlaybackController.this.callback.onComplete();
            }
        }

        @Override
        public void onOpenDetail() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11263, new Class[0], Void.TYPE).isSupported && isCurrentVideo() && PlaybackController.this.callback != null) {
                PlaybackController.this.callback.onError();
            }
        }

        // Start events are ignored, so onPlay is reported only from onResume.
        @Override
        public void onStart() {
        }
    };
    private NewsSpeechConnection playbackService;

    /**
     * Each method is called only from the inner listener, and only for the video last sent through
     * playVideo.
     */
    public interface PlaybackCallback {
        void onComplete();

        void onError();

        void onPause();

        void onPlay();
    }

    public PlaybackController(ServiceProvider serviceProvider) {
        if (serviceProvider != null) {
            this.playbackService = serviceProvider.getService();
        }
    }

    public static boolean isAutoPlayInBackground() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11253, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Reads setting_boolean_auto_play_background from settings storage and defaults to true
        // when it is unset.
        return LocalStorageProvider.settingsStorage().get("setting_boolean_auto_play_background", true).booleanValue();
    }

    /**
     * Acts only while isPaused returns true; resumePlayback and releasePlayback use the same
     * guard, calling playNext and playPrevious instead of stopPlayback.
     */
    public void pausePlayback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11257, new Class[0], Void.TYPE).isSupported && this.playbackService != null && this.playbackService.isPaused()) {
            this.playbackService.stopPlayback();
        }
    }

    public void resumePlayback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11259, new Class[0], Void.TYPE).isSupported && this.playbackService != null && this.playbackService.isPaused()) {
            this.playbackService.playNext();
        }
    }

    public void attach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11254, new Class[0], Void.TYPE).isSupported && this.playbackService != null) {
            this.playbackService.addVideoListener(this.playerListener);
        }
    }

    public void detach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11255, new Class[0], Void.TYPE).isSupported) {
            // Clearing the callback first means the listener forwards nothing even if the service
            // still delivers an event before removal.
            setCallback(null);
            if (this.playbackService != null) {
                this.playbackService.removeVideoListener(this.playerListener);
            }
        }
    }

    public boolean releasePlayback() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11258, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Returns true on every path, so the result does not tell whether playPrevious ran.
        if (this.playbackService == null || !this.playbackService.isPaused()) {
            return true;
        }
        this.playbackService.playPrevious();
        return true;
    }

    public void playVideo(String command, String videoId, String param, String extra) {
        if (!PatchProxy.proxy(new Object[]{command, videoId, param, extra}, this, changeQuickRedirect, false, 11256, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported && this.playbackService != null) {
            // resumePlayback repeats the isPaused check and calls playNext before the command is
            // sent.
            if (this.playbackService.isPaused()) {
                resumePlayback();
            }
            this.playbackService.sendCommand(command, videoId, param, extra);
            // Stored after sendCommand, so isCurrentVideo compares later events against this id; a
            // null videoId is stored as it is.
            this.currentVideoId = videoId;
        }
    }

    /**
     * Accepts null; the inner listener checks for null before each call.
     */
    public void setCallback(PlaybackCallback playbackCallback) {
        this.callback = playbackCallback;
    }
}
