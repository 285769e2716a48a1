/*
 * Declares two queries: a team-rank-shown flag and a getter returning a LiveAudioController.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.valrilio.az.ui.contollers.detail.LiveAudioController;

public interface DetailTopHost {
    boolean isTeamRankShown();

    LiveAudioController getTeamRankInfo();
}
