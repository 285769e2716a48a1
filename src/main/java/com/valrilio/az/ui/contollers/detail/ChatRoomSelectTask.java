/*
 * Sends the chosen room id and name to the chat server with the cookie string, then decodes the
 * reply in the background. doInBackground returns the decoded reply as a string, or null on any
 * failure. onPostExecute treats null as a failed selection, shows the server's info message, and
 * saves the choice locally only on success.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomSelectTask extends AsyncTask<Void, Void, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String roomId;
    private String roomName;
    private Context context;

    public ChatRoomSelectTask(String roomId, String roomName, Context context) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.context = context;
    }

    @Override
    public String doInBackground(Void... voids) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 11863, new Class[]{Void[].class}, String.class);
        if (result.isSupported) {

            return (String) result.result;

        } else {
            String res = null;
            try {
                Map<String, String> headerParams = new HashMap<>();
                // The cookie string from ConfigManager goes out as the request's Cookie header.
                headerParams.put("Cookie", ConfigManager.getCookieString());
                Map<String, Object> formParams = new HashMap<>();
                formParams.put("room_id", this.roomId);
                formParams.put("room_name", this.roomName);

                String data = HttpClientProvider.newRequest()
                        .url("https://chat-api.example/chat/roomIndex")
                        .headers(headerParams)
                        .params(formParams)
                        .execute().body().string();

                // The raw body passes through RequestParamsDecryptor before use; any exception
                // here or in the request leaves res null.
                res = RequestParamsDecryptor.parseParams(data).toString();


            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;

        }


    }

    @Override
    public void onPostExecute(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11864, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(s);
        // Null or empty means the request or decoding failed, so a fixed failure toast is shown
        // and nothing is stored.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast(context, "房间选择失败");
            return;
        }
        try {

            // The same string is parsed once per key; bad JSON or a missing key falls into the
            // catch, and nothing is stored.
            String info = JsonUtils.parseJsonObject(s).getString("info");
            String status = JsonUtils.parseJsonObject(s).getString("status");

            if (!TextUtils.isEmpty(info)) {
                ToastUtils.showToast(context, info);
            }

            // Only an exact "success" status saves the choice, as "roomId,roomName", for example
            // "12,Lobby". A non-empty info message is toasted whatever the status.
            if ("success".equals(status)) {
                LocalStorageProvider.getDefault().putAndCommit("live_discuss_room_value", roomId + "," + roomName);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
