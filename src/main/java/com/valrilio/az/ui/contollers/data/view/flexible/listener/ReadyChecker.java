/*
 * Single boolean query, isReady, through which an implementer reports readiness.
 */
package com.valrilio.az.ui.contollers.data.view.flexible.listener;

public interface ReadyChecker {
    boolean isReady();
}
