/*
 * Wraps a list of league entries, which starts as an empty ArrayList rather than null.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessRankLeagueListEntity {
    public List<GuessRankLeagueEntity> list = new ArrayList<>();
}
