package com.valrilio.az.entries.data;

import com.shizhefei.recyclerview.IMultiType;

/**
 * One entry of a league's information page (logo, name, two subtitles, link). Its position within
 * its section is kept so the grid can draw separators; the view type is the common cell (2).
 */
public class LeagueInformationCommon implements IMultiType {
    private String logo;
    private String name;
    private String title;
    private String subTitle;
    private String url;
    private int groupPosition;

    @Override
    public int getViewType() {
        return 2;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
