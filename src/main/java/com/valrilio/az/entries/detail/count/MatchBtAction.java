/*
 * Holds four button strings, two per side, indexed 0 and 1; each is null unless set.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class MatchBtAction implements Serializable {
    public String left_bt_0;
    public String left_bt_1;
    public String right_bt_0;
    public String right_bt_1;
}
