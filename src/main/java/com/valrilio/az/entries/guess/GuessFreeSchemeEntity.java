/*
 * Carries one page of free scheme entries, reusing GuessNewEntry's recommend ListBean type, with
 * the plain strings next and saishi_id beside it.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessFreeSchemeEntity {
    public String next;
    public String saishi_id;
    public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> list;
}
