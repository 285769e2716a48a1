/*
 * Title and tip text pair for one header column.
 */
package com.valrilio.az.entries.data.kog;

public class KOGHeroStrategyRowsTip {
    public String title;
    public String tips;
}
