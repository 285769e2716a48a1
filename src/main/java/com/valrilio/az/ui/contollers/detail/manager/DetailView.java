package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.TeamLogo;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;

/**
 * bindScoreFunView reports its outcome as a boolean; showTeamInfo takes a logo and a plain name
 * for each team.
 */
public interface DetailView {
    void setLoading(boolean isLoading);

    void hideContent();

    void clearContent();

    void showDetail(DetailObject detailObject);

    void showHeadSection(DetailHeadSection headSection);

    void setScoreVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    boolean isRefreshEnabled();

    void onRefresh();


    void onDestroy();

    boolean bindScoreFunView(DetailObject detailObject, DetailScoreFunView scoreFunView, boolean animate);

    void showTeamInfo(TeamLogo homeTeam, String normalHome, TeamLogo awayTeam, String normalAway);

    /** The live player took the place of the page content. */
    void onLiveExpanded();

    /** The live player was folded away again. */
    void onLiveCollapsed();

    /** The header section is expanded (true) or collapsed into the toolbar. */
    void setSectionExpanded(boolean expanded);
}
