/*
 * Declares three host callbacks: refresh data, pass on a selected DataCallback, and show a message
 * string.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import com.valrilio.az.ui.contollers.data.activity.DataCallback;

public interface FragmentCallback {
    void refreshData();
    void onDataSelected(DataCallback rb);
    void showMessage(String message);
}
