/*
 * Pairs the home and away Count values for team statistics; either one may be null.
 */
package com.valrilio.az.entries.detail.condition.football;

import com.valrilio.az.entries.detail.count.football.Count;

/**
 * @Title: ConditionMatchTeamStatics
 * @Package com.valrilio.az.entries.detail.condition.football
 */
public class ConditionMatchTeamStatics {

    public Count home;
    public Count away;

}
