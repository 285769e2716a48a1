/*
 * Wraps an okhttp Cookie so the app's cookie jar works with a type of its own. The wrapper is made
 * in three ways, parse, from and CookieBuilder.build, and each goes through the private
 * constructor. Every accessor forwards to the wrapped cookie. Equality and hash code also follow
 * the wrapped cookie, so two wrappers around equal cookies count as the same key in sets and maps.
 */
package com.valrilio.az.utils.cookie.jar;

import androidx.annotation.Nullable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * One HTTP cookie of the app's cookie jar: the fields of a Set-Cookie header, read with
 * okhttp's parser and built with {@link CookieBuilder}.
 */
public final class Cookie2 {

    /**
     * Set once by the constructor; every getter reads from it.
     */
    private final Cookie cookie;

    private Cookie2(Cookie cookie) {
        this.cookie = cookie;
    }

    /** The cookie a Set-Cookie header sets for url, or null when the header is not a valid cookie. */
    @Nullable
    public static Cookie2 parse(HttpUrl url, String setCookie) {
        // okhttp's parser returns null for a malformed header or one whose domain doesn't match
        // url, and that null is passed on instead of being wrapped.
        Cookie cookie = Cookie.parse(url, setCookie);
        return cookie == null ? null : new Cookie2(cookie);
    }

    /**
     * No null check here: the argument is stored exactly as given.
     */
    public static Cookie2 from(Cookie cookie) {
        return new Cookie2(cookie);
    }

    /**
     * Hands back the same wrapped instance, for giving cookies back to okhttp.
     */
    public Cookie toOkHttpCookie() {
        return cookie;
    }

    public String name() {
        return cookie.name();
    }

    /**
     * Same value as name().
     */
    public String getName() {
        return cookie.name();
    }

    public String value() {
        return cookie.value();
    }

    public String getValue() {
        return cookie.value();
    }

    public String domain() {
        return cookie.domain();
    }

    public String getDomain() {
        return cookie.domain();
    }

    public String path() {
        return cookie.path();
    }

    /**
     * Expiry in epoch milliseconds as okhttp keeps it; for a session cookie okhttp stores a
     * far-future value and persistent() is false.
     */
    public long expiresAt() {
        return cookie.expiresAt();
    }

    public boolean persistent() {
        return cookie.persistent();
    }

    public boolean secure() {
        return cookie.secure();
    }

    public boolean httpOnly() {
        return cookie.httpOnly();
    }

    public boolean hostOnly() {
        return cookie.hostOnly();
    }

    /**
     * True when the cookie would be sent to url, by okhttp's domain, path and secure-scheme
     * checks, with host-only cookies matching only their exact host.
     */
    public boolean matches(HttpUrl url) {
        return cookie.matches(url);
    }

    @Override
    public boolean equals(Object other) {
        // Delegates to okhttp's Cookie.equals, which compares all fields, so separately parsed but
        // identical cookies are equal; a bare okhttp Cookie is never equal to a wrapper.
        return other instanceof Cookie2 && ((Cookie2) other).cookie.equals(cookie);
    }

    @Override
    public int hashCode() {
        // Uses the wrapped cookie's hash, which keeps it consistent with equals.
        return cookie.hashCode();
    }

    @Override
    public String toString() {
        return cookie.toString();
    }

    /**
     * Fluent builder over okhttp's Cookie.Builder; each setter forwards and returns this, so calls
     * chain in any order before build().
     */
    public static final class CookieBuilder {
        private final Cookie.Builder builder = new Cookie.Builder();
        /**
         * Set by either domain setter, so build() can reject a cookie with no domain itself.
         */
        private boolean hasDomain;

        public CookieBuilder name(String name) {
            builder.name(name);
            return this;
        }

        public CookieBuilder value(String value) {
            builder.value(value);
            return this;
        }

        public CookieBuilder expiresAt(long expiresAt) {
            builder.expiresAt(expiresAt);
            return this;
        }

        public CookieBuilder domain(String domain) {
            builder.domain(domain);
            hasDomain = true;
            return this;
        }

        /**
         * Unlike domain(), the cookie will then match only this exact host and not its subdomains.
         */
        public CookieBuilder hostOnlyDomain(String domain) {
            builder.hostOnlyDomain(domain);
            hasDomain = true;
            return this;
        }

        public CookieBuilder path(String path) {
            builder.path(path);
            return this;
        }

        public CookieBuilder secure() {
            builder.secure();
            return this;
        }

        public CookieBuilder httpOnly() {
            builder.httpOnly();
            return this;
        }

        public Cookie2 build() {
            // Without a domain the build stops here with IllegalStateException; a missing name or
            // value is left to okhttp's build to reject.
            if (!hasDomain) {
                throw new IllegalStateException("domain == null");
            }
            return new Cookie2(builder.build());
        }
    }
}
