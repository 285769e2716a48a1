/*
 * Keeps HTTP cookies in one shared manager. An in-memory store holds every cookie, and a
 * preferences-backed store keeps the persistent ones across restarts. The constructor seeds memory
 * from the saved cookies. saveFromResponse adds incoming cookies to memory and writes only the
 * persistent ones to preferences. loadForRequest returns every unexpired cookie in memory, without
 * matching it against the URL's host or path, and drops expired ones from both stores. Both
 * methods do nothing for URLs that UrlParamParser.isAllowed rejects, and they are synchronized so
 * they don't interleave on one instance.
 */
package com.valrilio.az.utils.cookie.jar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.utils.http.okhttp.cookie.persistence.PersistentCookieStore;
import com.valrilio.utils.http.okhttp.cookie.persistence.PrefsCookieStore;
import com.valrilio.az.utils.cookie.store.CookieStore;
import com.valrilio.az.utils.cookie.store.MemoryCookieStore;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;

public class CookieManager2 implements CookieJar2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CookieStore cookieStore;
    private PersistentCookieStore persistentStore;

    /**
     * Returns the shared instance. The holder class is loaded, and the constructor run, only on
     * the first call.
     */
    public static CookieManager2 getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34911, new Class[0], CookieManager2.class);
        if (proxy.isSupported) {
            return (CookieManager2) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CookieManager2 INSTANCE = new CookieManager2();

        private SingletonHolder() {
        }
    }

    public CookieManager2() {
        this.cookieStore = new MemoryCookieStore();
        // The overridden toKey returns just the cookie name. The in-memory store, by contrast,
        // tells cookies apart by name, domain, path, secure and host-only.
        PrefsCookieStore prefsStore = new PrefsCookieStore(LocalStorageProvider.cookieStorage()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String toKey(Cookie2 cookie) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cookie}, this, changeQuickRedirect, false, 34915, new Class[]{Cookie2.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return cookie.name();
            }
        };
        this.persistentStore = prefsStore;
        // Memory starts with everything the preferences store loads, so cookies saved in an
        // earlier run are available to the first request.
        this.cookieStore.addAll(prefsStore.loadCookies());
    }

    public synchronized List<Cookie2> loadForRequest(HttpUrl httpUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpUrl}, this, changeQuickRedirect, false, 34914, new Class[]{HttpUrl.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A rejected URL gets an empty list and both stores are left untouched, so no expired
        // cookies are purged on that call.
        if (!UrlParamParser.isAllowed(httpUrl)) {
            return Collections.emptyList();
        }
        ArrayList expiredCookies = new ArrayList();
        ArrayList validCookies = new ArrayList();
        try {
            // Expired cookies are removed through the iterator during the walk, which deletes them
            // from memory. They are also collected so the same cookies can be removed from the
            // persistent store afterwards. An exception stops the walk, and the lists gathered up
            // to that point are still used.
            Iterator<Cookie2> it = this.cookieStore.iterator();
            while (it.hasNext()) {
                Cookie2 next = it.next();
                if (UrlParamParser.isExpired(next)) {
                    expiredCookies.add(next);
                    it.remove();
                } else {
                    validCookies.add(next);
                }
            }
        } catch (Exception e) {

        }
        this.persistentStore.removeAll(expiredCookies);
        return validCookies;
    }

    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie2> list) {
        if (PatchProxy.proxy(new Object[]{httpUrl, list}, this, changeQuickRedirect, false, 34912, new Class[]{HttpUrl.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each cookie replaces any in-memory cookie with the same identity, but only persistent
        // ones are written to preferences, so session cookies are kept in memory only.
        if (UrlParamParser.isAllowed(httpUrl)) {
            try {
                this.cookieStore.addAll(list);
            } catch (Exception e) {

            }
            this.persistentStore.saveCookies(persistentCookies(list));
        }
    }

    /**
     * Keeps only cookies whose persistent() is true, in input order. An empty input gives an empty
     * list.
     */
    private static List<Cookie2> persistentCookies(List<Cookie2> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 34913, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList persistentOnly = new ArrayList();
        for (Cookie2 cookie : list) {
            if (cookie.persistent()) {
                persistentOnly.add(cookie);
            }
        }
        return persistentOnly;
    }
}
