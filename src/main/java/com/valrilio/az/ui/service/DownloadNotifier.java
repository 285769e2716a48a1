/*
 * Posts and removes the download notifications drawn from one custom layout, switching it between
 * a progress mode and a finished mode. Each notification id is the task key's hashCode() plus 100,
 * so cancelNotification, showProgressNotification and showFinishedNotification all hit the same
 * slot for one download, and a later post replaces the earlier one. Text comes from a
 * DownloadRecord stored in the task's params Bundle when present, falling back to the task's info
 * string. Taps open DownloadActivity on a chosen tab, or fire a package-scoped broadcast built by
 * createActionIntent for the action button and for finished tasks in state 5.
 */
package com.valrilio.az.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.biz.aidl.TaskData;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.ui.contollers.menu.download.DownloadActivity;
import com.valrilio.app.utils.DateTimeUtils;

/**
 * 下载通知类
 */
public class DownloadNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Broadcast action fired by the pause/continue button of the progress notification; the task
     * key and state ride along under the two extra keys below.
     */
    public static final String ACTION_BUTTON_NOTIFICATION = "com.valrilio.az.download.button.notification";
    public static final String EXTRA_DOWNLOAD_KEY = "com.valrilio.az.download.key";
    public static final String EXTRA_DOWNLOAD_STATUS = "com.valrilio.az.download.status";

    /**
     * Broadcast action used as the tap intent of a finished notification whose task is in state 5.
     */
    public static final String ACTION_START_INSTALL = "com.valrilio.az.download.start_install";

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Captured once at construction; progress posts add the key's hash to it for the notification
     * time, so each download keeps a fixed time across updates.
     */
    private long startTime;

    public DownloadNotifier(Context context) {
        this.context = context;
        startTime = System.currentTimeMillis();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 取消通知
     */
    public void cancelNotification(String downloadId) {
        // When the PatchProxy call reports isSupported, a patched body has already run and the
        // rest is skipped; each of the other methods opens with the same check.
        if (PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 28256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same id rule as the posting methods: the hash plus 100 in int arithmetic, which wraps on
        // overflow but is stable per key, so key "a" gives 97 + 100 = 197. A null downloadId
        // throws NullPointerException here.
        notificationManager.cancel(downloadId.hashCode() + 100);
    }

    /**
     * 下载完成通知
     */
    public void showFinishedNotification(TaskData taskData, String tickerText) {
        if (PatchProxy.proxy(new Object[]{taskData, tickerText}, this, changeQuickRedirect, false, 28257, new Class[]{TaskData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the progress notification for this key, which was posted with FLAG_NO_CLEAR, so
        // the finished one is posted fresh under the same id.
        cancelNotification(taskData.getTaskKey());
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, NotificationChannels.DOWNLOAD_CHANNEL_ID);
        // Before API 26 there are no channels, so priority 0 (the default) is set on the builder;
        // from 26 on, the download channel's importance governs.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        Notification notification = builder.build();
        int icon = R.drawable.icon_small_notification;
        notification.icon = icon;
        // OR-ed into the builder's flags so a tap dismisses the finished notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = tickerText;
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_appdownloader_layout);
        // The layout is shared with progress mode; showing the success group and hiding the
        // progress text, bar and action button turns it into the finished view.
        contentView.setViewVisibility(R.id.appdownloader_download_success, View.VISIBLE);
        contentView.setViewVisibility(R.id.appdownloader_download_text, View.GONE);
        contentView.setViewVisibility(R.id.appdownloader_download_progress, View.GONE);
        contentView.setViewVisibility(R.id.appdownloader_action, View.GONE);
        DownloadRecord record = null;
        String text = null;
        String fileSize = null;
        Bundle params = taskData.getParams();
        if (params != null) {
            // A null Bundle or a missing key leaves record null; the description then falls back
            // to taskData.getInfo() and the size line is set to null.
            record = (DownloadRecord) params.getSerializable("Intent_Serializable_DownloadRecord");
        }
        if (record != null) {
            // A record size of 0 gives an empty size string rather than a formatted zero.
            fileSize = record.getSize() == 0 ? "" : DateTimeUtils.formatFileSize(record.getSize());
            text = record.getName();
        }
        contentView.setTextViewText(R.id.appdownloader_desc, TextUtils.isEmpty(text) ? taskData.getInfo() : text);
        contentView.setTextViewText(R.id.appdownloader_download_success_size, fileSize);
        // Shows tickerText only when it equals the failure text; any other ticker gives the fixed
        // download-complete, tap-to-install line.
        contentView.setTextViewText(R.id.appdownloader_download_success_status, "下载失败".equals(tickerText) ? tickerText : "下载完成，点击安装");
        contentView.setImageViewResource(R.id.appdownloader_icon, R.drawable.notification_download_finish);
        notification.contentView = contentView;


        int id = taskData.getTaskKey().hashCode() + 100;
        // State 5 makes a tap broadcast ACTION_START_INSTALL with the key; any other state opens
        // DownloadActivity on tab 1.
        if (taskData.getTaskState() == 5) {
            notification.contentIntent = createActionIntent(ACTION_START_INSTALL, taskData.getTaskKey(), taskData.getTaskState());
        } else {
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Intent_int_tabIndex", 1);
            // The per-key id as request code keeps each download's PendingIntent separate, since
            // extras alone do not tell them apart and FLAG_UPDATE_CURRENT would otherwise
            // overwrite one with another.
            notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        notificationManager.notify(id, notification);
    }

    /**
     * 更新下载进度通知
     */
    public void showProgressNotification(TaskData taskData) {
        if (PatchProxy.proxy(new Object[]{taskData}, this, changeQuickRedirect, false, 28258, new Class[]{TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, NotificationChannels.DOWNLOAD_CHANNEL_ID);
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(0);
        }
        Notification notification = builder.build();
        int icon = R.drawable.icon_small_notification;
        notification.icon = icon;
        notification.tickerText = "下载";
        // Plain assignment replaces every flag the builder set, leaving only FLAG_NO_CLEAR, so
        // clear-all does not remove the notification until it is cancelled or replaced.
        notification.flags = Notification.FLAG_NO_CLEAR;
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_appdownloader_layout);
        // The bar's max is fixed at 100, so getPercent() is read as a 0 to 100 value.
        contentView.setProgressBar(R.id.appdownloader_download_progress, 100, taskData.getPercent(), false);
        DownloadRecord record = null;
        String text = null;
        String fileSize = null;
        Bundle params = taskData.getParams();
        if (params != null) {
            record = (DownloadRecord) params.getSerializable("Intent_Serializable_DownloadRecord");
        }
        if (record != null) {
            text = record.getName();
        }
        // Byte counts come from taskData when it has a total, else from the record. Example:
        // current 1024 and total 2048 give formatFileSize(1024) + "/" + formatFileSize(2048); a
        // current of 0 gives an empty string, and a zero total with no record leaves fileSize
        // null.
        if (taskData.getTotal() != 0) {
            fileSize = taskData.getCurrent() == 0 ? "" : (DateTimeUtils.formatFileSize(taskData.getCurrent()) + "/" + DateTimeUtils.formatFileSize(taskData.getTotal()));
        } else if (record != null) {
            fileSize = (record.getCurrentSize() == 0 || record.getSize() == 0) ? "" : (DateTimeUtils.formatFileSize(record.getCurrentSize()) + "/" + DateTimeUtils.formatFileSize(record.getSize()));
        }

        contentView.setTextViewText(R.id.appdownloader_desc, TextUtils.isEmpty(text) ? taskData.getInfo() : text);
        contentView.setTextViewText(R.id.appdownloader_download_size, fileSize);
        // State 1 shows the paused status, a continue button and the pause icon; every other state
        // shows downloading with a pause button.
        if (taskData.getTaskState() == 1) {
            contentView.setTextViewText(R.id.appdownloader_download_status, "暂停");
            contentView.setTextViewText(R.id.appdownloader_action, "继续");
            contentView.setImageViewResource(R.id.appdownloader_icon, R.drawable.notification_download_pause);
        } else {
            contentView.setTextViewText(R.id.appdownloader_download_status, "正在下载");
            contentView.setTextViewText(R.id.appdownloader_action, "暂停");
            contentView.setImageViewResource(R.id.appdownloader_icon, R.drawable.notification_downloading);
        }
        // The button broadcasts the key and the state at posting time; createActionIntent returns
        // null for an empty key, leaving the button without an action.
        contentView.setOnClickPendingIntent(R.id.appdownloader_action, createActionIntent(ACTION_BUTTON_NOTIFICATION, taskData.getTaskKey(), taskData.getTaskState()));
        notification.contentView = contentView;


        Intent intent = new Intent(context, DownloadActivity.class);
        // Unlike the finished notification, state 5 opens tab 0 here and all other states open tab
        // 1.
        if (taskData.getTaskState() == 5) {
            intent.putExtra("Intent_int_tabIndex", 0);
        } else {
            intent.putExtra("Intent_int_tabIndex", 1);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = taskData.getTaskKey().hashCode() + 100;
        notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // startTime is fixed per instance, so the time stays constant across progress updates for
        // one key; key "a" gives startTime + 97 ms.
        notification.when = startTime + taskData.getTaskKey().hashCode();
        notificationManager.notify(taskData.getTaskKey().hashCode() + 100, notification);
    }

    private final PendingIntent createActionIntent(String action,
                                                   String downloadId, int downloadStatus) {
        // Unlike the void methods, the patched path hands back its own PendingIntent through
        // proxyResult.result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{action, downloadId, new Integer(downloadStatus)}, this, changeQuickRedirect, false, 28259, new Class[]{String.class, String.class, Integer.TYPE}, PendingIntent.class);
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        }
        // An empty or null key yields null instead of a broadcast, and that null is what the
        // caller assigns.
        if (TextUtils.isEmpty(downloadId)) {
            return null;
        }
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_DOWNLOAD_KEY, downloadId);
        intent.putExtra(EXTRA_DOWNLOAD_STATUS, downloadStatus);
        // The request code is the bare hash without the +100 used for notification ids, so one
        // key's button and install intents share a code and differ only by action.
        return PendingIntent.getBroadcast(context, downloadId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
