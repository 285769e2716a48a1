package com.valrilio.az.utils.http.okhttp.ext.exception;

/**
 * A failure of the HTTP layer itself (a call used twice, no call built, an empty answer), or an
 * answer with an error status (code() gives it; 0 when there was no answer).
 */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(String message) {
        this(message, 0);
    }

    public HttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }

    /** The HTTP status of the answer, or 0. */
    public int code() {
        return code;
    }
}
