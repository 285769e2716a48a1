/*
 * Table header with a title and tip pairs for three rate columns.
 */
package com.valrilio.az.entries.data.kog;

public class KOGHeroStrategyRowsHeader {


    public KOGHeroStrategyRowsTip win_rate;
    public KOGHeroStrategyRowsTip show_rate;
    public String title;
    public KOGHeroStrategyRowsTip matching_degree;
}
