/*
 * Wraps only the trend section, reusing the overview's Trend type.
 */
package com.valrilio.az.entries.data.lpl;

public class LOLHeroHanbokTrendEntity {

    public LOLHeroHanbokOverall.Trend trend;
}
