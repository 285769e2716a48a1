/*
 * A leaderboard page: a list of GuessRank rows plus a separate user row; neither field is
 * initialised, so both are null until set.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessRankData {
    public List<GuessRank> list;
    public GuessRank user;
}
