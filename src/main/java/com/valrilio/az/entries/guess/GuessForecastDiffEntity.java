/*
 * Bundles a header, an int last_id and a list of GuessForecastDiffListEntity groups.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastDiffEntity {
    public GuessForecastHeaderEntity header;
    public int last_id;
    public List<GuessForecastDiffListEntity> list;
}
