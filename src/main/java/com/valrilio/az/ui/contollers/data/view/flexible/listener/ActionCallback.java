/*
 * Callback with one no-argument hook, onAction, for implementers to run.
 */
package com.valrilio.az.ui.contollers.data.view.flexible.listener;

public interface ActionCallback {
    void onAction();
}
