/*
 * Callback interface delivering typed values and a final success-or-failure result.
 */
package com.valrilio.az.biz.download;

public interface Callback2<T> {

    void onValue(T value);

    void onFinished(boolean success);
}
