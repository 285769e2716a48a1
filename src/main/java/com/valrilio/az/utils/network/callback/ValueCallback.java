/*
 * ProgressCallback carrying a value fixed at construction, which the handlers read via getValue.
 */
package com.valrilio.az.utils.network.callback;

public abstract class ValueCallback<T> extends ProgressCallback {
    private T value;

    public ValueCallback(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
