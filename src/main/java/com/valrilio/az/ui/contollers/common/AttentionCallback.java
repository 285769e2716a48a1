package com.valrilio.az.ui.contollers.common;

/**
 * A screen that knows which page the user came from; the app reports it as the source when the
 * user leaves the app from this screen.
 */
public interface AttentionCallback {

    /**
     * The page the user came from, or null when unknown.
     */
    default String getStatisticsFrom() {
        return null;
    }
}
