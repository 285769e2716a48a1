/*
 * Polls three per-room JSON feeds from the chat room host and delivers their results to registered
 * ChatNoticeListener objects on the main thread. update compares each new Discuss.Info with the
 * previous one. It reloads the notice feed when notice_code changes, the pop feed when pop_code
 * changes and the delete feed when locked_num changes. Each load does a blocking HTTP GET on the
 * calling thread, then posts through a main-looper Handler to applyNotice, dispatchSubscribe or
 * dispatchDeleted. release detaches all listeners and drops queued posts.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.NoticeResult;
import com.valrilio.az.entries.detail.SubscribeResult;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *  interfaces (jsonUrl = chatroom domain + "/json/"):
 *  1. notice ----> jsonUrl + roomId + "_notice.json"
 *  2. pop ------> jsonUrl + roomId + "_pop.json"
 *  3. delete ----> jsonUrl + roomId + "_delete.json"
 *
 *   --> loadNotice()  applyNotice()
 *   --> loadPop()      dispatchSubscribe()
 *   --> loadDelete()    dispatchDeleted()
 */
public class ChatNoticeManager {
    /**
     * Each guarded method returns early when a redirect here reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "";
    public static final int DEFAULT_CODE = -1;

    /**
     * Each flag flips once, the first time a result missing that list is filled from defaults;
     * after that, empty lists pass through empty.
     */
    private boolean enterNoticeFilled, noticeFilled;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Plain ArrayList, read by index during dispatch on the main thread.
     */
    private final List<ChatNoticeListener> listeners = new ArrayList<>();

    /**
     * Starts with notice_code set to DEFAULT_CODE, so the first real notice code seen by update
     * triggers loadNotice.
     */
    private Discuss.Info lastInfo = new Discuss.Info();

    /**
     * Built from the chat room config. It is applied when the notice feed fails or returns no
     * data, and its lists fill empty ones in fetched results.
     */
    private final NoticeResult defaultNotice;
    /**
     * Last applied result, compared by identity, so applying the same object twice does nothing.
     */
    private NoticeResult notice;
    /**
     * notice_code of the last applied result; listeners are told only when a new code differs from
     * it.
     */
    private int noticeCode = DEFAULT_CODE;

    public ChatNoticeManager() {
        defaultNotice = new NoticeResult();
        ChatRoom config = ConfigManager.getConfig().chatroom;
        if (config != null) {
            jsonUrl = config.domain + "/json/";
            defaultNotice.setNotice(config.notice);
            defaultNotice.setEnter_notice(config.enter_notice);
        }
        lastInfo.notice_code = DEFAULT_CODE;
    }

    public void addListener(ChatNoticeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12534, new Class[]{ChatNoticeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(ChatNoticeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12535, new Class[]{ChatNoticeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listeners.clear();
    }

    /**
     * Base URL ending in /json/; stays null when no chatroom config exists.
     */
    private String jsonUrl;

    public boolean isEmpty(List list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12537, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return list == null || list.isEmpty();
    }

    /**
     * Copying locked_num into lastInfo means the next update sees no change there and does not
     * reload the delete feed.
     */
    public void updateLockedNum(Discuss.Info info) {
        if (lastInfo != null && info != null) {
            lastInfo.locked_num = info.locked_num;
        }
    }

    public void update(Discuss.Info info, String roomId) {
        if (PatchProxy.proxy(new Object[]{info, roomId}, this, changeQuickRedirect, false, 12538, new Class[]{Discuss.Info.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        if (isNoticeCodeChanged(info)) {
            loadNotice(roomId);
        }

        if (isPopCodeChanged(info)) {
            loadPop(roomId);
        }

        if (isLockedNumChanged(info)) {
            loadDelete(roomId);
        }

        // Keeps the caller's object itself, not a copy, as the baseline for the next comparison.
        lastInfo = info;
    }

    public void loadNotice(final String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12539, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = jsonUrl + roomId + "_notice.json";
        Logger.debug(TAG, new Object[0]);
        BaseInfo<NoticeResult> noticeInfo = null;
        try {
            // Parse or network failures are swallowed and leave noticeInfo null.
            noticeInfo = GsonUtils.fromJson(HttpUtils.get(url),
                    new TypeToken<BaseInfo<NoticeResult>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final BaseInfo<NoticeResult> info = noticeInfo;
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12543, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failed or empty response still posts, and the default notice is applied
                // instead.
                if (info == null || info.getData() == null) {
                    applyNotice(defaultNotice);
                } else {
                    applyNotice(info.getData());
                }
            }
        });
    }

    public void loadPop(final String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12540, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = jsonUrl + roomId + "_pop.json";
        Logger.debug(TAG, new Object[0]);
        try {
            final BaseInfo<SubscribeResult> info = GsonUtils.fromJson(HttpUtils.get(url),
                    new TypeToken<BaseInfo<SubscribeResult>>(){}.getType());
            // Unlike the notice feed, a pop response without data posts nothing.
            if (info == null || info.getData() == null) {
                return;
            }

            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12544, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dispatchSubscribe(info.getData());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDelete(final String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12541, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String url = jsonUrl + roomId + "_delete.json";
        try {
            final List<String> ids = GsonUtils.fromJson(HttpUtils.get(url),
                    new TypeToken<List<String>>(){}.getType());
            // A null or empty id list posts nothing.
            if (CollectionUtils.isEmpty(ids)) {
                return;
            }

            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12545, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dispatchDeleted(ids);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchSubscribe(SubscribeResult entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12532, new Class[]{SubscribeResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are called in registration order.
        for (int i = 0; i < listeners.size(); i++) {
            ChatNoticeListener listener = listeners.get(i);
            listener.onSubscribe(entity);
        }
    }
    private void dispatchDeleted(List<String> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 12533, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ChatNoticeListener listener = listeners.get(i);
            listener.onDelete(ids);
        }
    }

    private boolean isNoticeCodeChanged(Discuss.Info info) {
        // A null on either side counts as a change, so the feed is reloaded.
        return lastInfo == null || info == null || info.notice_code != lastInfo.notice_code;
    }
    private boolean isLockedNumChanged(Discuss.Info info) {
        return lastInfo == null || info == null || info.locked_num != lastInfo.locked_num;
    }
    private boolean isPopCodeChanged(Discuss.Info info) {
        return lastInfo == null || info == null || info.pop_code != lastInfo.pop_code;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearListeners();
        // Drops runnables still queued from earlier loads. A load still running may post later,
        // but with the list cleared it reaches no listener.
        handler.removeCallbacksAndMessages(null);
    }

    private void applyNotice(NoticeResult result) {
        // Returns early when result is the very object already applied, such as defaultNotice
        // after a second failed load.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12531, new Class[]{NoticeResult.class}, Void.TYPE).isSupported || notice == result) {
            return;
        }
        if (CollectionUtils.isEmpty(result.getEnter_notice()) && !enterNoticeFilled) {
            enterNoticeFilled = true;
            result.setEnter_notice(defaultNotice.getEnter_notice());
        }
        if (CollectionUtils.isEmpty(result.getNotice()) && !noticeFilled) {
            noticeFilled = true;
            result.setNotice(defaultNotice.getNotice());
        }
        // Example: a first result with notice_code 5 differs from -1, so every listener gets
        // onNotice then onEnterNotice. A later result also coded 5 replaces notice without
        // notifying anyone.
        if (noticeCode != result.getNotice_code()) {
            for (int i = 0; i < listeners.size(); i++) {
                ChatNoticeListener listener = listeners.get(i);
                listener.onNotice(result.getNotice());
                listener.onEnterNotice(result.getEnter_notice());
            }
        }
        // The result is kept even when nothing was dispatched.
        notice = result;
        noticeCode = result.getNotice_code();
    }
}
