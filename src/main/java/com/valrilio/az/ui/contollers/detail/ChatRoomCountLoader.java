/*
 * Fetches the comment count for one room path from the chat room domain in the app config and
 * parses it into a Discuss.Info. The constructor builds the base URL and the path once. loadInfo
 * makes the request and may throw, and loadChatRoomNum wraps it so that any failure becomes null.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

public class ChatRoomCountLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String path;
    private String baseUrl;


    public ChatRoomCountLoader(String initPath) {
        ChatRoom chatroom = ConfigManager.getConfig().chatroom;
        if (!TextUtils.isEmpty(initPath)) {
            // Dashes become slashes, so "news-123" is requested as "news/123".
            path = initPath.replaceAll("-", "/");
        }

        baseUrl = chatroom.domain + "/json/";

    }

    public Discuss.ChatRoomNum loadChatRoomNum() {

        // When a Robust patch is installed for this method, PatchProxy returns the patched result
        // and the body below is skipped; the same check heads the other methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11785, new Class[0], Discuss.ChatRoomNum.class);
        if (result.isSupported) {

            return (Discuss.ChatRoomNum) result.result;

        } else {

            Discuss.Info info = null;
            try {
                info = loadInfo();
            } catch (Exception e) {

            }

            // Exceptions from loadInfo are swallowed above, so a failed request, a failed parse
            // and a null parse result all give null.
            return info != null ? new Discuss.ChatRoomNum(info.all_num, info.all_short_num) : null;

        }
    }

    @WorkerThread
    public Discuss.Info loadInfo() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0], Discuss.Info.class);
        if (result.isSupported) {

            return (Discuss.Info) result.result;

        } else {

            // The current time as a query value makes the URL differ on every call.
            String url = baseUrl + path + "_count.htm?abcd=" + System.currentTimeMillis();
            String json = HttpUtils.get(url);
            Discuss.Info info = GsonUtils.fromJson(json, Discuss.Info.class);
            return info;

        }
    }
}
