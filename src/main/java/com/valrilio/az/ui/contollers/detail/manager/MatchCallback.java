package com.valrilio.az.ui.contollers.detail.manager;

/**
 * What the live presenter of the detail screen reports to its host: its player was reset, a retry
 * was asked for, a panel was dismissed, or the stream definition changed (auto or a chosen tag and
 * height in pixels).
 */
public interface MatchCallback {
    void onReset();

    void onRetry();

    void onDismiss();

    void onDefinitionChanged(boolean isAuto, int tag, int pixel);
}
