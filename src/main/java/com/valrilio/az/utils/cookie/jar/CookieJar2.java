package com.valrilio.az.utils.cookie.jar;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * Where the cookie interceptor takes the cookies of a request from and puts those of a response.
 */
public interface CookieJar2 {

    List<Cookie2> loadForRequest(HttpUrl url);

    void saveFromResponse(HttpUrl url, List<Cookie2> cookies);
}
