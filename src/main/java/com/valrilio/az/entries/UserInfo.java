/*
 * Holds three string fields, username, figureurl and gold, with plain getters and setters and no
 * checks. Because gold is kept as text, any numeric use needs the caller to parse it.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class UserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String username;
    private String figureurl;
    private String gold;

    public String getUsername () {
        return username;
    }

    public void setUsername (String username) {
        this.username = username;
    }

    public String getFigureurl () {
        return figureurl;
    }

    public void setFigureurl (String figureurl) {
        this.figureurl = figureurl;
    }

    public String getGold () {
        return gold;
    }

    public void setGold (String gold) {
        this.gold = gold;
    }
}
