/*
 * Retry action for an unsuccessful or empty base reply: it runs loadMainTeam again on the
 * callback's layout with its fragment manager.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    final MainTeamLoadCallback loadCallback;

    RetryClickListener(MainTeamLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.layout.loadMainTeam(loadCallback.manager);
    }
}
