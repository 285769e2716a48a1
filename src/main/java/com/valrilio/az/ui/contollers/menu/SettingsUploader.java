/*
 * Gathers the user's stored settings into a map of readable labels, turns it into JSON with Gson
 * and posts it as the ini_str parameter through HttpClientProvider. uploadSettingsIfNeeded reads a
 * stored flag and does nothing while that flag is true. scheduleUpload calls uploadSettings
 * straight away. The flag is written true only when the server replies with status "success", so a
 * failed or rejected post leaves it false and a later call sends the settings again.
 */
package com.valrilio.az.ui.contollers.menu;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.menu.setting.TimeZoneActivity;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class SettingsUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Storage key of the flag that a confirmed upload sets to true.
     */
    private static String uploadingKey = "setting_boolean_uploading";

    public static void uploadSettingsIfNeeded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defaults to false, so a device that has never stored the flag uploads on the first call.
        boolean uploading = LocalStorageProvider.settingsStorage().get(uploadingKey, false);
        if (uploading) {
            return;
        }
        scheduleUpload();
    }

    /**
     * Runs uploadSettings directly on the calling thread; only the network request itself is
     * enqueued.
     */
    public static void scheduleUpload() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uploadSettings();
    }

    public static void uploadSettings() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> inimap = new HashMap<>();
        // Every read passes a default, so a setting that was never saved is reported with its
        // default value.
        boolean isShowLiveRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        inimap.put("赛事显示比分", isShowLiveRecordScore ? "显示比分" : "不显示比分");
        boolean defaultShortVideoOpenDanmu = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true);
        inimap.put("短视频显示弹幕", defaultShortVideoOpenDanmu ? "开" : "关");
        boolean defaultVideo = LocalStorageProvider.settingsStorage().get("setting_boolean_video", false);
        inimap.put("视频页默认显示录像", defaultVideo ? "开" : "关");
        boolean pushPushBoolean = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
        inimap.put("开启推送通知", pushPushBoolean ? "开启推送" : "关闭推送");
        boolean openDanmuBoolean = LocalStorageProvider.settingsStorage().get("setting_boolean_default_open_danmu", true);
        inimap.put("直播页显示弹幕", openDanmuBoolean ? "开启弹幕" : "关闭弹幕");
        // A stored name other than the three checked below adds no ringtone entry to the map.
        String clickVoiceNameString = LocalStorageProvider.settingsStorage().get("setting_sting_clock_voice_name", "");
        if (TextUtils.equals(clickVoiceNameString, "alarm0")) {
            inimap.put("闹钟铃声", "热情");
        } else if (TextUtils.equals(clickVoiceNameString, "alarm1")) {
            inimap.put("闹钟铃声", "柔和");
        } else if (TextUtils.equals(clickVoiceNameString, "vibrate")) {
            inimap.put("闹钟铃声", "无声");
        }
        // The reminder lead time is a fixed 5 inside the label text, not a value read from
        // storage.
        inimap.put("闹钟提醒时间", "提前" + 5 + "分钟");
        boolean showRemind = LocalStorageProvider.settingsStorage().get("setting_boolean_show_remind_notification", true);
        inimap.put("通知栏显示最近一次比赛提醒", showRemind ? "开" : "关");
        boolean nightValue = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        inimap.put("夜间模式", nightValue ? "开" : "关");
        boolean debugMode = LocalStorageProvider.settingsStorage().get("setting_boolean_debug_mode", false);
        inimap.put("调试模式", debugMode ? "开启" : "关闭");
        try {
            // The stored value is an index into the string array; the default 1 picks the second
            // label. An out-of-range index throws, and the catch leaves this entry out of the map.
            int flowModel = LocalStorageProvider.settingsStorage().get("setting_flow_play_video", 1);
            String flowModelString = App.getContext().getResources().getStringArray(R.array.setting_flow_play_video_texts)[flowModel];
            inimap.put("非WiFi网络视频播放提醒", flowModelString);
        } catch (Exception e) {
        }
        inimap.put("当前时区设置", TimeZoneActivity.getUserTimeZoneName(App.getContext()));
        // Kept as an Integer, so Gson writes it as a JSON number (for example 18) while every
        // other value is a string.
        Integer textSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        inimap.put("字体大小", textSize);
        boolean bifenPush = LocalStorageProvider.settingsStorage().get("setting_boolean_bifen_push", true);
        inimap.put("获取比分推送", bifenPush ? "开" : "关");
        boolean playVideoInBackground = LocalStorageProvider.settingsStorage().get("setting_boolean_auto_play_background", true);
        inimap.put("视频直播自动后台播放", playVideoInBackground ? "开" : "关");
        boolean autoPlayVideo = LocalStorageProvider.settingsStorage().get("setting_boolean_auto_play_video", true);
        inimap.put("列表视频自动播放", autoPlayVideo ? "开" : "关");
        // The map is a HashMap, so the key order in the JSON is not fixed.
        String iniStr = new Gson().toJson(inimap);
        HttpClientProvider.newRequest()
                .url("http://settings.example/userini/set")
                .post()
                .addParam("ini_str", iniStr)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int status, String content) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), content}, this, changeQuickRedirect, false, 22455, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            // The reply must parse as a JSON object with a "status" string; a
                            // parse error is caught and printed, and the flag stays unset.
                            String statusString = JsonUtils.parseJsonObject(content).getString("status");
                            if (TextUtils.equals(statusString, "success")) {
                                // Only an exact "success" marks the upload done; any other status
                                // leaves the flag false for a later retry.
                                LocalStorageProvider.settingsStorage().putAndCommit(uploadingKey, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }
}
