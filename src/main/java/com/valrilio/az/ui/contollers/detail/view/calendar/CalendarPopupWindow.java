package com.valrilio.az.ui.contollers.detail.view.calendar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The calendar popup with the team filter of the list type under it (CalendarManager type 0: the
 * schedule; type 1: finished matches, which shows the team filter alone). Confirming a pick saves
 * it, closes the popup and tells the list.
 */
public class CalendarPopupWindow extends CalendarPopupWindow2 {

    private final TeamFilterLayout teamFilterLayout;
    private TeamFilterLayout.OnFilterConfirmListener filterConfirmListener;
    private TeamFilterLayout.TeamFilterListener teamFilterListener;

    public CalendarPopupWindow(Activity activity, String tabLabel, int type) {
        super(activity, tabLabel, type);
        if (type == CalendarManager.TYPE_RECORD) {
            calendarLayout.setVisibility(View.GONE);
        }
        CalendarManager.getInstance(type).setTabLabel(tabLabel);
        teamFilterLayout = new TeamFilterLayout(activity, type);
        teamFilterLayout.setOnFilterConfirmListener(() -> {
            dismiss();
            if (filterConfirmListener != null) {
                filterConfirmListener.onConfirm();
            }
        });
        teamFilterLayout.setTeamFilterListener(() -> {
            if (teamFilterListener != null) {
                teamFilterListener.onConfirm();
            }
        });
        card.addView(teamFilterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TeamFilterLayout getTeamFilterLayout() {
        return teamFilterLayout;
    }

    public void setOnFilterConfirmListener(TeamFilterLayout.OnFilterConfirmListener listener) {
        this.filterConfirmListener = listener;
    }

    public void setTeamFilterListener(TeamFilterLayout.TeamFilterListener listener) {
        this.teamFilterListener = listener;
    }
}
