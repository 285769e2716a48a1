/*
 * Shows the upload progress of a video as a custom status-bar notification whose id is the video
 * id plus 100, and reports each built notification and each cancellation to one optional listener.
 * showUploadProgress limits redraws: the first call sets a step size of one fifteenth of the
 * total, and a later call redraws only once the uploaded amount reaches the next multiple of that
 * step, at most fifteen times. stepSize and stepCount belong to the instance and nothing shown
 * resets them, so reusing a notifier for a second upload keeps the old step size and count.
 */
package com.valrilio.az.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class UploadNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Number of the next redraw, starting at 1; redraw n needs at least n * stepSize uploaded.
     */
    private int stepCount = 1;
    private long startTime;
    private NotificationManager notificationManager;
    /**
     * Zero means not yet computed; showUploadProgress sets it from the first total it sees.
     */
    private long stepSize;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; every call to it checks for null and catches its exceptions.
     */
    private ProgressListener listener;

    public UploadNotifier(Context context) {
        this.context = context;
        startTime = System.currentTimeMillis();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int videoId) {
        // When the PatchProxy check reports the call as handled, the method returns without
        // running its own body; the same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 28383, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id must match the videoId + 100 that showUploadProgress posts under, or the wrong
        // notification (or none) is removed.
        notificationManager.cancel(videoId + 100);
        // The listener is told after the notification is removed, and its exceptions are printed
        // rather than passed to the caller.
        try {
            if (listener != null) {
                listener.onCancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotificationWithFlag(boolean isCanceled, int videoId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCanceled ? (byte) 1 : (byte) 0), videoId}, this, changeQuickRedirect, false, 28384, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to cancelNotification with the same video id.
        cancelNotification(videoId);
    }

    /**
     * 显示上传进度
     */
    public void showUploadProgress(long upload, long total, int videoId) {
        if (PatchProxy.proxy(new Object[]{new Long(upload), new Long(total), videoId}, this, changeQuickRedirect, false, 28385, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If total is below 15, total / 15 is 0, so stepSize stays 0 and is recomputed on every
        // call; then upload < stepCount * 0 never holds for a non-negative upload, and each of the
        // next fifteen calls redraws.
        if (stepSize == 0) {
            //每次累加步长，大约容许15次左右更新通知UI(即大约15次notify会刷新UI)，通过stepCount记录
            stepSize = total / 15;
        }
        // Example: total 1500 gives stepSize 100; with stepCount 3 a call redraws only once upload
        // reaches 300, and stepCount becomes 4. Redraws happen for stepCount 1 to 15, so at most
        // fifteen, the last at upload 1500.
        if (stepCount > 15 || upload < (stepCount * stepSize)) {
            //如果已刷新UI次数大于15 或进度尚未达到下次累加的进度，不刷新
            return;
        }
        stepCount++;
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "channel_id_download");
        // From Android 8.0 the importance comes from the notification channel, so only older
        // versions set a priority on the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//如果sdk<8.0，设置通知的优先级
            nb.setPriority(Notification.PRIORITY_DEFAULT);
        }
        Notification notification = nb.build();

        //通知栏的图标
        notification.icon = R.drawable.icon_small_notification;
        notification.tickerText = "上传视频";//状态栏显示的通知文本提示
        // The user can clear it by tapping it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动清除

        //自定义显示的布局
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_appdownloader_layout);
        notificationView.setImageViewResource(R.id.appdownloader_icon, R.drawable.notification_uploading);
        // INVISIBLE keeps the action view's space in the layout while hiding it.
        notificationView.setViewVisibility(R.id.appdownloader_action, View.INVISIBLE);
        notificationView.setTextViewText(R.id.appdownloader_download_status, "正在上传");
        // The multiplication runs in long before the cast, and a zero total gives 0 instead of
        // dividing by zero. Example: upload 750 of 1500 gives 75000 / 1500 = 50.
        int rawProgress = total != 0 ? (int) (upload * 100 / total) : 0;
        // Caps the bar at 100 if upload ever exceeds total.
        int percent = rawProgress > 100 ? 100 : rawProgress;

        notificationView.setProgressBar(R.id.appdownloader_download_progress, 100, percent, false);
        // The size text shows the raw counts, for example 750/1500, in whatever unit the caller
        // passes.
        notificationView.setTextViewText(R.id.appdownloader_download_size, new StringBuffer().append(upload).append("/").append(total).toString());
        notification.contentView = notificationView;

        if (listener != null && notification != null) {
            try {
                // The listener receives the notification and its id before the manager posts it.
                listener.onProgressNotification(videoId + 100, notification);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Gives each video id a distinct timestamp offset from this notifier's construction time.
        notification.when = startTime + videoId;
        notificationManager.notify(videoId + 100, notification);
    }

    /**
     * onCancel follows a cancelNotification; onProgressNotification receives the id and
     * notification of each redraw.
     */
    public interface ProgressListener {
        void onCancel();

        void onProgressNotification(int id, Notification notification);
    }
}
