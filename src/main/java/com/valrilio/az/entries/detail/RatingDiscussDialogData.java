/*
 * Bundles what a rating discussion dialog needs: a RatingView.RatingChangeListener plus stats_id,
 * icon, name, des, star and url strings, all filled once by the constructor.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.ui.views.RatingView;

public class RatingDiscussDialogData {
    public RatingView.RatingChangeListener listener;
    public String icon;
    public String star;
    public String stats_id;
    public String name;
    public String des;
    public String url;
    /**
     * Argument order differs from field order, with stats_id second and star sixth; all six are
     * Strings, so swapped arguments still compile.
     */
    public RatingDiscussDialogData(RatingView.RatingChangeListener listener, String stats_id,String icon,String name,String des,String star,String url){
        this.stats_id = stats_id;
        this.icon = icon;
        this.name = name;
        this.des = des;
        this.star = star;
        this.url = url;
        this.listener = listener;
    }
}
