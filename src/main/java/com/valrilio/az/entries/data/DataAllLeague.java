/*
 * Three-level listing: continents hold countries, and each country holds its DataRecentHot entries
 * in league; important is a plain int.
 */
package com.valrilio.az.entries.data;

import java.util.List;

public class DataAllLeague {
    public int important;
    public List<ContinentItem> list;

    public static class ContinentItem {
        public String name;
        public List<CountryItem> list;
    }

    public static class CountryItem {
        public String name;
        public List<DataRecentHot> league;
    }
}
