package com.valrilio.az.entries.data;

import com.shizhefei.recyclerview.IMultiType;

/** A section title of a league's information page (view type 1). */
public class LeagueInformationTitle implements IMultiType {
    private String title;

    @Override
    public int getViewType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
