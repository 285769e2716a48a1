/*
 * Tracks the current live video match (URL, match id, title, subtitle) for an instance reached
 * through getInstance(), and mirrors its play state in an ongoing notification with toggle, close
 * and open-detail controls. showPlaying and showPaused rebuild the notification, whose broadcast
 * PendingIntents carry the match id and a play flag. The receiver registered in the constructor
 * checks those extras against the current match and turns taps into listener callbacks. A non-null
 * url marks a live session; close() ends it. The notification id is always hashCode().
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// 单例模式
public class LiveVideoPlayHelper extends LiveInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These actions serve both as the PendingIntent actions in createPendingIntent and as the
     * receiver's IntentFilter entries, which is how a notification tap comes back to this class.
     */
    public static final String ACTION_STOP = "com.valrilio.az.livevideo.stop.notification";
    public static final String ACTION_TOGGLE = "com.valrilio.az.livevideo.toggle.notification";
    public static final String ACTION_OPEN_DETAIL = "com.valrilio.az.livevideo.opendetail.notification";
    private NotificationCallback notificationCallback;
    private String matchId;
    private String title;
    private String url;
    private String subtitle;
    /**
     * addListener inserts at index 0, so the newest listener is notified first. Duplicates are
     * kept and notified once per copy.
     */
    private List<PlaybackStateListener> listeners = Collections.synchronizedList(new LinkedList<>());
    public static class InstanceHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        private InstanceHolder(){};
        private static final LiveVideoPlayHelper INSTANCE = new LiveVideoPlayHelper();
    }
    /**
     * 0 means unset. The first buildNotification stamps the current time, and later rebuilds keep
     * it until cancelNotification resets it, so play/pause toggles do not change the
     * notification's when value.
     */
    private long startTime;
    private Context context = App.getContext();
    private NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    public static LiveVideoPlayHelper getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 14932, new Class[0], LiveVideoPlayHelper.class);
        if (result.isSupported) {
            return (LiveVideoPlayHelper) result.result;
        }
        return InstanceHolder.INSTANCE;
    }
    public void removeListener(PlaybackStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14931, new Class[]{PlaybackStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    public void addListener(PlaybackStateListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14930, new Class[]{PlaybackStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listeners.add(0, listener);
        }
    }
    private void notifyPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            for (PlaybackStateListener listener : listeners) {
                if (listener != null) {
                    listener.onPause();
                }
            }
        }
    }
    private void notifyResumed(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            for (PlaybackStateListener listener : listeners) {
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }
    /**
     * Only stores values; no notification appears until showPlaying or showPaused. The matchId
     * stored here is what tapped intents are compared against.
     */
    public void setData(String url, String matchId, String title, String subtitle) {
        this.url = url;
        this.matchId = matchId;
        this.title = title;
        this.subtitle = subtitle;
    }
    public void setCallback(NotificationCallback callback) {
        notificationCallback = callback;
    }
    @Override
    String getPlayUrl() {
        return title;
    }

    /**
     * Stricter than isActive. For example, setData with an empty url gives isActive true, because
     * the url is non-null, but isAvailable false.
     */
    @Override
    boolean isAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14939, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(url);
    }
    @Override
    String getAnchor() {
        return url;
    }

    @Override
    String getType() {
        return null;
    }

    @Override
    String getCover() {
        return matchId;
    }
    @Override
    String getExtra() {
        return null;
    }
    @Override
    String getTitle() {
        return subtitle;
    }
    public boolean isActive() {
        return url != null;
    }
    /**
     * Only url is cleared. matchId, title and subtitle survive, so a later showPlaying would
     * rebuild the notification with them, while isActive turns false.
     */
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelNotification();
        url = null;
    }

    public void showPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14943, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            updateNotification(false);
        }
    }

    /**
     * Passes true, so the notification shows the pause icon and its intents carry isPlaying true.
     * showPaused passes false, which gives the play icon.
     */
    public void showPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14942, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            updateNotification(true);
        }
    }
    // 根据不同的状态 返回 不同的通知栏，以及推送事件
    public Notification buildNotification(boolean isPlaying) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isPlaying ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14940, new Class[]{Boolean.TYPE}, Notification.class);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        // A null or empty title falls back to the built-in default text.
        String notificationTitle = !TextUtils.isEmpty(title) ? title : "示例视频直播";
        Bitmap toggleIcon = BitmapFactory.decodeResource(this.context.getResources(), isPlaying ? R.drawable.ic_notice_pause : R.drawable.ic_notice_play);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_icon);
        if (startTime == 0)
            startTime = System.currentTimeMillis();
        String channelId = "channel_id_speech";
        // The toggle and close views in the custom layout each get their own broadcast intent, and
        // tapping the notification body sends ACTION_OPEN_DETAIL.
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.notification_live_vioce);
        remoteViews.setTextViewText(R.id.noti_news_speech_title, notificationTitle);
        remoteViews.setImageViewBitmap(R.id.noti_news_speech_toggle, toggleIcon);
        remoteViews.setOnClickPendingIntent(R.id.noti_news_speech_toggle, createPendingIntent(ACTION_TOGGLE, isPlaying));
        remoteViews.setOnClickPendingIntent(R.id.noti_news_speech_close, createPendingIntent(ACTION_STOP, isPlaying));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context,channelId);
        // Below API 26 the priority is set directly. From API 26 on, importance comes from the
        // notification channel, which this method only names.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.icon_small_notification);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(createPendingIntent(ACTION_OPEN_DETAIL, isPlaying));
        builder.setWhen(startTime);
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(false);
        }
        return builder.build();
    }
    // 取消通知栏通知，并重置开始时间
    public void cancelNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same hashCode() id as updateNotification, so it removes the notification posted
        // there.
        notificationManager.cancel(hashCode());
        startTime = 0;
        // Callback failures are caught and printed, so they cannot interrupt the cancel.
        try {
            if (notificationCallback != null)
                notificationCallback.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The callback receives the notification first, with its exceptions swallowed; then the
     * manager posts the same notification under the same id. The parameter is passed on unchanged
     * as buildNotification's isPlaying.
     */
    private void updateNotification(boolean isPause) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPause ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14938, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int code = hashCode();
        Notification notification = buildNotification(isPause);
        if (notificationCallback != null && notification != null) {
            try {
                notificationCallback.showNotification(code, notification);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(notification != null) {
            notificationManager.notify(code, notification);
        }
    }

    /**
     * All three actions share request code 0, yet they stay distinct PendingIntents because their
     * actions differ. The matchid and isPlaying extras capture the state at build time, which is
     * why the receiver checks them against the current match.
     */
    private final PendingIntent createPendingIntent(String action, boolean isPause) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, new Byte(isPause ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14941, new Class[]{String.class, Boolean.TYPE}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        Intent intent = new Intent(action);
        intent.putExtra("matchid", matchId);
        intent.putExtra("isPlaying", isPause);
        return PendingIntent.getBroadcast(context, 0, intent, 134217728);
    }

    /**
     * Ends a session only when one is running and the new id differs. With matchId "A" and a url
     * set, onMatchChanged("B") sends onPause and then calls close(); onMatchChanged("A"), or any
     * call while url is empty, does nothing. The stored matchId is not replaced here.
     */
    public void onMatchChanged(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 14945, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(matchId, this.matchId)) {
            notifyPaused();
            close();
        }
    }

    /**
     * Registers the receiver on the application context for the three notification actions, once
     * per constructed instance.
     */
    public LiveVideoPlayHelper() {
        super();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TOGGLE);
        intentFilter.addAction(ACTION_STOP);
        intentFilter.addAction(ACTION_OPEN_DETAIL);
        context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private boolean matchesCurrentMatch(Intent intent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14947, new Class[]{Intent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // TextUtils.equals is null-safe, so an intent without a matchid extra matches only
                // while matchId is null. Taps on a notification built for an earlier match are
                // ignored.
                return intent != null && TextUtils.equals(intent.getStringExtra("matchid"), matchId);
            }

            private boolean isPlayingExtra(Intent intent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14948, new Class[]{Intent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else if (intent != null) {
                    // A null intent or a missing extra reads as false, which the toggle branch
                    // treats as a request to resume.
                    return intent.getBooleanExtra("isPlaying", false);
                }
                return false;
            }

            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14946, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                String action = intent.getAction();
                // The flag records the state when the notification was built. True (the pause icon
                // was showing) asks listeners to pause; false asks them to resume. The receiver
                // does not rebuild the notification itself.
                if (LiveVideoPlayHelper.ACTION_TOGGLE.equals(action)) {
                    if (matchesCurrentMatch(intent)) {
                        if (!isPlayingExtra(intent)) {
                            notifyResumed();
                        } else {
                            notifyPaused();
                        }
                    }
                } else if (LiveVideoPlayHelper.ACTION_STOP.equals(action)) {
                    if (matchesCurrentMatch(intent)) {
                        // onDismiss is sent before close(), so listeners run while url is still
                        // set.
                        notifyDismissed();
                        close();
                    }
                } else if (LiveVideoPlayHelper.ACTION_OPEN_DETAIL.equals(action) && matchesCurrentMatch(intent)) {
                    notifyOpenDetail();
                }
            }
        }, intentFilter);
    }

    private void notifyDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null) {
            for (PlaybackStateListener listener : listeners) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }
    }

    private void notifyOpenDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null) {
            for (PlaybackStateListener listener : listeners) {
                if (listener != null) {
                    listener.onOpenDetail();
                }
            }
        }
    }
    /**
     * Receives each notification that updateNotification posts, under the same id, and cancel()
     * from cancelNotification. Exceptions it throws are caught and printed.
     */
    public interface NotificationCallback{
        void showNotification(int id,Notification notification);
        void cancel();
    }
    public interface PlaybackStateListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDismiss();

        void onOpenDetail();
    }
}
