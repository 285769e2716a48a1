/*
 * Rune rows reusing the RuneItem shape from LOLHeroHanbokOverall.
 */
package com.valrilio.az.entries.data.lpl;

import java.util.List;

public class LOLHeroHanbokRuneEntity {

    public List<LOLHeroHanbokOverall.RuneItem> rows;
}
