package com.valrilio.az.entries.guess;

/** One tab of the bought-orders page: type (scheme, number, ren914, team_recommend) and its title. */
public class GuessOrderTabEntity {
    private String type;
    private String title;
    private boolean is_default;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /** The tab selected first. */
    public boolean isIs_default() {
        return is_default;
    }
}
