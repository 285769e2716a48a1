/*
 * Posts a plainer pair of download notifications than DownloadNotifier, with one layout for
 * progress and one for the finished state, the app icon, and the task's info string as the only
 * title. Ids follow the same rule of key hash plus 100, so one download's progress and finished
 * notifications share a slot. There is no action button and no broadcast: every tap opens
 * DownloadActivity, and PendingIntents are made with FLAG_UPDATE_CURRENT alone.
 */
package com.valrilio.az.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.task.biz.aidl.TaskData;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.menu.download.DownloadActivity;

/**
 * 下载通知类
 */
public class SimpleDownloadNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Fixed at construction and used as the base of each progress notification's time.
     */
    private long startTime;

    public SimpleDownloadNotifier(Context context) {
        this.context = context;
        startTime = System.currentTimeMillis();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 取消通知
     */
    public void cancelNotification(String downloadId) {
        if (PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 28253, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // hashCode() plus 100 in int arithmetic, wrapping on overflow; key "a" maps to id 197. A
        // null id throws NullPointerException.
        notificationManager.cancel(downloadId.hashCode() + 100);
    }

    /**
     * 下载完成通知
     */
    public void showFinishedNotification(TaskData taskData, String tickerText) {
        if (PatchProxy.proxy(new Object[]{taskData, tickerText}, this, changeQuickRedirect, false, 28254, new Class[]{TaskData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the FLAG_NO_CLEAR progress notification before the finished one is posted under
        // the same id.
        cancelNotification(taskData.getTaskKey());
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, NotificationChannels.DOWNLOAD_CHANNEL_ID);
        // Below API 26 the builder gets priority 0; later versions take their importance from the
        // download channel.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        Notification notification = builder.build();
        int icon = R.drawable.app_icon;//通知图标
        notification.icon = icon;
        // OR-ed into the builder's flags, so the finished notification is dismissed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = tickerText;//通知首次出现在通知栏，带上升动画效果的
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_download_finish);
        contentView.setTextViewText(R.id.noti_download_fileName_textView, taskData.getInfo());//标签
        // The state line shows tickerText verbatim, so the caller's text decides whether it reads
        // as success or failure.
        contentView.setTextViewText(R.id.noti_download_state_textView, tickerText);
        notification.contentView = contentView;
        //点击跳到下载所对应界面
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // State 5 opens tab 1 and any other state opens tab 0, the reverse of the mapping in
        // DownloadNotifier.showProgressNotification.
        if (taskData.getTaskState() == 5) {
            intent.putExtra("Intent_int_tabIndex", 1);
        } else {
            intent.putExtra("Intent_int_tabIndex", 0);
        }

        int id = taskData.getTaskKey().hashCode() + 100;
        // The per-key id as request code keeps one download's PendingIntent from overwriting
        // another's under FLAG_UPDATE_CURRENT.
        notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager.notify(id, notification);
    }

    /**
     * 更新下载进度通知
     */
    public void showProgressNotification(TaskData taskData) {
        if (PatchProxy.proxy(new Object[]{taskData}, this, changeQuickRedirect, false, 28255, new Class[]{TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, NotificationChannels.DOWNLOAD_CHANNEL_ID);
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        Notification notification = builder.build();
        int icon = R.drawable.app_icon;//通知图标
        notification.icon = icon;
        notification.tickerText = "下载";//通知首次出现在通知栏，带上升动画效果的
        // Assignment drops every builder flag and leaves only FLAG_NO_CLEAR, so clear-all does not
        // remove the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_download);
        contentView.setTextViewText(R.id.noti_download_fileName_textView, taskData.getInfo());//标签
        // The max is fixed at 100, so getPercent() is taken as a 0 to 100 value on a determinate
        // bar.
        contentView.setProgressBar(R.id.noti_download_progressBar, 100, taskData.getPercent(), false);
        notification.contentView = contentView;
        //点击跳到下载列表界面
        Intent intent = new Intent(context, DownloadActivity.class);
        // This intent carries no tab extra, unlike the one in showFinishedNotification.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int id = taskData.getTaskKey().hashCode() + 100;
        notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Constant across updates for one key because startTime does not change; key "a" gives
        // startTime + 97 ms.
        notification.when = startTime + taskData.getTaskKey().hashCode();
        notificationManager.notify(taskData.getTaskKey().hashCode() + 100, notification);
    }
}
