/*
 * Speech-broadcast controller contract: load, reload or clear data, follow lifecycle events,
 * expose its service connection and readiness.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.ui.service.NewsSpeechConnection;

/**
 * Description:播报的controller
 */
public interface ServiceController {
    void loadData();

    void reload();

    void clearData();

    void onDestroy();

    void onResume();

    void onPause();

    NewsSpeechConnection getService();

    boolean isReady();
}
