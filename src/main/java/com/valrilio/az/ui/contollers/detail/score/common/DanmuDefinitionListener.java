/*
 * Callback contract: a definition change arrives with whether the user made it, one of the two
 * type constants and a target index. Reset, retry and dismiss are separate calls.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DanmuDefinitionListener {

    int CHANGE_DEFINITION_TYPE_CHANNEL = 0;
    int CHANGE_DEFINITION_TYPE_PLAYER = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionType {
    }

    void onDefinitionChanged(boolean fromUser, @DefinitionType int type, int targetIndex);

    void onReset();

    void onRetry();

    void onDismiss();
}
