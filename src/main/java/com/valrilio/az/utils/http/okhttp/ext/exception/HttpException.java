package com.valrilio.az.utils.http.okhttp.ext.exception;

/**
 * A failure of the HTTP layer itself (a call used twice, no call built, an empty answer).
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }
}
