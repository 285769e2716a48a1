/*
 * Defines score display states 0 none, 1 error and 2 finish, plus getters for the current state
 * and visibility.
 */
package com.valrilio.az.ui.contollers.detail.score;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ScoreStatus {
    public static final int SHOW_STATUS_ERROR = 1;
    public static final int SHOW_STATUS_FINISH = 2;
    public static final int SHOW_STATUS_NONE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScoreStatusDef {
    }

    int getCurrentState2();

    boolean isVisible();
}
