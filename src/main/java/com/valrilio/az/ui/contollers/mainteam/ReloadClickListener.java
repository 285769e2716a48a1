/*
 * Retry action for a failed base request: it runs loadMainTeam again on the same layout with the
 * fragment manager held by the callback.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    final MainTeamLoadCallback loadCallback;

    ReloadClickListener(MainTeamLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.layout.loadMainTeam(loadCallback.manager);
    }
}
