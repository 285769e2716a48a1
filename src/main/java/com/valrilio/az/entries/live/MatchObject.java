/*
 * One day's group of MatchItem entries, with its raw and formatted date, a filter count, a code
 * and two tip texts. The list starts empty.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;

public class MatchObject {
    public ArrayList<MatchItem> list = new ArrayList<>();
    public String date;

    public int filter_num;

    public String code;

    public String tip;
    public String tip_game;

    public String formatDate;

}
