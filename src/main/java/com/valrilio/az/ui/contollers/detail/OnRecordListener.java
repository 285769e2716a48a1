/*
 * Callback invoked with a source, a keyword and an integer trigger value.
 */
package com.valrilio.az.ui.contollers.detail;

public interface OnRecordListener {
    void onRecord(String from, String keyword, int triggerBy);
}
