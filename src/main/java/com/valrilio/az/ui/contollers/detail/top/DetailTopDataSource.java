/*
 * Read-only contract that the top area of a match detail screen queries for its state: readiness,
 * login, follow, visibility and match-start flags, the tab index, the match id and detail object,
 * the home and away teams, live titles, the detail parameters and the scheme id.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public interface DetailTopDataSource {

    boolean isReady();
    boolean isLoginRequired();
    boolean isFollowed();
    boolean isTopVisible();
    boolean isMatchStarted();
    /** Whether the team shown on the left is the home team. */
    boolean isLeftHome();
    int getTabIndex();

    String getMatchId();
    DetailObject getDetailObject();
    DetailTeam getHomeTeam();
    DetailTeam getAwayTeam();
    String getLiveTitle(LiveItem item);

    DetailParam getDetailParam();
    String getSchemeId();
}
