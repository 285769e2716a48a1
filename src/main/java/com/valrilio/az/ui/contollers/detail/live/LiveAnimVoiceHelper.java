/*
 * Holds one live audio commentary stream for the app, reached through getInstance(). Callers pass
 * an Audio and its text via setData. play() then loads the stream URL into an IjkAudioPlayer,
 * takes audio focus and sends onStart to listeners; stop() tears everything down and sends
 * onPause, then onStop. Player state callbacks, audio focus loss and a connectivity broadcast
 * receiver all lead back into stop() or play(), so playback ends on error, completion or focus
 * loss and can restart once the network returns. The LiveInfoProvider getters read the fields that
 * setData stores.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.tip.ActivityTracker;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.voice.AudioFocusHelper;
import com.valrilio.az.utils.voice.IjkAudioPlayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveAnimVoiceHelper extends LiveInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private Audio audio;
    private String matchId;
    private String category;
    private String subtitle;
    /**
     * Set only by the connectivity receiver, when the network drops while the player is active.
     * play() and stop() clear it, and so does the receiver after the first connected broadcast
     * that acts on it.
     */
    private boolean resumeOnReconnect;
    /**
     * addListener inserts at index 0, so the newest listener is notified first. A listener added
     * twice is kept twice and notified twice, and removeListener drops only one copy.
     */
    private final List<AudioStateListener> listeners = Collections.synchronizedList(new LinkedList<>());
    /**
     * The JVM initializes this holder only when getInstance() first reads INSTANCE. The helper,
     * its player and its receiver are therefore built lazily, once per class loading.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private InstanceHolder(){};
        private static final LiveAnimVoiceHelper INSTANCE = new LiveAnimVoiceHelper();
    }
    /**
     * When the PatchProxy redirect reports isSupported, its result is returned in place of the
     * body; otherwise the holder's instance is returned. Most methods below open with the same
     * early-return guard.
     */
    public static LiveAnimVoiceHelper getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 14867, new Class[0], LiveAnimVoiceHelper.class);
        if (result.isSupported) {
            return (LiveAnimVoiceHelper) result.result;
        }
        return InstanceHolder.INSTANCE;
    }
    /**
     * Null is ignored. A listener that is not in the list is left alone, because List.remove then
     * returns false.
     */
    public void removeListener(AudioStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14866, new Class[]{AudioStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    public void addListener(AudioStateListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14865, new Class[]{AudioStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listeners.add(0, listener);
        }
    }
    // 失去音频焦点时，若正在播放则停止
    public void stopIfPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping only while the player is playing or preparing means a focus loss while idle
        // does not clear the stored audio or fire onStop.
        if (isActive()) {
            stop();
        }
    }
    /**
     * Called from handleError, handlePrepared and handlePlaying, so every state change made by
     * this class reaches listeners as onPause.
     */
    private void notifyPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            for (AudioStateListener listener : listeners) {
                if (listener != null) {
                    listener.onPause();
                }
            }
        }
    }
    private void notifyStart(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            for (AudioStateListener listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }
    private void notifyStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            for (AudioStateListener listener : listeners) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }
    /**
     * Sets state -1. It is also the first teardown step inside stop(), which is why every stop
     * reports onPause before onStop.
     */
    private void handleError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        state = -1;
        notifyPause();
    }
    private void handlePlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        state = 1;
        notifyPause();
    }
    /**
     * Runs at the end of play() and again from the player's STATE_PREPARED callback, so a single
     * play() can set state 2 twice.
     */
    private void handlePrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        state = 2;
        notifyPause();
    }
    /**
     * Only stores the values and plays nothing. If audio is replaced during playback, the player
     * stays on the old URL until play() runs again.
     */
    public void setData(Audio audio, String title, String matchId, String subtitle, String category) {
        this.audio = audio;
        this.title = title;
        this.matchId = matchId;
        this.subtitle = subtitle;
        this.category = category;
    }
    /**
     * Shows the cellular-data toast only when PlayDialogs does not require confirmation and the
     * device is connected but not on Wi-Fi. When confirmation is required, this method stays
     * silent.
     */
    private void warnCellularData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14870, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (!PlayDialogs.shouldConfirmCellPlay()) {
                if (NetworkUtils2.isNetworkConnected(context) && !NetworkUtils2.isWifiConnected(context)) {
                    ToastUtils.showToast(context,context.getResources().getString(R.string.user_cell_data_play_live_voice));
                }
            }
        }
    }
    /**
     * The order matters. It clears the resume flag so a later reconnect does not restart, stops
     * the player, sets state -1, releases focus, then drops the audio so hasAudio() and
     * isAvailable() turn false, and finally sends onStop. Because audio is cleared, a later play()
     * plays nothing until setData supplies new audio.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeOnReconnect = false;
        if(player != null) {
            player.stopPlayback();
        }
        handleError();
        if (audioFocus != null) {
            audioFocus.abandonFocus();
        }
        audio = null;
        notifyStop();
    }
    /**
     * Clears resumeOnReconnect first, so a pending reconnect cannot start playback a second time.
     * With audio set, it loads audio.url, may show the cellular toast, starts the player, requests
     * focus and sets state 2. Listeners get onStart whether or not audio was set.
     */
    public void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeOnReconnect = false;
        if(audio != null) {
            if(player != null) {
                player.setDataSource(audio.url);
            }
            warnCellularData();
            if(player != null) {
                player.start();
            }
            if(audioFocus != null) {
                audioFocus.requestFocus();
            }
            handlePrepared();
        }
        notifyStart();
    }
    public boolean hasAudio() {
        return audio != null;
    }
    /**
     * The preparing phase counts as active, so a network drop or focus loss while the stream is
     * still buffering is handled as well.
     */
    public boolean isActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14878, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return player != null && (player.isPlaying() || player.isPreparing());
    }
    /**
     * Same test as hasAudio: true from a setData call with non-null audio until stop() clears it.
     */
    @Override
    boolean isAvailable() {
        return audio != null;
    }
    /**
     * Instance initializers run before this body, in declaration order. That is why context is set
     * before player is built from it, and audioFocusListener already exists when it is handed to
     * audioFocus. Declaring player above context would build the player with a null context.
     */
    public LiveAnimVoiceHelper() {
        super();
        player.setOnStateChangedListener(new IjkAudioPlayer.PlayerStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(IjkAudioPlayer.PlayerState playerState) {
                if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 14879, new Class[]{IjkAudioPlayer.PlayerState.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Error and playback completion both go through stop(), which also discards the
                // audio. Only PREPARED and PLAYING update state; every other state is ignored.
                switch (playerState) {
                    case STATE_ERROR:
                        stop();
                        break;
                    case STATE_PLAYBACK_COMPLETED:
                        stop();
                        break;
                    case STATE_PREPARED:
                        handlePrepared();
                        break;
                    case STATE_PLAYING:
                        handlePlaying();
                        break;
                    default:
                        break;
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{iMediaPlayer, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 14880, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Only shows a toast: the no-network text when connectivity is down, the
                // load-failure text otherwise.
                if (!NetworkUtils2.isNetworkConnected(context)) {
                    ToastUtils.showToast(context, "当前网络异常，请检查您的网络设置");
                } else {
                    ToastUtils.showToast(context, "信号加载失败");
                }
                return false;
            }
        });

        player.init(context, 1);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        audioFocus = new AudioFocusHelper(context);
        audioFocus.setListener(audioFocusListener);
        // 网络断开时记录，恢复后继续播放
        context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onReceive(Context context, Intent intent) {
                boolean connected = true;
                boolean isWifi = false;
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14881, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    // Player activity is sampled when the broadcast arrives. Only an active player
                    // that loses the network arms resumeOnReconnect.
                    boolean isActive = isActive();
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    // A missing networkInfo extra, a state other than CONNECTED, or an unavailable
                    // network all count as disconnected. A connected network of type 1 sets
                    // isWifi; any other type leaves it false.
                    if (networkInfo == null || NetworkInfo.State.CONNECTED != networkInfo.getState() || !networkInfo.isAvailable()) {
                        connected = false;
                    } else if (networkInfo.getType() == 1) {
                        isWifi = true;
                    } else {
                        int type = networkInfo.getType();
                    }
                    // Example: audio plays on Wi-Fi and the network drops, so connected is false
                    // and isActive is true, which arms the flag. When mobile data connects and
                    // PlayDialogs asks for confirmation, a dialog on the top activity calls play()
                    // only if the user taps it; otherwise play() runs at once.
                    if (connected) {
                        if (resumeOnReconnect) {
                            if (PlayDialogs.shouldConfirmCellPlay() && !isWifi) {
                                Activity activity = ActivityTracker.getInstance().getTopActivity();
                                if (activity != null) {
                                    PlayDialogs.showNetworkPlayAlert(activity, new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 14882, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            LiveAnimVoiceHelper.this.play();
                                        }
                                    });
                                }
                            } else {
                                LiveAnimVoiceHelper.this.play();
                            }
                            // Cleared whether or not a dialog could be shown, so with no top
                            // activity the resume is dropped. A later dialog tap still plays,
                            // because play() does not check this flag.
                            LiveAnimVoiceHelper.this.resumeOnReconnect = false;
                        }
                    } else if (isActive) {
                        LiveAnimVoiceHelper.this.resumeOnReconnect = true;
                        ToastUtils.showToast(context, "服务器开小差了，请反馈给技术小哥");
                    }
                }
            }
        }, intentFilter);
    }

    /**
     * Permanent and transient focus loss both go through stopIfPlaying. That stops playback rather
     * than pausing it and clears the audio, so regaining focus restarts nothing. Focus gain and
     * ducking are ignored.
     */
    AudioFocusHelper.AudioFocusListener audioFocusListener = new AudioFocusHelper.AudioFocusListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFocusGain() {
        }

        @Override
        public void onFocusLoss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14884, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            stopIfPlaying();
        }

        @Override
        public void onFocusDuck() {
        }

        @Override
        public void onFocusLossTransient() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14883, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            stopIfPlaying();
        }
    };

    private final Context context = App.getContext();

    private final IjkAudioPlayer player = new IjkAudioPlayer(context);
    /**
     * Assigned in the constructor; play() and stop() still null-check it.
     */
    private final AudioFocusHelper audioFocus;


    /**
     * Returns null when no audio is set, including after stop().
     */
    @Override
    String getAnchor() {
        if (audio != null)
            return audio.url;
        return null;
    }

    /**
     * Unlike getAnchor and getExtra, this and the other plain getters keep returning the last
     * setData values after stop(), which clears only audio.
     */
    @Override
    String getType() {
        return category;
    }

    @Override
    String getCover() {
        return title;
    }

    @Override
    String getExtra() {
        if (audio != null)
            return audio.thumbnail;
        return null;
    }

    @Override
    String getPlayUrl() {
        return matchId;
    }

    @Override
    String getTitle() {
        return subtitle;
    }

    /**
     * onStart comes from play(), onPause from every state update (including the one inside
     * stop()), and onStop only from stop().
     */
    public interface AudioStateListener {
        void onStart();

        void onPause();

        void onStop();
    }

}
