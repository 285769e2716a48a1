/*
 * Creates and deletes the app's notification channels, doing nothing below API 26, where channels
 * do not exist. resetChannels is the full setup: it deletes the upload channel, creates the alarm,
 * download and speech channels, then calls createChannels for a device-specific set.
 * createChannels picks three MIUI channels, four vendor channels or none, based on DeviceSupport.
 * Every channel is created with importance 2, the value of NotificationManager.IMPORTANCE_LOW, and
 * with badges shown.
 */
package com.valrilio.az.ui.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.display.DeviceSupport;
import com.valrilio.az.utils.display.property.SystemPropertyManager;

public class NotificationChannels {
    public static final String SPEECH_CHANNEL_ID = "channel_id_speech";
    public static final String ALARM_CHANNEL_ID = "channel_id_alarm";
    /**
     * Channel that the download notifiers in this package post to; resetChannels creates it on API
     * 26 and above.
     */
    public static final String DOWNLOAD_CHANNEL_ID = "channel_id_download";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String UPLOAD_CHANNEL_ID = "channel_id_upload";
    public static final String PRE213_CHANNEL_ID = "pre213";//关注内容通知
    public static final String PRE233_CHANNEL_ID = "pre233";//交易信息通知
    public static final String PRE96_CHANNEL_ID = "pre96";//订单信息通知
    public static final String SNS_NOTICE_CHANNEL_ID = "sns_notice";//互动消息通知
    public static final String SCHEDULE_NOTICE_CHANNEL_ID = "schedule_notice";//赛程信息通知
    public static final String INTEREST_NOTICE_CHANNEL_ID = "interest_notice";//关注内容通知
    public static final String ORDER_NOTICE_CHANNEL_ID = "order_notice";//订单信息通知




    @TargetApi(26)
    private static void createChannel(Context context, String channelId, String channelName, int importance) {
        if (PatchProxy.proxy(new Object[]{context, channelId, channelName, new Integer(importance)}, null, changeQuickRedirect, true, 28248, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null context is ignored rather than throwing.
        if (context == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Creating a channel whose id already exists does not add a second one, so
            // resetChannels can run repeatedly without duplicating channels.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void createChannels(Context context) {
        // The PatchProxy check and the API level check share one condition; either one ends the
        // call.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28252, new Class[]{Context.class}, Void.TYPE).isSupported || Build.VERSION.SDK_INT < 26) {
            return;
        }
        if (DeviceSupport.getInstance().isMiui()) {
            try {
                // The MIUI version code is read as a system property string; a missing or
                // non-numeric value throws inside the try and is swallowed, so no channel is made.
                // At 8 or above the three pre channels are created.
                if (Integer.parseInt(SystemPropertyManager.getInstance().getProperty("ro.miui.ui.version.code")) >= 8) {
                    createChannel(context, PRE213_CHANNEL_ID, "关注内容通知", 2);
                    createChannel(context, PRE233_CHANNEL_ID, "交易信息通知", 2);
                    createChannel(context, PRE96_CHANNEL_ID, "订单信息通知", 2);
                }
            } catch (Exception e) {
            }
        } else if (DeviceSupport.getInstance().usesVendorChannels()) {
            // Reached only when the device is not MIUI; a device that is neither gets no extra
            // channels.
            createChannel(context, SNS_NOTICE_CHANNEL_ID, "互动消息通知", 2);
            createChannel(context, SCHEDULE_NOTICE_CHANNEL_ID, "赛程信息通知", 2);
            createChannel(context, INTEREST_NOTICE_CHANNEL_ID, "关注内容通知", 2);
            createChannel(context, ORDER_NOTICE_CHANNEL_ID, "订单信息通知", 2);
        }
    }

    public static void deleteChannels(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28251, new Class[]{Context.class}, Void.TYPE).isSupported || Build.VERSION.SDK_INT < 26) {
            return;
        }
        // Removes only the four base channels; the MIUI and vendor channels from createChannels
        // are left in place.
        deleteChannel(context, SPEECH_CHANNEL_ID);
        deleteChannel(context, ALARM_CHANNEL_ID);
        deleteChannel(context, DOWNLOAD_CHANNEL_ID);
        deleteChannel(context, UPLOAD_CHANNEL_ID);
    }

    @TargetApi(26)
    private static void deleteChannel(Context context, String channelId) {
        if (PatchProxy.proxy(new Object[]{context, channelId}, null, changeQuickRedirect, true, 28249, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Any exception from the delete is swallowed, so a failure on one channel does not
            // stop the others.
            try {
                notificationManager.deleteNotificationChannel(channelId);
            } catch (Exception e) {
            }
        }
    }

    public static void resetChannels(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28250, new Class[]{Context.class}, Void.TYPE).isSupported || Build.VERSION.SDK_INT < 26) {
            return;
        }
        // The upload channel is only ever deleted, so it exists on no device after a reset; the
        // other three base channels are created before the device-specific ones.
        deleteChannel(context, UPLOAD_CHANNEL_ID);
        createChannel(context, ALARM_CHANNEL_ID, "比赛提醒", 2);
        createChannel(context, DOWNLOAD_CHANNEL_ID, "下载通知", 2);
        createChannel(context, SPEECH_CHANNEL_ID, "新闻语音播报", 2);
        createChannels(context);
    }
}
