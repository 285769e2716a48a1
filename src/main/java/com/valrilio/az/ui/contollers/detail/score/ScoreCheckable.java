/*
 * Lets a score component report, through one method, whether it is ready.
 */
package com.valrilio.az.ui.contollers.detail.score;

public interface ScoreCheckable {
    boolean isReady();
}
