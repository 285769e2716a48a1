/*
 * Persists cookies in an ILocalStorage, with one entry per cookie keyed by toKey and holding the
 * hex string from SerializableCookie.encode. saveCookies and removeAll edit entries by key and
 * call apply once after their loop. loadCookies ignores the keys and decodes every stored value.
 * Each method first offers the call to PatchProxy and returns its result instead when that result
 * is marked supported.
 */
package com.valrilio.utils.http.okhttp.cookie.persistence;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.storage.ILocalStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class PrefsCookieStore implements PersistentCookieStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ILocalStorage storage;


    public PrefsCookieStore(ILocalStorage storage) {
        this.storage = storage;
    }

    private static String buildKey(Cookie2 cookie) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie},null,changeQuickRedirect,true,34935,new Class[]{Cookie2.class},String.class);
        if (proxyResult.isSupported) return (String)proxyResult.result;
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie2> loadCookies() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34931,new Class[0],List.class);
        if (proxyResult.isSupported) return (List<Cookie2>)proxyResult.result;

        // Every entry in the storage is treated as a hex-encoded cookie; a value that is not a
        // String makes the cast throw ClassCastException.
        Map<String, ?> prefsMap = storage.getAll();
        List<Cookie2> cookies = new ArrayList<>(prefsMap.size());

        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            String serializedCookie = (String) entry.getValue();
            Cookie2 cookie = new SerializableCookie().decode(serializedCookie);

            // decode returns null when the bytes cannot be deserialized, and such entries are
            // skipped rather than removed.
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void clear() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34936,new Class[0],void.class).isSupported){return;}
        storage.clear().apply();
    }

    @Override public void removeAll(Collection<Cookie2> cookies) {
        if(PatchProxy.proxy(new Object[]{cookies},this,changeQuickRedirect,false,34933,new Class[]{Collection.class},void.class).isSupported){return;}
        for (Cookie2 cookie : cookies) {
            storage.remove(toKey(cookie));
        }
        storage.apply();
    }

    @Override
    public void saveCookies(Collection<Cookie2> cookies) {
        if(PatchProxy.proxy(new Object[]{cookies},this,changeQuickRedirect,false,34932,new Class[]{Collection.class},void.class).isSupported){return;}
        for (Cookie2 cookie : cookies) {
            storage.put(toKey(cookie), new SerializableCookie().encode(cookie));
        }
        storage.apply();
    }

    /**
     * removeAll finds entries only through this key, so changing the key format leaves earlier
     * entries unreachable for removal, though loadCookies still reads them.
     */
    public String toKey(Cookie2 cookie) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie},this,changeQuickRedirect,false,34934,new Class[]{Cookie2.class},String.class);
        if (proxyResult.isSupported) return (String)proxyResult.result;
        return buildKey(cookie);
    }
}
