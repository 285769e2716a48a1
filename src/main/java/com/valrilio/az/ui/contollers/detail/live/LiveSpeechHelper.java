/*
 * Drives live audio playback through one shared instance from getInstance. setAudio stores the
 * stream and its reporting fields, play and stopPlayback drive an IjkAudioPlayer, and player state
 * callbacks feed a numeric state, PlayStateListener calls and an ongoing notification. A broadcast
 * receiver registered in the constructor handles notification button taps, connectivity changes,
 * and alarm or short-video start events, and filters notification actions by match id. Audio focus
 * is requested on play and abandoned on stop, while focus loss stops playback without clearing the
 * stream. Most methods first consult the Robust patch proxy and, when it reports a replacement,
 * return its result instead of running their own body.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.tip.ActivityTracker;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.voice.AudioFocusHelper;
import com.valrilio.az.utils.voice.IjkAudioPlayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The state field written by the mark methods and the abstract getters overridden below come from
 * LiveInfoProvider; this class fills them from whatever setAudio last stored.
 */
public class LiveSpeechHelper extends LiveInfoProvider {
    private static final String DEFAULT_TITLE = "语音直播";

    /**
     * These three actions are sent by the notification's buttons and content click through
     * createActionIntent, and caught by the receiver registered in the constructor, which acts
     * only when the intent's matchid extra equals the current matchId.
     */
    public static final String ACTION_TOGGLE_NOTIFICATION = "com.valrilio.az.livevioce.toggle.notification";
    public static final String ACTION_STOP_NOTIFICATION = "com.valrilio.az.livevioce.stop.notification";
    public static final String ACTION_OPEN_DETAIL_NOTIFICATION = "com.valrilio.az.livevioce.opendetail.notification";
    /**
     * Patch redirect consulted by the static and instance methods of this class; when PatchProxy
     * reports it as supported, the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Permanent and transient focus losses both stop playback through pauseOnAudioFocusLoss, which
     * keeps the stream and notification. Focus gain and duckable loss only log, so playback is not
     * resumed automatically when focus returns.
     */
    AudioFocusHelper.AudioFocusListener audioFocusListener = new AudioFocusHelper.AudioFocusListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAudioFocusGain() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14924, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug("AudioFocusHelper-AudioFocusListener", "onAudioFocusGain");
        }

        @Override
        public void onAudioFocusLoss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14925, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug("AudioFocusHelper-AudioFocusListener", "onAudioFocusLoss");
            LiveSpeechHelper.this.pauseOnAudioFocusLoss();
        }

        @Override
        public void onAudioFocusLossTransient() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14926, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug("AudioFocusHelper-AudioFocusListener", "onAudioFocusLossTransient");
            LiveSpeechHelper.this.pauseOnAudioFocusLoss();
        }

        @Override
        public void onAudioFocusLossTransientCanDuck() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14927, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug("AudioFocusHelper-AudioFocusListener", "onAudioFocusLossTransientCanDuck");
        }
    };
    private AudioFocusHelper audioFocusHelper;
    private NotificationCallback notificationCallback;
    private NotificationManagerCompat notificationManager;
    private long notificationStartTime;
    private IjkAudioPlayer player;
    private String statsSource;
    /**
     * Synchronized so that adds and removes from different threads don't corrupt the list. The
     * notify methods copy it to an array before iterating, so a listener may remove itself inside
     * its callback.
     */
    private List<PlayStateListener> listeners = Collections.synchronizedList(new LinkedList());
    /**
     * Chooses one toast for a player error and does no other cleanup here. The STATE_ERROR branch
     * of playerStateListener handles the actual stop.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
            Object[] args = {mediaPlayer, new Integer(what), new Integer(extra)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] paramTypes = new Class[3];
            paramTypes[0] = IMediaPlayer.class;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = Integer.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 14928, paramTypes, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Order matters: a missing connection is reported first. With a connection, a category
            // equal to the literal used as setAudio's default gets the no-live-stream message, and
            // any other category gets the generic load failure.
            if (!NetworkUtils2.isConnected(LiveSpeechHelper.this.context)) {
                ToastUtils.show(LiveSpeechHelper.this.context, "当前网络异常，请检查您的网络设置");
            } else if (TextUtils.equals(LiveSpeechHelper.this.category, "语音直播")) {
                ToastUtils.show(LiveSpeechHelper.this.context, "暂无可收听的语音直播");
            } else {
                ToastUtils.show(LiveSpeechHelper.this.context, "信号加载失败");
            }
            return false;
        }
    };
    private String channelUrl;
    private String playIn;
    private String category;
    private Context context;
    /**
     * Sequence number for buffer-success events. It starts at 1 and is incremented after each
     * report, so the first report carries "1", the second "2", and so on for the life of the
     * instance.
     */
    private int eventIndex = 1;
    /**
     * Time when the player last entered STATE_PREPARING. It is 0 until then, and
     * reportBufferSuccess measures from it.
     */
    private long preparingStartTime = 0;
    private IjkAudioPlayer.PlayerStateListener playerStateListener = new IjkAudioPlayer.PlayerStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStateChanged(IjkAudioPlayer.PlayerState playerState) {
            if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 14929, new Class[]{IjkAudioPlayer.PlayerState.class}, Void.TYPE).isSupported) {
                return;
            }
            // Maps player states onto this helper: preparing records a start time, error and
            // completion fully stop and clear, prepared updates state and reports buffering,
            // playing updates state. All other states are ignored.
            switch (playerState) {
                case STATE_PREPARING:
                    LiveSpeechHelper.this.preparingStartTime = System.currentTimeMillis();
                    return;
                case STATE_ERROR:
                case STATE_PLAYBACK_COMPLETED:
                    // Passing true cancels the notification and drops the stream, so after an
                    // error or end of stream play() has nothing to start until setAudio is called
                    // again.
                    LiveSpeechHelper.this.stopPlayback(true);
                    return;
                case STATE_PREPARED:
                    LiveSpeechHelper.this.markPrepared();
                    LiveSpeechHelper.this.reportBufferSuccess();
                    return;
                case STATE_PLAYING:
                    LiveSpeechHelper.this.markPlaying();
                    return;
                default:
                    return;
            }
        }
    };
    private Audio audio;
    private String matchId;
    private String pageUrl;
    private String sourceExtra;
    private String sourcePage;
    private String sourceTag;
    private String title;
    /**
     * Set only when connectivity drops while audio is playing or preparing. play() and
     * stopPlayback clear it, so a manual stop after a network loss cancels the automatic resume.
     */
    private boolean resumeOnNetwork;

    /**
     * Lets an outside component mirror the notification. showNotification receives the same id and
     * Notification that are posted to the system, and onNotificationCleared runs after the cancel.
     */
    public interface NotificationCallback {
        void onNotificationCleared();

        void showNotification(int id, Notification notification);
    }

    /**
     * Receives playback transitions. Note that the mark methods all call onPause, while onStart
     * comes only from play() and onStop only from stopPlayback.
     */
    public interface PlayStateListener {
        void onPause();

        void onStart();

        void onStop();
    }

    /**
     * Built once through SingletonHolder. It uses the application context from App, wires the
     * player's state and error listeners before init, and registers one receiver for notification,
     * alarm, short-video and connectivity broadcasts on that context.
     */
    public LiveSpeechHelper() {
        Context context = App.getContext();
        this.context = context;
        this.player = new IjkAudioPlayer(context);
        this.player.setStateListener(this.playerStateListener);
        this.player.setErrorListener(this.errorListener);
        this.player.init(this.context, 1);
        this.audioFocusHelper = new AudioFocusHelper(this.context);
        this.audioFocusHelper.setListener(this.audioFocusListener);
        this.notificationManager = NotificationManagerCompat.from(this.context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TOGGLE_NOTIFICATION);
        intentFilter.addAction(ACTION_STOP_NOTIFICATION);
        intentFilter.addAction(ACTION_OPEN_DETAIL_NOTIFICATION);
        intentFilter.addAction("com.valrilio.az.alarm.PLAY_STATUS_CHANGED_ACTION");
        intentFilter.addAction("com.valrilio.az.SHORT_VIDEO_PLAY_STATUS_CHANGED_ACTION");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (PatchProxy.proxy(new Object[]{receiverContext, intent}, this, changeQuickRedirect, false, 14921, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                String action = intent.getAction();
                // Connectivity handling. It first records whether audio is active, then derives
                // connected and isWifi from the NetworkInfo extra before deciding whether to
                // resume or stop.
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    boolean isPlaying = LiveSpeechHelper.this.isPlaying();
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    boolean connected = false;
                    boolean isWifi = true;
                    // A type of 1 marks the network as wifi here. Example: type 1, CONNECTED and
                    // available gives connected true and isWifi true; any other type with the same
                    // state gives connected true and isWifi false; a null NetworkInfo gives false
                    // for both.
                    if (networkInfo != null) {
                        boolean connectedAndAvailable = NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable();
                        if (networkInfo.getType() == 1) {
                            connected = true;
                        } else {
                            networkInfo.getType();
                        }
                        isWifi = connected;
                        connected = connectedAndAvailable;
                    } else {
                        isWifi = false;
                    }
                    // Resumes only when a resume is pending from an earlier loss. Without a
                    // pending flag, a reconnect does nothing.
                    if (connected) {
                        if (LiveSpeechHelper.this.resumeOnNetwork) {
                            // On cellular, when the app requires confirmation, playback restarts
                            // only if the user confirms in the dialog on the top activity. If no
                            // activity is tracked, no dialog appears and nothing plays.
                            if (PlayDialogs.shouldConfirmCellPlay() && !isWifi) {
                                Activity activity = ActivityTracker.getInstance().getTopActivity();
                                if (activity != null) {
                                    PlayDialogs.showNetworkPlayAlert(activity, new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 14923, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            LiveSpeechHelper.this.play();
                                        }
                                    });
                                }
                            } else {
                                LiveSpeechHelper.this.play();
                            }
                            // Cleared right after the dialog is shown, not after the user answers,
                            // so declining or dismissing it leaves no pending resume.
                            LiveSpeechHelper.this.resumeOnNetwork = false;
                        }
                    } else if (isPlaying) {
                        LiveSpeechHelper.this.stopPlayback(false);
                        LiveSpeechHelper.this.resumeOnNetwork = true;
                        ToastUtils.show(receiverContext, "服务器开小差了，请反馈给技术小哥");
                    }
                } else if (LiveSpeechHelper.ACTION_TOGGLE_NOTIFICATION.equals(action)) {
                    // Notification intents carry the matchid from when they were built. This check
                    // ignores taps on a stale notification from an earlier match.
                    if (matchesCurrentMatch(intent)) {
                        LiveSpeechHelper.this.togglePlayFromNotification(true);
                    }
                } else if (LiveSpeechHelper.ACTION_STOP_NOTIFICATION.equals(action)) {
                    if (matchesCurrentMatch(intent)) {
                        LiveSpeechHelper.this.stopPlayback(true);
                    }
                } else if (LiveSpeechHelper.ACTION_OPEN_DETAIL_NOTIFICATION.equals(action)) {
                    if (matchesCurrentMatch(intent) && !TextUtils.isEmpty(LiveSpeechHelper.this.pageUrl)) {
                        WebToAppPage.openLocalPage(receiverContext, LiveSpeechHelper.this.pageUrl, "通知栏");
                    }
                } else if ("com.valrilio.az.alarm.PLAY_STATUS_CHANGED_ACTION".equals(action)) {
                    // Only the start status of an alarm or short video matters. Their stop
                    // broadcasts don't resume live audio.
                    if ("com.valrilio.az.alarm.start".equals(intent.getStringExtra("status"))) {
                        LiveSpeechHelper.this.pauseOnAudioFocusLoss();
                    }
                } else if ("com.valrilio.az.SHORT_VIDEO_PLAY_STATUS_CHANGED_ACTION".equals(action) && "com.valrilio.az.shortvideo.start".equals(intent.getStringExtra("status"))) {
                    LiveSpeechHelper.this.pauseOnAudioFocusLoss();
                }
            }

            // True when the broadcast belongs to the match currently loaded
            private boolean matchesCurrentMatch(Intent intent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14922, new Class[]{Intent.class}, Boolean.TYPE);
                // A null intent yields false. Because TextUtils.equals treats two nulls as equal,
                // an intent without a matchid extra still matches when matchId itself is null.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : intent != null && TextUtils.equals(intent.getStringExtra("matchid"), LiveSpeechHelper.this.matchId);
            }
        }, intentFilter);
    }

    /**
     * Returns the lazily created instance held by SingletonHolder. The JVM initializes the holder
     * class once, on first access, so construction and receiver registration happen a single time.
     */
    public static LiveSpeechHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14898, new Class[0], LiveSpeechHelper.class);
        return proxy.isSupported ? (LiveSpeechHelper) proxy.result : SingletonHolder.INSTANCE;
    }

    private void notifyPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PlayStateListener> list = this.listeners;
        if (list != null) {
            // Iterates over a snapshot array, so concurrent add or remove calls don't cause a
            // ConcurrentModificationException, and null entries are skipped.
            for (PlayStateListener playStateListener : list.toArray(new PlayStateListener[0])) {
                if (playStateListener != null) {
                    playStateListener.onPause();
                }
            }
        }
    }

    private void notifyStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PlayStateListener> list = this.listeners;
        if (list != null) {
            for (PlayStateListener playStateListener : list.toArray(new PlayStateListener[0])) {
                if (playStateListener != null) {
                    playStateListener.onStart();
                }
            }
        }
    }

    private void notifyStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PlayStateListener> list = this.listeners;
        if (list != null) {
            for (PlayStateListener playStateListener : list.toArray(new PlayStateListener[0])) {
                if (playStateListener != null) {
                    playStateListener.onStop();
                }
            }
        }
    }

    /**
     * Returns a detail URL only when the stored context is a DetailActivity with detail params.
     * Otherwise it returns null, and the statistics then carry a null URL and page type input.
     */
    private String currentDetailUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14919, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Context context = this.context;
        if ((context instanceof DetailActivity) && ((DetailActivity) context).getDetailParam() != null) {
            return ((DetailActivity) this.context).getDetailParam().getDetailUrl();
        }
        return null;
    }

    /**
     * Sets state 2 and posts the notification with the pause icon. play() calls this right after
     * start(), so the notification appears before the player actually reaches STATE_PREPARED.
     */
    private void markPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.state = 2;
        notifyPause();
        updateNotification(true);
    }

    /**
     * Shows a cellular-data toast only when no confirmation dialog is required, the device is
     * connected, and the connection is not wifi. When confirmation is required, the dialog path in
     * the receiver handles warning the user instead.
     */
    private void checkCellularWarning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14902, new Class[0], Void.TYPE).isSupported || PlayDialogs.shouldConfirmCellPlay() || !NetworkUtils2.isConnected(this.context) || NetworkUtils2.isWifi(this.context)) {
            return;
        }
        ToastUtils.show(this.context, this.context.getResources().getString(R.string.user_cell_data_play_live_voice));
    }

    /**
     * Every action uses request code 0. The distinct action strings keep the three PendingIntents
     * separate, and each carries the current matchId for matchesCurrentMatch.
     */
    private final PendingIntent createActionIntent(String action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 14918, new Class[]{String.class}, PendingIntent.class);
        if (proxy.isSupported) {
            return (PendingIntent) proxy.result;
        }
        Intent intent = new Intent(action);
        intent.putExtra("matchid", this.matchId);
        return PendingIntent.getBroadcast(this.context, 0, intent, 134217728);
    }

    /**
     * State -1 plus a notification showing the play icon. When stopPlayback clears, that
     * notification is cancelled immediately afterward.
     */
    private void markStopped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.state = -1;
        notifyPause();
        updateNotification(false);
    }

    private void markPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same notification as markPrepared, but with state 1. Listeners are notified through
        // onPause here as well.
        this.state = 1;
        notifyPause();
        updateNotification(true);
    }

    /**
     * Reports how long buffering took, measured between preparingStartTime and now. It is called
     * on STATE_PREPARED, so a prepare without a preceding STATE_PREPARING would measure from 0.
     */
    private void reportBufferSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.preparingStartTime;
        String valueOf = String.valueOf(StatisticsReporter.getDuration(startTime, currentTimeMillis));
        StatisticsParams statisticsParams = new StatisticsParams(null, currentDetailUrl(), EntityFieldResolver.getPageType(currentDetailUrl()), null, this.statsSource, valueOf, null);
        // matchId is attached only when non-empty. The statistics object otherwise keeps whatever
        // its constructor set.
        if (!TextUtils.isEmpty(this.matchId)) {
            statisticsParams.setMatchId(this.matchId);
        }
        StatisticsReporter.trackEvent("短视频内页", "音频缓冲成功", statisticsParams.setChannel_url(this.channelUrl).setPlayIn("detail").setNumber(String.valueOf(this.eventIndex)));
        this.eventIndex++;
    }

    /**
     * Shared by focus loss, alarm start and short-video start. It stops without clearing, so the
     * notification stays with the play icon and the stream can be restarted.
     */
    private void pauseOnAudioFocusLoss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPlaying()) {
            stopPlayback(false);
        }
    }

    /**
     * Returns null unless a stream is loaded and pageUrl is non-empty. After stopPlayback(true)
     * nulls audio, it returns null even though pageUrl is kept.
     */
    public String getAvailablePageUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14903, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.audio == null || TextUtils.isEmpty(this.pageUrl)) {
            return null;
        }
        return this.pageUrl;
    }

    public boolean hasAudio() {
        return this.audio != null;
    }

    /**
     * Counts preparing as playing, so toggle and stop logic treat a stream that is still buffering
     * as active.
     */
    public boolean isPlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14914, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        IjkAudioPlayer ijkAudioPlayer = this.player;
        return ijkAudioPlayer != null && (ijkAudioPlayer.isPlaying() || this.player.isPreparing());
    }

    public void openPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.audio != null && !TextUtils.isEmpty(this.pageUrl)) {
            WebToAppPage.openLocalPage(this.context, this.pageUrl);
        }
    }

    /**
     * Starts the stored stream in a fixed order: cancel any pending network resume, set the URL,
     * report the start event, warn about cellular use, start the player, take audio focus, then
     * post the notification.
     */
    public void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.resumeOnNetwork = false;
        Audio audio = this.audio;
        if (audio != null) {
            IjkAudioPlayer ijkAudioPlayer = this.player;
            if (ijkAudioPlayer != null) {
                ijkAudioPlayer.setUrl(audio.url);
            }
            StatisticsParams statisticsParams = new StatisticsParams();
            String title = this.title;
            Audio audio2 = this.audio;
            StatisticsReporter.trackEvent("语音播报", "语音开始", statisticsParams.setVoiceViewSta(title, audio2 != null ? audio2.url : null, this.sourceTag, this.statsSource, null, this.category, this.matchId, this.channelUrl, this.playIn));
            checkCellularWarning();
            IjkAudioPlayer ijkAudioPlayer2 = this.player;
            if (ijkAudioPlayer2 != null) {
                ijkAudioPlayer2.start();
            }
            AudioFocusHelper audioFocusHelper = this.audioFocusHelper;
            if (audioFocusHelper != null) {
                audioFocusHelper.requestFocus();
            }
            // Posting the notification here gives immediate feedback. The later STATE_PREPARED and
            // STATE_PLAYING callbacks post it again with the same id.
            markPrepared();
        }
        // Runs even when no stream is loaded, so listeners get onStart although nothing was
        // started.
        notifyStart();
    }

    public void togglePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        togglePlayFromNotification(false);
    }

    /**
     * Uses this instance's hashCode as the notification id, which is the same id
     * cancelNotification removes. The callback is wrapped in try/catch so a failing callback still
     * lets the system notification be posted.
     */
    private void updateNotification(boolean playing) {
        if (PatchProxy.proxy(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14916, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int hashCode = hashCode();
        Notification notification = buildNotification(playing);
        NotificationCallback notificationCallback = this.notificationCallback;
        if (notificationCallback != null && notification != null) {
            try {
                notificationCallback.showNotification(hashCode, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (notification != null) {
            this.notificationManager.notify(hashCode, notification);
        }
    }

    public void removeListener(PlayStateListener playStateListener) {
        if (PatchProxy.proxy(new Object[]{playStateListener}, this, changeQuickRedirect, false, 14897, new Class[]{PlayStateListener.class}, Void.TYPE).isSupported || playStateListener == null) {
            return;
        }
        // Removes only the first matching entry. A listener added twice stays registered once.
        this.listeners.remove(playStateListener);
    }

    public void setNotificationCallback(NotificationCallback notificationCallback) {
        this.notificationCallback = notificationCallback;
    }

    /**
     * Only stores the stream and its reporting fields. It neither stops current playback nor
     * starts the new stream, and it doesn't refresh an existing notification.
     */
    public void setAudio(Audio audio, String matchId, String title, String pageUrl, String sourceTag, String sourcePage, String sourceExtra, String statsSource, String category, String channelUrl, String playIn) {
        if (PatchProxy.proxy(new Object[]{audio, matchId, title, pageUrl, sourceTag, sourcePage, sourceExtra, statsSource, category, channelUrl, playIn}, this, changeQuickRedirect, false, 14900, new Class[]{Audio.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.audio = audio;
        this.matchId = matchId;
        this.title = title;
        this.pageUrl = pageUrl;
        this.sourceTag = sourceTag;
        this.sourcePage = sourcePage;
        this.sourceExtra = sourceExtra;
        this.statsSource = statsSource;
        // A null or empty category becomes the literal the error listener checks, so streams set
        // without a category get the no-live-stream error message.
        this.category = TextUtils.isEmpty(category) ? "语音直播" : category;
        this.channelUrl = channelUrl;
        this.playIn = playIn;
    }

    /**
     * These provider getters return stored fields as they are: getAnchor returns the audio URL,
     * getCover the match id, getExtra the thumbnail, getPlayUrl the title, getTitle the page URL,
     * getType the category. The audio-based ones return null once stopPlayback(true) clears the
     * stream.
     */
    @Override
    String getAnchor() {
        Audio audio = this.audio;
        return audio != null ? audio.url : null;
    }

    @Override
    String getCover() {
        return this.matchId;
    }

    @Override
    String getExtra() {
        Audio audio = this.audio;
        return audio != null ? audio.thumbnail : null;
    }

    @Override
    String getPlayUrl() {
        return this.title;
    }

    @Override
    String getTitle() {
        return this.pageUrl;
    }

    @Override
    String getType() {
        return this.category;
    }

    /**
     * Null is ignored. New listeners go to the front, so the most recently added listener is
     * notified first, and adding the same listener twice makes it receive each callback twice.
     */
    public void addListener(PlayStateListener playStateListener) {
        if (PatchProxy.proxy(new Object[]{playStateListener}, this, changeQuickRedirect, false, 14896, new Class[]{PlayStateListener.class}, Void.TYPE).isSupported || playStateListener == null) {
            return;
        }
        this.listeners.add(0, playStateListener);
    }

    /**
     * Resetting notificationStartTime makes the next buildNotification stamp a fresh time. The
     * callback's onNotificationCleared is guarded so its exceptions don't escape.
     */
    public void cancelNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.notificationManager.cancel(hashCode());
        this.notificationStartTime = 0L;
        try {
            NotificationCallback notificationCallback = this.notificationCallback;
            if (notificationCallback != null) {
                notificationCallback.onNotificationCleared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The end event is reported only if audio was playing or preparing. The player is then stopped
     * in every case, the state and notification switch to stopped, and focus is released. With
     * clear set, the notification is removed and the stream dropped.
     */
    public void stopPlayback(boolean clear) {
        if (PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.resumeOnNetwork = false;
        IjkAudioPlayer ijkAudioPlayer = this.player;
        if (ijkAudioPlayer != null && (ijkAudioPlayer.isPlaying() || this.player.isPreparing())) {
            StatisticsParams statisticsParams = new StatisticsParams();
            String title = this.title;
            Audio audio = this.audio;
            // Playback position is sent in whole seconds. For example, 65400 ms becomes 65400 /
            // 1000 = 65, sent as "65".
            StatisticsReporter.trackEvent("语音播报", "语音结束", statisticsParams.setVoiceViewSta(title, audio != null ? audio.url : null, this.sourceTag, this.statsSource, String.valueOf(this.player.getCurrentPosition() / 1000), this.category, this.matchId, this.channelUrl, this.playIn));
        }
        IjkAudioPlayer ijkAudioPlayer2 = this.player;
        if (ijkAudioPlayer2 != null) {
            ijkAudioPlayer2.stopPlaying();
        }
        markStopped();
        AudioFocusHelper audioFocusHelper = this.audioFocusHelper;
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
        // Cancelling comes after markStopped, which has just reposted the notification, so the net
        // effect of clearing is no notification and a null audio.
        if (clear) {
            cancelNotification();
            this.audio = null;
        }
        notifyStop();
    }

    /**
     * Reports a play or pause click with a source label chosen from the flag, then calls play() or
     * stopPlayback(false) depending on whether audio is playing or preparing. Pausing never clears
     * the stream.
     */
    public void togglePlayFromNotification(boolean fromNotification) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromNotification ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14906, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isPlaying()) {
            StatisticsParams statisticsParams = new StatisticsParams();
            String source = "通知栏";
            if (!fromNotification) {
                source = "点击";
            }
            StatisticsReporter.trackClick("语音播报", "点击播放", statisticsParams.setVoiceActionSta(source, this.category));
            play();
            return;
        }
        StatisticsParams statisticsParams2 = new StatisticsParams();
        String source2 = "通知栏";
        if (!fromNotification) {
            source2 = "点击";
        }
        StatisticsReporter.trackClick("语音播报", "点击暂停", statisticsParams2.setVoiceActionSta(source2, this.category));
        stopPlayback(false);
    }

    /**
     * Builds the custom notification. The toggle button shows the pause icon while playing and the
     * play icon otherwise; toggle and close send broadcasts, and tapping the body sends the
     * open-detail broadcast.
     */
    public Notification buildNotification(boolean playing) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14917, new Class[]{Boolean.TYPE}, Notification.class);
        if (proxy.isSupported) {
            return (Notification) proxy.result;
        }
        String notificationTitle = TextUtils.isEmpty(this.title) ? "晨星语音直播" : this.title;
        Bitmap toggleIcon = BitmapFactory.decodeResource(this.context.getResources(), playing ? R.drawable.ic_notice_pause : R.drawable.ic_notice_play);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_icon);
        // The timestamp is fixed at the first build after a cancel, so later rebuilds for state
        // changes keep the original start time.
        if (this.notificationStartTime == 0) {
            this.notificationStartTime = System.currentTimeMillis();
        }
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.notification_live_vioce);
        remoteViews.setTextViewText(R.id.noti_news_speech_title, notificationTitle);
        remoteViews.setImageViewBitmap(R.id.noti_news_speech_toggle, toggleIcon);
        remoteViews.setOnClickPendingIntent(R.id.noti_news_speech_toggle, createActionIntent(ACTION_TOGGLE_NOTIFICATION));
        remoteViews.setOnClickPendingIntent(R.id.noti_news_speech_close, createActionIntent(ACTION_STOP_NOTIFICATION));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "channel_id_speech");
        // Below API 26 the builder's priority applies; on API 26 and later, importance comes from
        // the channel named above instead.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.icon_small_notification);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(createActionIntent(ACTION_OPEN_DETAIL_NOTIFICATION));
        builder.setWhen(this.notificationStartTime);
        // The start time is set with setWhen but hidden from display on API 17 and later.
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(false);
        }
        return builder.build();
    }

    /**
     * Holder for lazy, thread-safe creation of the shared instance. INSTANCE is built when
     * getInstance first touches this class.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final LiveSpeechHelper INSTANCE = new LiveSpeechHelper();

        private SingletonHolder() {
        }
    }

    /**
     * Reports availability only while a stream is loaded. It becomes false after
     * stopPlayback(true) or an error or completion callback clears audio.
     */
    @Override
    boolean isAvailable() {
        return this.audio != null;
    }
}
