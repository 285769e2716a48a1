package com.valrilio.az.ui.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.ui.contollers.common.TipActivity;
import com.valrilio.az.ui.service.NotificationChannels;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Receives the match reminder alarm that RecordAlarmManager sets for the next reminded match
 * (extra: the record id). It alerts once per record and time: with the "show reminder
 * notification" setting on it posts the reminder notification, otherwise it opens the alarm
 * screen (TipActivity). It first points the alarm at the next upcoming record (rescheduling
 * clears the reminder notification, so it comes before the alert).
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String KEY_LAST_ALERT = "alarm_last_alert_record";

    @Override
    public void onReceive(Context context, Intent intent) {
        int recordId = intent.getIntExtra(TipActivity.EXTRA_OPERATION_RECORD_ID, -1);
        RecordAlarmManager.notifyChangeListeners(context);
        try {
            OPRecord record = recordId < 0 ? null : new OPRecordDao(context).findById(recordId);
            if (record != null && record.getMatchTime() > System.currentTimeMillis()) {
                // The same record stays the next upcoming one until its match starts, so the
                // rescheduled alarm fires again; it is alerted only the first time.
                String alertKey = record.getId() + ":" + record.getMatchTime();
                String lastAlert = LocalStorageProvider.recordStorage().get(KEY_LAST_ALERT, "");
                if (!alertKey.equals(lastAlert)) {
                    LocalStorageProvider.recordStorage().putAndCommit(KEY_LAST_ALERT, alertKey);
                    if (LocalStorageProvider.settingsStorage().get("setting_boolean_show_remind_notification", false)) {
                        showNotification(context, record);
                    } else {
                        Intent tip = new Intent(context, TipActivity.class);
                        tip.putExtra(TipActivity.EXTRA_TIP, record);
                        tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(tip);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showNotification(Context context, OPRecord record) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = NotificationChannels.ALARM_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "比赛提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent tip = new Intent(context, TipActivity.class);
        tip.putExtra(TipActivity.EXTRA_TIP, record);
        PendingIntent content = PendingIntent.getActivity(context, record.getId(), tip,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_small_notification)
                .setContentTitle(Html.fromHtml(record.getTitle() == null ? "" : record.getTitle()))
                .setContentText("比赛即将开始")
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        manager.notify(RecordAlarmManager.NOTIFICATION_ID_REMIND, notification);
    }
}
