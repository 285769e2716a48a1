/*
 * Groups a tab image, a link and a list of MatchItem entries.
 */
package com.valrilio.az.entries.live;

import java.util.List;

public class OlympicSchedulesBean {
    public OlympicBean.TabImageBean tab_img;
    public String url;
    public List<MatchItem> list;
}
