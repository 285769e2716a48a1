/*
 * Holds cookies in memory as a HashSet of CookieKey wrappers, so at most one cookie is kept per
 * combination of name, domain, path, secure and host-only. addAll replaces an existing cookie with
 * the same identity. The iterator unwraps keys back to cookies and lets callers remove the current
 * one. No method here is synchronized, so threads sharing an instance need outside locking, as the
 * cookie manager provides.
 */
package com.valrilio.az.utils.cookie.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.cookie.jar.Cookie2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MemoryCookieStore implements CookieStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Set<CookieKey> cookies;

    public MemoryCookieStore() {
        this.cookies = new HashSet();
    }

    /**
     * Walks the live set, so remove() deletes the current cookie from the store itself. Adding to
     * the store during a walk makes HashSet's fail-fast iterator throw on its next step.
     */
    public class CookieIterator implements Iterator<Cookie2> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Iterator<CookieKey> delegate;

        public CookieIterator() {
            this.delegate = MemoryCookieStore.this.cookies.iterator();
        }

        public boolean hasNext() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34922, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return this.delegate.hasNext();
        }

        public void remove() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34924, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.delegate.remove();
        }

        public Cookie2 next() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34923, new Class[0], Cookie2.class);
            if (proxy.isSupported) {
                return (Cookie2) proxy.result;
            }
            return this.delegate.next().getCookie();
        }
    }

    public void addAll(Collection<Cookie2> collection) {
        if (PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 34919, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replace any cookie with the same identity by the new one
        for (CookieKey cookieKey : CookieKey.wrap(collection)) {
            // HashSet.add keeps the existing element when an equal one is present. The old key
            // must therefore be removed first, or the new cookie's value and expiry would never
            // replace the stored ones.
            this.cookies.remove(cookieKey);
            this.cookies.add(cookieKey);
        }
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cookies.clear();
    }

    public Iterator<Cookie2> iterator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34921, new Class[0], Iterator.class);
        if (proxy.isSupported) {
            return (Iterator) proxy.result;
        }
        return new CookieIterator();
    }
}
