/*
 * Title row heading a search result group. It carries a type (for example league, news or coach),
 * display text, optional button text and target url, plus model and league strings.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;

public class SearchAllTitle implements Serializable, IMultiType {
    /**
     * league  联赛
     * news    新闻
     * coach   教练
     */

    /**
     * type : league
     * text : NBA
     * btn_text : 全部赛程
     * btn_url : aaa
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    private String text;
    /**
     * btn_text and btn_url describe the header's button. Either may be null when a group has no
     * button.
     */
    private String btn_text;
    private String btn_url;
    private String model;
    private String league;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }


    @Override
    public int getViewType() {
        return SearchAllViewType.GROUP_TITLE;
    }
}
