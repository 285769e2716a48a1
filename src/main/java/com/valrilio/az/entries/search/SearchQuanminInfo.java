/*
 * Pairs a status string with a list of MatchSquareEntity.ListBean entries, which stays null until
 * assigned.
 */
package com.valrilio.az.entries.search;

import com.valrilio.az.entries.platform.MatchSquareEntity;

import java.util.List;

public class SearchQuanminInfo {
    public String status;
    public List<MatchSquareEntity.ListBean> data;
}
