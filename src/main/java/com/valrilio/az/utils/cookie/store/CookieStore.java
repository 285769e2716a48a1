/*
 * Iterable cookie collection that takes cookies in bulk and can be emptied.
 */
package com.valrilio.az.utils.cookie.store;

import com.valrilio.az.utils.cookie.jar.Cookie2;

import java.util.Collection;

public interface CookieStore extends Iterable<Cookie2> {

    void addAll(Collection<Cookie2> list);

    void clear();
}
