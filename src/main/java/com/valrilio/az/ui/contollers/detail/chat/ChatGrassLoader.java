/*
 * Fetches a "grass" entry for a chat room from the chat room JSON host and later inserts it into
 * the message list by creation time. loadGrass runs on a worker thread and does a blocking GET
 * when grass_code changes. It parks the parsed GrassBean in the grass field, and insertGrass on
 * the UI thread takes that field and inserts it once. Fetched ids are remembered so the same grass
 * is dropped, until onVisibilityChanged(false) clears all state.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.GrassBean;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatGrassLoader {
    /**
     * When a redirect set here reports isSupported, each guarded method returns without running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids of grass fetched since the last reset; a fetched grass whose id is already here is
     * discarded.
     */
    private final List<String> loadedGrassIds = new CopyOnWriteArrayList<>();
    private GrassBean grass;

    private String jsonUrl;
    
    /**
     * grass_code last fetched for; reset sets it to 0, so any later nonzero code fetches again.
     */
    int grassCode;

    public ChatGrassLoader() {
        ChatRoom config = ConfigManager.getConfig().chatroom;
        if (config != null) {
            jsonUrl = config.domain +"/json/";
        }
    }

    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadedGrassIds.clear();
        grassCode = 0;
        grass = null;
    }

    @WorkerThread
    public void loadGrass(Discuss.Info info, String roomId, boolean isResume) {
        // Nothing runs unless isResume is true.
        if (PatchProxy.proxy(new Object[]{info, roomId, Byte.valueOf(isResume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12546, new Class[]{Discuss.Info.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported || info == null || !isResume) {
            return;
        }
        if (info.grass_code != grassCode) {
            fetchGrass(info.grass_code, roomId);
        }
    }

    public void onVisibilityChanged(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isShow) {
            reset();
        }
    }

    @UiThread
    public void insertGrass(List<DiscussBean> list, String roomId) {
        if (PatchProxy.proxy(new Object[]{list, roomId}, this, changeQuickRedirect, false, 12549, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A pending grass with an id is required, and it is inserted only into the room it was
        // fetched for.
        if (grass == null || grass.grass == null || TextUtils.isEmpty(grass.grass.id) || list == null) {
            return;
        }
        if (!TextUtils.equals(roomId, grass.grass.room)) {
            return;
        }
        if (TextUtils.isEmpty(grass.grass.createtime)) {
            grass.grass.createtime = String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis()));
        }
        GrassBean grassBean = grass;
        // Clearing the field makes each fetched grass insert at most once.
        grass = null;
        int last = list.size();
        // walk back from the newest message until one older than the grass is found
        int i = 0;
        // Example: createtimes 10:00, 10:05 and 10:10 with a grass at 10:07 give last = 3. Step i
        // = 0 sees 10:10 and step i = 1 sees 10:05, which is older, so the grass goes in at index
        // 2. If no item is older, or the list is empty, i ends at last and the grass goes to index
        // 0. Times compare as strings, so they need the same zero-padded layout.
        for (; i < last; i++) {
            DiscussBean t = list.get(last - i - 1);
            if (t != null && !TextUtils.isEmpty(t.createtime) && t.createtime.compareTo(grassBean.grass.createtime) < 0) {
                break;
            }
        }
        list.add(last - i, grassBean.grass);
    }

    public boolean hasGrass() {
        return grass != null && grass.grass != null;
    }

    private void fetchGrass(final int code, String roomId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), roomId}, this, changeQuickRedirect, false, 12550, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String url = jsonUrl + roomId  +"";
        try {
            // grassCode is recorded even when the response parses to null, so that code is not
            // fetched again.
            grass = GsonUtils.fromJson(HttpUtils.get(url), GrassBean.class);
            grassCode = code;
            if (grass != null) {
                if (grass.grass != null) {
                    grass.grass.mIsGrassBean = true;
                }
                if (loadedGrassIds.contains(grass.getGrassId())) {
                    grass = null;
                } else {
                    loadedGrassIds.add(grass.getGrassId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A network error also marks the code as handled, while any other failure leaves
            // grassCode unchanged, so the next loadGrass with this code retries.
            if (HttpUtils.isNetworkError(e)) {
                grassCode = code;
            }
        }
    }
}
