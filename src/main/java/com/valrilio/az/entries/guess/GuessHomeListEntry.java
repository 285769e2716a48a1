/*
 * Models a user's list page: ownership and usercode, paging via next_id, history filter options,
 * and separate sale, history and main lists of GuessSaishiEntry.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessHomeListEntry {

    public boolean is_owner;
    public String usercode;
    public String type;
    public String next_id;
    public List<HistoryType> history_type;
    /**
     * Under name-based JSON parsing, field names are the keys, so this field is filled only from a
     * key spelled sale_list_tile.
     */
    public String sale_list_tile;
    public List<GuessSaishiEntry> sale_list;
    public String history_list_title;
    public List<GuessSaishiEntry> history_list;
    public List<GuessSaishiEntry> list;

    public static class HistoryType{
       public String title;
       public String value;
    }
}
