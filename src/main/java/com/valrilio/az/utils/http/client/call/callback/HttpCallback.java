package com.valrilio.az.utils.http.client.call.callback;

/**
 * Asks a request for its answer as plain text: request.execute(new HttpCallback() {}) gives an
 * Observable of the body.
 */
public abstract class HttpCallback {
}
