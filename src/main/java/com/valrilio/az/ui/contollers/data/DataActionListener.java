/*
 * Callback with three no-argument actions: refresh, load and clear.
 */
package com.valrilio.az.ui.contollers.data;

public interface DataActionListener {
    void onRefresh();

    void onLoad();

    void onClear();
}
