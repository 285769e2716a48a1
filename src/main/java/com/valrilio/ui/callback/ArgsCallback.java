/*
 * Callback that receives any number of untyped arguments at once.
 */
package com.valrilio.ui.callback;

public interface ArgsCallback {
    void handle(Object... args);
}
