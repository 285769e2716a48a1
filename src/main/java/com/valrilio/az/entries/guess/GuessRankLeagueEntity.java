/*
 * A league entry that pairs an id string with a name string.
 */
package com.valrilio.az.entries.guess;

public class GuessRankLeagueEntity {
    public String id;
    public String name;
}
