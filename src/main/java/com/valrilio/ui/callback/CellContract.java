/*
 * Two-step cell contract: init2 once, then setUp per value.
 */
package com.valrilio.ui.callback;

public interface CellContract<T> {
    void init2();

    void setUp(T value);
}
