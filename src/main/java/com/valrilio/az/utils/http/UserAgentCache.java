/*
 * Caches the device's HTTP user agent string in a static field backed by record storage. prefetch
 * starts a background load that fetches a fresh value and persists it when it has changed.
 * getUserAgent returns the in-memory value or falls back to the stored one. refreshIfNeeded starts
 * the prefetch only after privacy consent and only when no value is known yet.
 */
package com.valrilio.az.utils.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class UserAgentCache {
    private static final String logTag = "";
    private static String userAgent;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set before the task is queued, so later prefetch calls do nothing even when the load failed.
     */
    private static boolean prefetched;

    public static void prefetch() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!prefetched) {
            prefetched = true;
            ThreadPools.cachedExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34730, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The field is overwritten when the load finishes; a failed load leaves null,
                    // after which getUserAgent reads storage again.
                    UserAgentCache.userAgent = UserAgentCache.loadUserAgent();
                }
            });
        }
    }

    public static String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34729, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The stored value from an earlier run is used until the background load finishes; with
        // nothing ever saved, the storage default is returned.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = LocalStorageProvider.recordStorage().get("app_uset_agent", "");
        }
        return userAgent;
    }

    private static String loadUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            long start = System.currentTimeMillis();
            String ua = HttpUtils.fetchUserAgent(App.getContext());
            Logger.debug(logTag, new Object[]{});
            Logger.debug(logTag, new Object[]{});
            // Storage is written only for a non-empty value that differs from the stored one, so
            // an unchanged agent causes no commit.
            if (!TextUtils.isEmpty(ua) && !TextUtils.equals(ua, LocalStorageProvider.recordStorage().get("app_uset_agent", ""))) {
                LocalStorageProvider.recordStorage().putAndCommit("app_uset_agent", ua);
            }
            return ua;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void refreshIfNeeded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getUserAgent may read storage here, so a value stored earlier prevents the fetch; the
        // load starts only when nothing is cached anywhere.
        if (PrivacyHelper.isPrivacyAgreed() && TextUtils.isEmpty(getUserAgent())) {
            prefetch();
        }
    }
}
