/*
 * Polls a live-score list cheaply: execute() fetches a small list code, reports it to the
 * listener, and downloads the full list only when that code differs from the last one seen. When
 * the code is unchanged or missing, it returns null. listCode is shared state between execute and
 * fetchLiveList, and setListCode can seed it.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.LiveListCodeBean;
import com.valrilio.az.entries.live.LiveObject;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class LiveListLoader implements LoopTaskHelper.DataSource2<ArrayMap2<String, LiveItem>> {
    private String listCode = null;

    /**
     * Indexes the downloaded items by id and records the list's code, so the next execute skips
     * the download if nothing changed.
     */
    private ArrayMap2<String, LiveItem> fetchLiveList() throws Exception {
        String listJson = HttpUtils.fetchString(ConfigManager.getConfig().bifen.domain + "/json/v2/list.htm");
        LiveObject ret = new Gson().fromJson(listJson, LiveObject.class);
        listCode = ret.code;
        ArrayMap2<String, LiveItem> newLives = new ArrayMap2<>();
        for (LiveItem liveItem : ret.list) {
            newLives.put(liveItem.id, liveItem);
        }
        return newLives;
    }

    private LiveListCodeBean fetchListCode() throws Exception {
        String json = HttpUtils.fetchString(ConfigManager.getConfig().bifen.domain + "/json/list_code.htm");
        return GsonUtils.fromJson(json, LiveListCodeBean.class);
    }

    @Override
    public ArrayMap2<String, LiveItem> execute() throws Exception {
        // This local variable shadows the field of the same name; the field holds the last seen
        // code.
        LiveListCodeBean listCode = fetchListCode();
        if (listCode != null && listener != null) {
            listener.onListCode(listCode);
        }
        if (listCode != null) {
            // Downloads when no code is known yet or the server's code differs from it.
            if (TextUtils.isEmpty(this.listCode) || !this.listCode.equals(listCode.code)) {
                ArrayMap2<String, LiveItem> data = fetchLiveList();
                return data;
            }
        }
        return null;
    }

    public void setListCode(String listCode) {
        this.listCode = listCode;
    }

    private ListCodeListener listener;

    public void setListener(ListCodeListener listener) {
        this.listener = listener;
    }

    public interface ListCodeListener {
        /**
         * Annotated to run on a worker thread, since execute calls it during the fetch.
         */
        @WorkerThread
        void onListCode(LiveListCodeBean listCode);
    }
}
