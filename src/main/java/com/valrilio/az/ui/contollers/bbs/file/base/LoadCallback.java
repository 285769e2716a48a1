/*
 * A callback pair that announces a load has started and delivers its result.
 */
package com.valrilio.az.ui.contollers.bbs.file.base;

public interface LoadCallback<DATA> {
    void onStart();

    void onResult(DATA data);
}
