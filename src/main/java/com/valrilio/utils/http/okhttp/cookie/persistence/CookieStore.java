/*
 * Declares loading, saving, removing and clearing of a stored collection of Cookie2 objects.
 */
package com.valrilio.utils.http.okhttp.cookie.persistence;

import com.valrilio.az.utils.cookie.jar.Cookie2;

import java.util.Collection;
import java.util.List;

public interface CookieStore {

    List<Cookie2> loadCookies();
    void saveCookies(Collection<Cookie2> cookies);
    void removeAll(Collection<Cookie2> cookies);
    void clear();
}
