/*
 * Wraps a cookie so it can go into hash-based collections with an identity made of name, domain,
 * path, secure flag and host-only flag. Value and expiry are ignored, so a newer cookie with the
 * same identity equals the older one. wrap turns cookies into keys, and getCookie gives the
 * wrapped cookie back.
 */
package com.valrilio.az.utils.cookie.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.cookie.jar.Cookie2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CookieKey {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Cookie2 cookie;

    CookieKey(Cookie2 cookie2) {
        this.cookie = cookie2;
    }

    /**
     * Produces one key per cookie, duplicates included, in the collection's iteration order.
     * Removing duplicates is left to the set the keys are put into.
     */
    static List<CookieKey> wrap(Collection<Cookie2> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 34916, new Class[]{Collection.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList keys = new ArrayList(collection.size());
        for (Cookie2 cookie : collection) {
            keys.add(new CookieKey(cookie));
        }
        return keys;
    }

    public boolean equals(Object obj) {
        boolean same = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 34917, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!(obj instanceof CookieKey)) {
            return false;
        }
        CookieKey cookieKey = (CookieKey) obj;
        if (!cookieKey.cookie.name().equals(this.cookie.name()) || !cookieKey.cookie.domain().equals(this.cookie.domain()) || !cookieKey.cookie.path().equals(this.cookie.path()) || cookieKey.cookie.secure() != this.cookie.secure() || cookieKey.cookie.hostOnly() != this.cookie.hostOnly()) {
            same = false;
        }
        return same;
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34918, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Hashes the same five fields that equals compares, so equal keys hash alike. Each boolean
        // flag contributes 1 when false and 0 when true, which still agrees with equals.
        return (((((((((this.cookie.name().hashCode() + 527) * 31) + this.cookie.domain().hashCode()) * 31) + this.cookie.path().hashCode()) * 31) + (!this.cookie.secure() ? 1 : 0)) * 31) + (!this.cookie.hostOnly() ? 1 : 0));
    }

    Cookie2 getCookie() {
        return this.cookie;
    }
}
