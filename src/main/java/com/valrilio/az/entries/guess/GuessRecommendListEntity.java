/*
 * One page of recommendation items, with has_next telling whether more follow.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessRecommendListEntity {
    public String page;
    public boolean has_next;
    public List<GuessSaishiEntry> list;
}
