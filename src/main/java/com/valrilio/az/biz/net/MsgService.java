package com.valrilio.az.biz.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.entries.space.MsgInfo;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The message box: fetches the logged-in user's message info and keeps its unread count and red
 * dot in the settings the menu and user centre watch, registers this device for pushes, and
 * keeps the "new download" dot.
 */
public class MsgService {

    public static final String KEY_RED_TIP = "app_boolean_red_tip";
    public static final String KEY_UNREAD_COUNT_TEXT = "app_unread_msg_count_txt";
    public static final String KEY_UNREAD_DOWNLOAD = "app_unread_download_msg";

    private static volatile MsgService instance;

    private final Context context;
    private volatile MsgInfo msgInfo;

    private MsgService(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static MsgService getInstance(Context context) {
        if (instance == null) {
            synchronized (MsgService.class) {
                if (instance == null) {
                    instance = new MsgService(context);
                }
            }
        }
        return instance;
    }

    /** The last message info the server sent, or null before the first fetch. */
    public MsgInfo getMsgInfo() {
        return msgInfo;
    }

    /** Asks the server for the message info; a success updates the unread count and the red dot. */
    public void fetchMsgInfo() {
        HttpClientProvider.newCallBuilder().setUrl(ApiUrls.messageUrl).enqueue(new StringBodyCallback() {
            @Override
            public void onSuccess(int statusCode, String content) throws Exception {
                MsgInfo info = new Gson().fromJson(content, MsgInfo.class);
                if (info == null || !TextUtils.equals("success", info.status) || info.data == null || info.data.msg == null) {
                    return;
                }
                msgInfo = info;
                MsgInfo.MsgContent msg = info.data.msg;
                String countText = msg.getCountStr();
                LocalStorageProvider.settingsStorage()
                        .put(KEY_UNREAD_COUNT_TEXT, countText == null ? "" : countText)
                        .put(KEY_RED_TIP, msg.count > 0 || msg.flag)
                        .commit();
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /** Tells the server this device's push registration id. */
    public void registerPush() {
        String registrationId = PushManager.getInstance().getRegistrationId();
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("registration_id", registrationId);
        params.put("push_channel", PushManager.getVendor());
        HttpClientProvider.newFormRequest().setUrl(ApiUrls.registerPushInitUrl).setParams(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /** Hides the message red dot (the list is open). */
    public void clearRedTip() {
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_RED_TIP, false);
    }

    /** A download finished that the user has not seen yet. */
    public void markDownloadMsg() {
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_UNREAD_DOWNLOAD, true);
    }

    public void clearDownloadMsg() {
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_UNREAD_DOWNLOAD, false);
    }
}
