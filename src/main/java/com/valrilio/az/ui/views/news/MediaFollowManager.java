/*
 * Keeps an in-memory list of followed media IDs in one shared instance, backed by local storage
 * and refreshed from the network. init registers for account events and, when an auth cookie
 * exists, fills the list from the cache if the saved flag is set, or by a request otherwise. A
 * successful response replaces and persists the list, and a failed one falls back to the cache.
 * Every replace or clear posts a notification to the registered FollowListCallbacks on the main
 * thread. Logout wipes the list, and an account switch wipes it and then requests a fresh copy.
 */
package com.valrilio.az.ui.views.news;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MediaFollowManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MediaFollowManager INSTANCE = new MediaFollowManager();
    /**
     * The response status must equal this value for its data to be accepted; onSuccess compares
     * against the same literal.
     */
    public static final String STATUS_SUCCESS = "success";
    /**
     * Final and only changed in place, so callbacks holding this reference see later changes.
     */
    private final List<String> followList = new ArrayList();
    /**
     * Read each time a posted notification runs; addListener refuses duplicates.
     */
    private List<FollowListCallback> listeners = new ArrayList();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single live request, kept so that a newer request or clear can cancel it.
     */
    private Call requestCall;
    /**
     * Registered in init. Both events drop the current list from memory and storage so no earlier
     * account's IDs remain.
     */
    AccountManager.Listener userStateListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32168, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MediaFollowManager.this.clear();
        }

        @Override
        public void onAccountChanged(String account) {
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 32167, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clear comes first, so the old list is gone and any pending request is cancelled
            // before the new one is sent.
            MediaFollowManager.this.clear();
            MediaFollowManager.this.refresh();
        }
    };

    public interface FollowListCallback {
        void onFollowListChanged(List<String> list);
    }

    private MediaFollowManager() {
    }

    private void requestFollowList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Call call = this.requestCall;
        // Only the latest request stays live: one still in flight is cancelled before a new one is
        // built.
        if (call != null && !call.isCanceled()) {
            this.requestCall.cancel();
            this.requestCall = null;
        }
        HashMap params = new HashMap(2);
        // The server time value divided by 1000, remainder dropped, is sent with a signature
        // computed from it.
        long serverTime = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.e(App.getContext(), "", serverTime);
        params.put("time", Long.valueOf(serverTime));
        params.put("sign", sign);
        this.requestCall = HttpClientProvider.newCallBuilder().params(params).url("https://follow.sportsnews.example/user/listFollowMedia").enqueue(new GsonCallback<BaseInfo<List<String>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 32165, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request falls back to whatever list the cache holds, without writing it
                // back.
                MediaFollowManager.this.loadFollowListFromCache();
            }

            @Override
            public void onSuccess(int code, BaseInfo<List<String>> baseInfo) {
                // A null body, a status other than success, or null data leaves the list
                // unchanged, and nothing is notified.
                if (PatchProxy.proxy(new Object[]{new Integer(code), baseInfo}, this, changeQuickRedirect, false, 32164, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported || baseInfo == null || !TextUtils.equals(baseInfo.getStatus(), "success") || baseInfo.getData() == null) {
                    return;
                }
                List<String> data = baseInfo.getData();
                if (data != null) {
                    // true persists the fresh list and sets the saved flag, so the next init reads
                    // it from the cache instead of the network.
                    MediaFollowManager.this.setFollowList(data, true);
                }
            }
        });
    }

    private void loadFollowListFromCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String readFollowListCache = readFollowListCache();
        try {
            // Parse errors are swallowed and a null result ignored, so the in-memory list stays as
            // it was.
            List list = (List) GsonUtils.fromJson(readFollowListCache, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                // false avoids writing back the list that was just read.
                setFollowList(list, false);
            }
        } catch (Exception unused) {
        }
    }

    public static MediaFollowManager getInstance() {
        return INSTANCE;
    }

    private String readFollowListCache() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32155, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Holds the JSON written by setFollowList; clear overwrites it.
        return LocalStorageProvider.recordStorage().get("media_follow_list", "");
    }

    private boolean hasCachedFollowList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32153, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A separate flag saying whether a list was persisted; init uses it to choose between
        // cache and network.
        return LocalStorageProvider.recordStorage().get("has_media_follow_list", false).booleanValue();
    }

    private void notifyListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posting to the main looper runs callbacks on the main thread whichever thread calls
        // this, after that thread's current work.
        this.mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32166, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (FollowListCallback callback : MediaFollowManager.this.listeners) {
                    // Each callback gets the manager's own list, not a snapshot.
                    callback.onFollowListChanged(MediaFollowManager.this.followList);
                }
            }
        });
    }

    /**
     * Always asks the network; the cache is read only if the request fails.
     */
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32159, new Class[0], Void.TYPE).isSupported) {
            requestFollowList();
        }
    }

    private void saveHasFollowList(boolean hasList) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasList ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32154, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.recordStorage().putAndCommit("has_media_follow_list", hasList);
    }

    public void init() {
        // The account listener is added before loading. Without an auth cookie nothing is loaded.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32150, new Class[0], Void.TYPE).isSupported) {
            AccountManager.addListener(this.userStateListener);
            if (ConfigManager.hasAuthCookie()) {
                // A saved list is used without any request; only refresh or an account change
                // fetches again.
                if (!hasCachedFollowList()) {
                    requestFollowList();
                } else {
                    loadFollowListFromCache();
                }
            }
        }
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32160, new Class[0], Void.TYPE).isSupported) {
            this.followList.clear();
            // The cache and its flag are both reset, so a later init goes to the network.
            LocalStorageProvider.recordStorage().putAndCommit("media_follow_list", "");
            saveHasFollowList(false);
            if (this.requestCall != null) {
                // Cancelling keeps a response for the previous account from refilling the list.
                this.requestCall.cancel();
                this.requestCall = null;
            }
            notifyListeners();
        }
    }

    public void setFollowList(List<String> list, boolean persist) {
        // A null list is ignored entirely: no change and no notification.
        if (!PatchProxy.proxy(new Object[]{list, new Byte(persist ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32156, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported && list != null) {
            // Clear then addAll replaces the contents in place, keeping the same instance that
            // callbacks were given.
            this.followList.clear();
            this.followList.addAll(list);
            if (persist) {
                LocalStorageProvider.recordStorage().putAndCommit("media_follow_list", GsonUtils.toJson(list));
                saveHasFollowList(true);
            }
            // Listeners hear about every replacement, cached or fresh, even when the contents did
            // not change.
            notifyListeners();
        }
    }

    public void removeListener(FollowListCallback followListCallback) {
        if (!PatchProxy.proxy(new Object[]{followListCallback}, this, changeQuickRedirect, false, 32162, new Class[]{FollowListCallback.class}, Void.TYPE).isSupported) {
            this.listeners.remove(followListCallback);
        }
    }

    public boolean isFollowing(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 32158, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Linear search by exact string match.
        return this.followList.contains(userId);
    }

    public void addListener(FollowListCallback followListCallback) {
        // A callback already present is not added again, so it is notified once per change.
        if (!PatchProxy.proxy(new Object[]{followListCallback}, this, changeQuickRedirect, false, 32161, new Class[]{FollowListCallback.class}, Void.TYPE).isSupported && !this.listeners.contains(followListCallback)) {
            this.listeners.add(followListCallback);
        }
    }

    public String getFollowListJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32163, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty list yields null rather than a JSON array.
        if (CollectionUtils.isEmpty(this.followList)) {
            return null;
        }
        return GsonUtils.toJson(this.followList);
    }
}
