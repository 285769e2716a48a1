package com.valrilio.utils.http.okhttp.cookie.persistence;

/**
 * A cookie store that keeps its cookies across app starts (the one the cookie jar writes
 * through to).
 */
public interface PersistentCookieStore extends CookieStore {
}
