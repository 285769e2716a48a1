/*
 * Controls playback of a match's live audio on the detail screen through the shared
 * LiveAnimVoiceHelper singleton, which holds the current track and its live info. Whether this
 * screen's audio is the current one is decided by comparing that live info with the activity's
 * match id and the stored audioUrl. The live info's state value is mapped onto callbacks of the
 * registered ReadStateListeners. The host should call setAudioSource or setAudioUrl, forward
 * onPauseView and onResumeView, and call unregisterVoiceListener at the end, because the
 * constructor registers a listener on the singleton. Within this class, play is only started from
 * the confirmation dialog of showPlayPrompt.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.ui.contollers.detail.live.LiveAnimVoiceHelper;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.app.utils.TimeWindowChecker;
import com.valrilio.az.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 直播语音播放器控制器
 */

public class LiveAudioController {
    /**
     * Hot-patch hook read by every PatchProxy guard below: when the proxy reports isSupported, the
     * patched code has run and the method returns early, with the patched result for non-void
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String TAG = "";

    /**
     * Values for audioType; because the int field defaults to 0, a new controller reports
     * isLiveAudio true until setAudioSource says otherwise.
     */
    public static final int LIVE_AUDIO_TYPE = 0;
    public static final int LIVE_VIDEO_TYPE = 1;

    private final DetailActivity activity;
    private String audioUrl;
    private int audioType;
    /**
     * Kept in registration order with no duplicates, because addListenerNotify rejects repeats;
     * every state push goes to all of them.
     */
    private final List<ReadStateListener> listeners = new ArrayList<>();
    /**
     * Created once per controller and handed out through getSyncHelper.
     */
    private final TimeWindowChecker syncHelper;
    /**
     * Snapshot of isPlayingAudioNow taken in onPauseView and read in onResumeView to decide
     * whether to offer a restart.
     */
    private boolean wasPlayingOnPause;
    /**
     * Set by markPendingSwitch. When allowPausePlay is true it lets the next onPauseView keep the
     * audio running. onPauseView, onResumeView and stopPlayback all clear it, so it covers a
     * single pause.
     */
    private boolean pendingSwitch;
    /**
     * Defaults to true and is replaced in the constructor by the config value when the guess
     * config exists; when false, onPauseView stops audio even with a pending switch.
     */
    private boolean allowPausePlay = true;

    /**
     * Only onPause does work, re-syncing all listeners from the helper's live info; onStart and
     * onStop are ignored here.
     */
    private final LiveAnimVoiceHelper.AudioStateListener voiceStateListener = new LiveAnimVoiceHelper.AudioStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11065, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            syncPlayState();
        }
    };

    /**
     * Registers voiceStateListener on the singleton, which unregisterVoiceListener undoes, then
     * pushes the current live state before reading the config flag.
     */
    public LiveAudioController(DetailActivity activity) {
        this.activity = activity;
        this.syncHelper = new TimeWindowChecker();
        LiveAnimVoiceHelper.getInstance().addListener(voiceStateListener);
        syncPlayState();
        // Without a guess config, allowPausePlay keeps its default of true.
        if (ConfigManager.getConfig().getGuess() != null) {
            allowPausePlay = ConfigManager.getConfig().getGuess().allow_live_pause_play;
        }
    }

    /**
     * Title handed to the helper along with the audio. It starts with the match type and a space,
     * but only when the type is non-empty, followed by the host name and then the visit name.
     */
    private String buildAudioTitle() {
        // When a hot patch handles this method, its string is returned and the code below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11062, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(activity.getMatchType())) {
            buffer.append(activity.getMatchType()).append(" ");
        }
        buffer.append(activity.getHostName()).append("").append(activity.getVisitName());
        return buffer.toString();
    }

    /**
     * Thumbnail sent with the audio: the first expert's avatar, or null when the activity or its
     * first expert is missing.
     */
    private String getAudioThumbnail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11064, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (activity == null || activity.getFirstExpert() == null) {
            return null;
        }
        return activity.getFirstExpert().getUser_avatar();
    }

    /**
     * Runs for live state 2 and calls onReset on every listener.
     */
    private void onPlayingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.debug(TAG, new Object[]{});
        for (ReadStateListener listener : listeners) {
            listener.onReset();
        }
    }

    /**
     * Runs for live state 1 and calls onStart on every listener.
     */
    private void onPauseState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.debug(TAG, new Object[]{});
        for (ReadStateListener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * Runs for live state -1 and calls onStop on every listener.
     */
    private void onStopState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.debug(TAG, new Object[]{});
        for (ReadStateListener listener : listeners) {
            listener.onStop();
        }
    }

    /**
     * Asks the user to confirm network playback; with an empty audioUrl no dialog is shown and
     * nothing plays.
     */
    private void showPlayPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            PlayDialogs.showNetworkPlayAlert(activity, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 11066, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // audioUrl, thumbnail, title and detail url are read when the button is
                    // clicked, not when the dialog opened, so a setAudioSource call in between
                    // changes what plays.
                    Audio audio = new Audio();
                    audio.url = audioUrl;
                    audio.thumbnail = getAudioThumbnail();
                    LiveAnimVoiceHelper.getInstance().setData(audio, activity.getMatchId(), buildAudioTitle(), getDetailUrl(), null);
                    LiveAnimVoiceHelper.getInstance().play();
                }
            });
        }
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public TimeWindowChecker getSyncHelper() {
        return syncHelper;
    }

    /**
     * True when the helper's live info belongs to this screen: its anchor must equal the
     * activity's match id and its title must equal audioUrl. False when there is no live info. It
     * does not look at the state, so a stopped track still counts.
     */
    public boolean isCurrentAudioPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11053, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        LiveInfoProvider.LiveInfo liveInfo = LiveAnimVoiceHelper.getInstance().getLiveInfo();
        return liveInfo != null && TextUtils.equals(liveInfo.anchor, activity.getMatchId()) && TextUtils.equals(audioUrl, liveInfo.title);
    }

    /**
     * Narrows isCurrentAudioPlaying to states 1 and 2 through isActiveState; for example, this
     * screen's audio in state -1 gives false.
     */
    public boolean isPlayingAudioNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11054, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        LiveInfoProvider.LiveInfo liveInfo = LiveAnimVoiceHelper.getInstance().getLiveInfo();
        return isCurrentAudioPlaying() && liveInfo != null && isActiveState(liveInfo);
    }

    public boolean isLiveAudio() {
        return audioType == LIVE_AUDIO_TYPE;
    }

    public boolean isLiveVideo() {
        return audioType == LIVE_VIDEO_TYPE;
    }

    /**
     * Pushes the helper's state to all listeners, but only when live info exists and belongs to
     * this screen; states other than 1, -1 and 2 notify nobody.
     */
    public void syncPlayState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveInfoProvider.LiveInfo liveInfo = LiveAnimVoiceHelper.getInstance().getLiveInfo();
        if (liveInfo == null || !isCurrentAudioPlaying()) {
            return;
        }
        if (liveInfo.state == 1) {
            onPauseState();
        } else if (liveInfo.state == -1) {
            onStopState();
        } else if (liveInfo.state == 2) {
            onPlayingState();
        }
    }

    /**
     * Counterpart of the constructor's registration; call it once when the screen is finished with
     * the controller.
     */
    public void unregisterVoiceListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveAnimVoiceHelper.getInstance().removeListener(voiceStateListener);
    }

    /**
     * Stops the audio on pause unless allowPausePlay is true and markPendingSwitch was called.
     * With allowPausePlay false, it stops every time.
     */
    public void onPauseView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean pauseAudio = allowPausePlay ? !pendingSwitch : true;
        // Sampled before stop() so the snapshot reflects playback from before this method stopped
        // it.
        wasPlayingOnPause = isPlayingAudioNow();
        if (pauseAudio) {
            LiveAnimVoiceHelper.getInstance().stop();
        }
        // Cleared so that one markPendingSwitch spares only this pause.
        pendingSwitch = false;
    }

    /**
     * If the audio was playing at the last pause and is not playing now, the user is offered a
     * restart through the prompt.
     */
    public void onResumeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing here also drops a switch that was marked but never followed by a pause.
        pendingSwitch = false;
        if (wasPlayingOnPause && !isPlayingAudioNow()) {
            showPlayPrompt();
        }
    }

    /**
     * Call just before leaving for a page that should keep the audio going; the next onPauseView
     * consumes it.
     */
    public void markPendingSwitch() {
        this.pendingSwitch = true;
    }

    /**
     * Adds the listener without replaying the current state; use addListenerNotify with true to
     * get the state at once.
     */
    public void addListener(ReadStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11044, new Class[]{ReadStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        addListenerNotify(listener, false);
    }

    public void removeListener(ReadStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11046, new Class[]{ReadStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listeners.clear();
    }

    /**
     * There are three cases. If another audio or none is current, it is stopped and the prompt is
     * shown. If this audio is current in state 1 or 2, it is stopped with no prompt. If this audio
     * is current in any other state, only the prompt is shown.
     */
    public void togglePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean shouldShowPrompt;
        if (!isCurrentAudioPlaying()) {
            shouldShowPrompt = true;
            LiveAnimVoiceHelper.getInstance().stop();
        } else {
            LiveInfoProvider.LiveInfo liveInfo = LiveAnimVoiceHelper.getInstance().getLiveInfo();
            if (isActiveState(liveInfo)) {
                shouldShowPrompt = false;
                LiveAnimVoiceHelper.getInstance().stop();
            } else {
                shouldShowPrompt = true;
            }
        }
        if (shouldShowPrompt) {
            showPlayPrompt();
        }
    }

    /**
     * Uses the same state mapping as syncPlayState but for one listener, so a newly added listener
     * catches up without the others being notified again.
     */
    private void notifyListenerState(ReadStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11049, new Class[]{ReadStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveInfoProvider.LiveInfo liveInfo = LiveAnimVoiceHelper.getInstance().getLiveInfo();
        if (liveInfo == null || !isCurrentAudioPlaying()) {
            return;
        }
        if (liveInfo.state == 1) {
            listener.onStart();
        } else if (liveInfo.state == -1) {
            listener.onStop();
        } else if (liveInfo.state == 2) {
            listener.onReset();
        }
    }

    /**
     * A listener already present is ignored outright, so no catch-up call is made for it even when
     * notifyNow is true.
     */
    public void addListenerNotify(ReadStateListener listener, boolean notifyNow) {
        if (PatchProxy.proxy(new Object[]{listener, new Byte(notifyNow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11045, new Class[]{ReadStateListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (notifyNow) {
            notifyListenerState(listener);
        }
    }

    /**
     * Also clears pendingSwitch, so a later onPauseView is not spared by an earlier
     * markPendingSwitch.
     */
    public void stopPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pendingSwitch = false;
        LiveAnimVoiceHelper.getInstance().stop();
    }

    /**
     * Stores both values unchecked; a type other than LIVE_AUDIO_TYPE or LIVE_VIDEO_TYPE makes
     * isLiveAudio and isLiveVideo both false.
     */
    public void setAudioSource(String audioUrl, int audioType) {
        this.audioUrl = audioUrl;
        this.audioType = audioType;
    }

    /**
     * Detail page url handed to the helper with the audio; null when the activity or its detail
     * param is missing.
     */
    public String getDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11061, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (activity == null || activity.getDetailParam() == null) {
            return null;
        }
        return activity.getDetailParam().getDetailUrl();
    }

    /**
     * States 1 and 2 count as active; liveInfo must not be null.
     */
    private boolean isActiveState(LiveInfoProvider.LiveInfo liveInfo) {
        return liveInfo.state == 1 || liveInfo.state == 2;
    }

    /**
     * Shorthand for setAudioSource that always marks the source as live audio.
     */
    public void setAudioUrl(String audioUrl) {
        if (PatchProxy.proxy(new Object[]{audioUrl}, this, changeQuickRedirect, false, 11063, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setAudioSource(audioUrl, LIVE_AUDIO_TYPE);
    }
}
