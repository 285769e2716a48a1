/*
 * One typed, named block with url and model strings and a list of DataLeague.DataLeagueList items.
 */
package com.valrilio.az.entries.platform;

import com.valrilio.az.entries.data.DataLeague;

import java.util.List;

public class MatchIndexDataEntity {

    public String type;
    public String name;
    public String url;
    public String model;
    public List<DataLeague.DataLeagueList> data;
}
