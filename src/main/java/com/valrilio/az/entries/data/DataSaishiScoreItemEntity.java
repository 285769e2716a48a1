/*
 * Carries one match's score update as strings. DataSaishiEntity's setScoreEntity reads six of its
 * values: bottom_str, period_cn, match_status, display_score, home_score and visit_score. It maps
 * the home and visit scores onto the left and right teams by the receiving item's identity. The
 * other values, such as half-time scores and ids, are only held here for callers that read them
 * directly.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

public class DataSaishiScoreItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bottom_score_str;
    private String bottom_str;
    private String display_score;
    private String home_half_score;
    /**
     * Home and visit name the match sides, not the screen sides; setScoreEntity decides which
     * displayed team gets each one.
     */
    private String home_score;
    /**
     * id and saishi_id are separate strings; nothing in this class links an update to the row it
     * belongs to, so matching them is up to the caller.
     */
    private String id;
    /**
     * Typed Object and defaulting to a new Object, so it is non-null until setList stores null;
     * callers must check its type before use.
     */
    private Object list = new Object();
    private String match_status;
    private String period_cn;
    private String saishi_id;
    private String scheme_num_str;
    private String visit_half_score;
    private String visit_score;

    public String getBottom_score_str() {
        return bottom_score_str;
    }

    public String getBottom_str() {
        return bottom_str;
    }

    public String getDisplay_score() {
        return display_score;
    }

    public String getHome_half_score() {
        return home_half_score;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getId() {
        return id;
    }

    public Object getList() {
        return list;
    }

    public String getMatch_status() {
        return match_status;
    }

    public String getPeriod_cn() {
        return period_cn;
    }

    public String getSaishi_id() {
        return saishi_id;
    }

    public String getScheme_num_str() {
        return scheme_num_str;
    }

    public String getVisit_half_score() {
        return visit_half_score;
    }

    public String getVisit_score() {
        return visit_score;
    }

    public void setBottom_score_str(String bottom_score_str) {
        this.bottom_score_str = bottom_score_str;
    }

    public void setBottom_str(String bottom_str) {
        this.bottom_str = bottom_str;
    }

    public void setDisplay_score(String display_score) {
        this.display_score = display_score;
    }

    public void setHome_half_score(String home_half_score) {
        this.home_half_score = home_half_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }

    public void setPeriod_cn(String period_cn) {
        this.period_cn = period_cn;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setScheme_num_str(String scheme_num_str) {
        this.scheme_num_str = scheme_num_str;
    }

    public void setVisit_half_score(String visit_half_score) {
        this.visit_half_score = visit_half_score;
    }

    public void setVisit_score(String visit_score) {
        this.visit_score = visit_score;
    }
}
