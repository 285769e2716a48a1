/*
 * Holds a paged list whose items reuse GuessForecastDiffListEntity.DataList and its display
 * getters.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

/**
 * 泊松分配
 */
public class GuessForecastPoissonEntity {

    public int last_id;
    public GuessForecastHeaderEntity header;
    public List<GuessForecastDiffListEntity.DataList> list;
    public String total;
}
