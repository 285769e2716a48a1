/*
 * Lists the scheme kinds, each carrying a fixed string code that getValue returns; for example,
 * PER_DAY_TWO gives "daily_two".
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public enum GuessSchemeType implements Serializable {

    PER_DAY_ONE("daily_one"),
    PER_DAY_TWO("daily_two"),
    PER_DAY_THREE("daily_three"),
    GOALS_COUNT("daily_goal"),

    NINE_FOURTEEN("ren914"),
    HAS_BUY_NINE_FOURTEEN("has_buy_nine_fourteen"),
    HAS_BUY_TEAM_RECOMMEND("has_buy_teen_recommend");

    public static ChangeQuickRedirect changeQuickRedirect;
    ;
    /**
     * Set once by the constructor from the constant's argument and not changed afterwards.
     */
    private String value;

    GuessSchemeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
